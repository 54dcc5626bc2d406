/*
 * Checks that starting the home screen keeps the device fix in the application. A fix with a known
 * city and latitude is injected through LocationClient before the start, then read back from
 * CIPApplication.sApp. BackendRule provides the backend for the whole class as a class rule.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.iflytek.cip.application.CIPApplication;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * On a start of the app the home screen takes one device fix, and the application keeps it for
 * native screens and pages.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLocationTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @After
    public void tearDown() {
        // Clears the injected fix after each test so that a later test does not inherit it.
        LocationClient.setDeviceLocation(null);
    }

    @Test
    public void homeScreenKeepsTheDeviceFix() throws Exception {
        BDLocation fix = new BDLocation();
        fix.setLatitude(34.6197);
        fix.setLongitude(112.454);
        fix.setAddr(new Address.Builder().province("河南省").city("洛阳市").build());
        LocationClient.setDeviceLocation(fix);

        JobRun.startHome();
        BDLocation kept = CIPApplication.sApp.getBdLocation(false);
        assertNotNull(kept);
        assertEquals("洛阳市", kept.getCity());
        assertEquals(34.6197, kept.getLatitude(), 1e-9);
    }
}
