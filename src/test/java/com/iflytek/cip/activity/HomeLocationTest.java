package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.iflytek.cip.application.CIPApplication;

import org.junit.ClassRule;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J9: the home screen takes one device fix and the application keeps it for native screens and
 * pages.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLocationTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @After
    public void tearDown() {
        LocationClient.setDeviceLocation(null);
    }

    @Test
    public void homeScreenKeepsTheDeviceFix() {
        CIPApplication app = (CIPApplication) RuntimeEnvironment.getApplication();
        // 启动页在用户同意隐私协议后的初始化
        app.initConfigure();
        app.initBdLocation();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        BDLocation fix = new BDLocation();
        fix.setLatitude(34.6197);
        fix.setLongitude(112.454);
        fix.setAddr(new Address.Builder().province("河南省").city("洛阳市").build());
        LocationClient.setDeviceLocation(fix);

        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(app.getBdLocation(false));
        assertEquals("洛阳市", app.getBdLocation(false).getCity());
        assertEquals(34.6197, app.getBdLocation(false).getLatitude(), 1e-9);
    }
}
