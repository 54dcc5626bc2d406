/*
 * Loads a page in CrossActivityTwo and drives ImagePlugin over the web view's JavaScript bridge,
 * checking the intent each call starts. Without the map package installed, navigation opens the
 * app market entry. Once the package is installed, it opens a driving direction URI built from
 * both ends of the route. goToPhone opens the dialer, and goToGuide, after its confirm pop-up,
 * opens a transit direction that has only a destination.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.croods.cross.core.webcore.SystemWebViewEngine;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * A page hands a destination to the installed Baidu Map app (or, without it, to the app
 * market) and dials a number through the map plugin.
 */
@RunWith(RobolectricTestRunner.class)
public class MapPluginNavigationTest {

    /**
     * One backend for the whole class, set up before any test and shared by all of them.
     */
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void pageHandsNavigationToTheMapAppAndDials() throws Exception {
        // initConfigure runs the set-up the start screen performs after consent, which the page's
        // plugins depend on.
        CIPApplication app = (CIPApplication) RuntimeEnvironment.getApplication();
        // 启动页在用户同意隐私协议后的初始化
        app.initConfigure();
        Intent intent = new Intent(app, CrossActivityTwo.class).putExtra("extra_url", "http://127.0.0.1/page/map.html");
        CrossActivityTwo page = Robolectric.buildActivity(CrossActivityTwo.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SystemWebView webView = PageLocationTest.find(page.getWindow().getDecorView(), SystemWebView.class);
        Object bridge = shadowOf(webView).getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME);
        // exec is looked up once and reused for each plugin call, each with a new callback id.
        Method exec = bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class);
        // Both ends carry a name, a latitude and a longitude; the expected URI joins each as
        // name:<address>|latlng:<lat>,<lng>.
        String route = "{\"params\":{\"fromAddress\":\"王城公园\",\"fromLatitude\":\"34.6197\",\"fromLongitude\":\"112.454\","
                + "\"toAddress\":\"洛阳市中心医院\",\"toLatitude\":\"34.6234\",\"toLongitude\":\"112.4561\"}}";

        // 没有安装百度地图：去应用市场
        exec.invoke(bridge, "ImagePlugin", "navigation", "cb1", route);
        shadowOf(Looper.getMainLooper()).idle();
        // With no such package installed, the plugin sends the user to the market page for it.
        assertEquals("market://details?id=com.baidu.BaiduMap", shadowOf(page).getNextStartedActivity().getDataString());

        // A minimal PackageInfo carrying only the package name is enough for the plugin to treat
        // the map app as installed.
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        baiduMap.applicationInfo = new ApplicationInfo();
        baiduMap.applicationInfo.packageName = "com.baidu.BaiduMap";
        shadowOf(app.getPackageManager()).installPackage(baiduMap);
        exec.invoke(bridge, "ImagePlugin", "navigation", "cb2", route);
        shadowOf(Looper.getMainLooper()).idle();
        // Traced: origin name:王城公园 with latlng 34.6197,112.454, destination name:洛阳市中心医院 with
        // latlng 34.6234,112.4561, in driving mode.
        assertEquals("baidumap://map/direction?origin=name:王城公园|latlng:34.6197,112.454"
                        + "&destination=name:洛阳市中心医院|latlng:34.6234,112.4561&mode=driving",
                shadowOf(page).getNextStartedActivity().getDataString());

        // LXDH carries the number; the plugin opens the dialer with it rather than placing the
        // call.
        exec.invoke(bridge, "ImagePlugin", "goToPhone", "cb3", "{\"params\":{\"LXDH\":\"0379-63892222\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0379-63892222", dial.getDataString());

        // 未定位过也能导航：起点留给地图应用
        exec.invoke(bridge, "ImagePlugin", "goToGuide", "cb4", "{\"params\":{\"MC\":\"洛阳市中心医院\",\"SZWD\":\"34.6234\",\"SZJD\":\"112.4561\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        // goToGuide asks first in a pop-up; OK starts a transit direction that uses MC as the name
        // and SZWD,SZJD as latitude and longitude, with no origin.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_btnOK).performClick();
        assertEquals("baidumap://map/direction?destination=name:洛阳市中心医院|latlng:34.6234,112.4561&mode=transit&sy=0&index=0&target=1",
                shadowOf(page).getNextStartedActivity().getDataString());
    }
}
