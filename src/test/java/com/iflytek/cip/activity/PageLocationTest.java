/*
 * Prepares the application as the start screen does after consent, grants the location
 * permissions, and gives LocationClient a fixed device location. It then opens a container page
 * and checks that the application has kept that fix. Two plugins are then called through the
 * page's JavaScript bridge by reflection, and the JavaScript the container evaluated is read back
 * to check that each answer carries its callback id and the fix's values. The fix is cleared after
 * each test.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.croods.cross.core.webcore.SystemWebViewEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * A page opened in the web container gets a one-shot device fix, which the application keeps;
 * the page's location calls (BDLocationPlugin "bdLocation", the map plugin's "getLocation") answer
 * with it.
 */
@RunWith(RobolectricTestRunner.class)
public class PageLocationTest {

    /**
     * One backend serves the whole class and is running before setUp.
     */
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    private CIPApplication app;

    @Before
    public void setUp() {
        app = (CIPApplication) RuntimeEnvironment.getApplication();
        // 启动页在用户同意隐私协议后的初始化
        app.initConfigure();
        app.initBdLocation();
        // Granted before any page starts, so the page's location request can go ahead.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // These values are later checked as text: 34.6197 and 112.454 must appear in the answers,
        // and the four address parts are expected joined into one string.
        BDLocation fix = new BDLocation();
        fix.setLatitude(34.6197);
        fix.setLongitude(112.454);
        fix.setAddr(new Address.Builder().province("河南省").city("洛阳市").district("西工区").street("中州中路").build());
        LocationClient.setDeviceLocation(fix);
    }

    @After
    public void tearDown() {
        // Clearing the fix keeps it out of later tests in the same process.
        LocationClient.setDeviceLocation(null);
    }

    @Test
    public void pageLocationCallsAnswerWithTheDeviceFix() throws Exception {
        Intent intent = new Intent(app, CrossActivityTwo.class).putExtra("extra_url", "http://127.0.0.1/fwdt/find-police-index");
        CrossActivityTwo page = Robolectric.buildActivity(CrossActivityTwo.class, intent).setup().get();
        // Idling the main looper lets the page's one-shot request deliver the fix before it is
        // read from the application.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(app.getBdLocation(false));
        assertEquals("洛阳市", app.getBdLocation(false).getCity());

        SystemWebView webView = find(page.getWindow().getDecorView(), SystemWebView.class);
        Object bridge = shadowOf(webView).getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME);
        // exec is found by reflection, by its four-String signature, rather than by casting the
        // bridge to a type.
        Method exec = bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class);

        exec.invoke(bridge, "BDLocationPlugin", "bdLocation", "cb1", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        // getLastEvaluatedJavascript holds only the latest script, so each call is checked right
        // after its own idle, before the next call replaces it.
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("cb1") && answer.contains("34.6197") && answer.contains("112.454")
                && answer.contains("河南省洛阳市西工区中州中路"));

        // The map plugin takes its arguments wrapped as {"params":{}}.
        exec.invoke(bridge, "ImagePlugin", "getLocation", "cb2", "{\"params\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("cb2") && answer.contains("mLatitude") && answer.contains("34.6197"));
    }

    /**
     * Depth-first search that checks the root itself first and returns the first view of the given
     * type, or null if there is none.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
