/*
 * Drives point picking on a map, using location and place-search classes whose static setters the
 * tests fill. setUp runs the app's post-consent initialisation, grants location permissions, puts
 * the device at HERE and lists two places, one near HERE and one near THERE. tearDown clears both
 * settings. The first test goes from a web page's bridge call to ReportPointOnMapActivity, moves
 * the map centre to THERE, and checks the address, the pin's tip, and the result passed back to
 * the page's JavaScript. The second test checks the toasts shown when there is no fix.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.iflytek.cip.R;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * A report page asks the map plugin for a point; the point page starts at the
 * device's position, the map is dragged to another point, and the page gets that point back with
 * its address and the nearest place's name.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportPointOnMapTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    /**
     * HERE is the device fix and THERE is where the map is moved. p1 lies 0.0002 degrees of
     * latitude from HERE (34.6199 against 34.6197) and p2 the same distance from THERE (34.6303
     * against 34.6301), so the nearest place differs at each point.
     */
    private static final LatLng HERE = new LatLng(34.6197, 112.4540);
    private static final LatLng THERE = new LatLng(34.6301, 112.4402);

    @Before
    public void setUp() {
        CIPApplication app = (CIPApplication) RuntimeEnvironment.getApplication();
        // 启动页在用户同意隐私协议后的初始化
        app.initConfigure();
        app.initBdLocation();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        BDLocation fix = new BDLocation();
        fix.setLatitude(HERE.latitude);
        fix.setLongitude(HERE.longitude);
        fix.setAddr(new Address.Builder().province("河南省").city("洛阳市").build());
        // The fix carries only a province and a city; the full street shown later equals p1's
        // address, not anything in this fix.
        LocationClient.setDeviceLocation(fix);
        PoiSearch.setPlaces(Arrays.asList(
                place("p1", "王城公园", "河南省洛阳市西工区中州中路", new LatLng(34.6199, 112.4541)),
                place("p2", "西工区政府", "河南省洛阳市西工区纱厂南路", new LatLng(34.6303, 112.4404))));
    }

    @After
    public void tearDown() {
        // Static settings outlive a test, so both are reset to null after each one.
        LocationClient.setDeviceLocation(null);
        PoiSearch.setPlaces(null);
    }

    @Test
    public void pageGetsThePointDraggedToWithItsAddress() throws Exception {
        CIPApplication app = (CIPApplication) RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, CrossActivityTwo.class).putExtra("extra_url", "http://127.0.0.1/page/disclose.html");
        CrossActivityTwo page = Robolectric.buildActivity(CrossActivityTwo.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SystemWebView webView = PageLocationTest.find(page.getWindow().getDecorView(), SystemWebView.class);
        // The page's JavaScript interface is taken from the web view's shadow, and exec is invoked
        // by reflection with the same four strings a page script would pass.
        Object bridge = shadowOf(webView).getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME);
        bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class)
                .invoke(bridge, "ImagePlugin", "HandClapMapClick", "cb1", "{\"params\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent toMap = shadowOf(page).getNextStartedActivity();
        assertEquals(ReportPointOnMapActivity.class.getName(), toMap.getComponent().getClassName());

        ReportPointOnMapActivity activity = Robolectric.buildActivity(ReportPointOnMapActivity.class, toMap).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView address = activity.findViewById(R.id.tv_address);
        // On opening, the label shows p1's address, the place nearest the fix at HERE.
        assertEquals("河南省洛阳市西工区中州中路", address.getText().toString());

        // 拖动地图，使中心点落在另一处
        MapView mapView = activity.findViewById(R.id.mv_map);
        // Setting the map status to THERE stands for a drag that ends there; idling then lets the
        // label update to p2's address.
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(THERE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("河南省洛阳市西工区纱厂南路", address.getText().toString());

        // 取的是地图中心：中心标记的针尖（图的倒数第二行）落在地图中央
        int[] map = new int[2];
        int[] pin = new int[2];
        ImageView mark = activity.findViewById(R.id.mCenterIv);
        mapView.getLocationOnScreen(map);
        mark.getLocationOnScreen(pin);
        // The tip sits at 47/48 of the drawable's intrinsic height; for a height of 96 that is y
        // 94, which the image matrix then maps into view coordinates.
        float[] tip = {0, mark.getDrawable().getIntrinsicHeight() * 47f / 48};
        mark.getImageMatrix().mapPoints(tip);
        assertTrue(mapView.getHeight() > mark.getHeight());
        // The tip's screen y is the mark's top, plus its top padding, plus the mapped y. It must
        // equal the map's top plus half its height, within 1 px.
        assertEquals(map[1] + mapView.getHeight() / 2f, pin[1] + mark.getPaddingTop() + tip[1], 1);

        // Submitting returns the map centre, whose latitude and longitude must match THERE to
        // within 1e-9.
        JobRun.touch(activity, activity.findViewById(R.id.feedback_submit));
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(THERE.latitude, result.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(THERE.longitude, result.getDoubleExtra("longitude", 0), 1e-9);

        // Handing the result back to the page makes the plugin load a JavaScript call to
        // sumitLocation, carrying p2's address, p2's name and THERE's coordinates.
        shadowOf(page).receiveResult(toMap, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        String call = shadowOf(webView).getLastLoadedUrl();
        assertTrue(call, call.contains("sumitLocation") && call.contains("河南省洛阳市西工区纱厂南路")
                && call.contains("西工区政府") && call.contains("34.6301") && call.contains("112.4402"));
    }

    @Test
    public void withoutAFixNothingIsReturned() {
        // Clearing the fix inside the test overrides setUp, so the activity starts with no
        // location.
        LocationClient.setDeviceLocation(null);
        ReportPointOnMapActivity activity = Robolectric.buildActivity(ReportPointOnMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportPointOnMapActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请到设置里面开启定位权限", ShadowToast.getTextOfLatestToast());

        // A plain performClick on submit with no fix shows the second toast and leaves the
        // activity open.
        activity.findViewById(R.id.feedback_submit).performClick();
        assertEquals("当前未获取定位信息，请到设置中开启定位", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    private static PoiInfo place(String uid, String name, String address, LatLng location) {
        PoiInfo poi = new PoiInfo();
        poi.uid = uid;
        poi.name = name;
        poi.address = address;
        poi.location = location;
        return poi;
    }
}
