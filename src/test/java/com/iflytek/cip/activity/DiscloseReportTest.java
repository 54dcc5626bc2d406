/*
 * Writes two small JPEG files, routes HandClapDetail through CrossActivity, and opens the
 * CrossActivityTwo it starts on disclose.html. Plugin actions are invoked by reflection on the web
 * view's javascript interface named SystemWebViewEngine.BRIDGE_NAME, the same exec entry a page
 * uses. After the submit delay the test reads the server's stored reports and files to match the
 * photo ids. A second run sends telClick inside that delay and checks the report still carries the
 * form's content.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.cip.AppRun;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.croods.cross.core.webcore.SystemWebViewEngine;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The disclosure page's "SubmitForm" uploads each photo, then sends the report with the
 * photos' ids; the stand-in stores it and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscloseReportTest {

    @BeforeClass
    public static void startServer() throws Exception {
        MediaRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        MediaRun.stopServer();
    }

    @Test
    public void reportIsSentWithItsPhotos() throws Exception {
        CIPApplication app = MediaRun.signedIn();
        List<String> photos = new ArrayList<>();
        // Each photo is a 30 by 20 bitmap compressed to JPEG at quality 90 in the app's external
        // files folder; their absolute paths are what the form sends.
        for (String name : new String[]{"road.jpg", "lamp.jpg"}) {
            File file = new File(app.getExternalFilesDir(null), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            photos.add(file.getAbsolutePath());
        }
        // route HandClapDetail from a page: the disclosure page in the web container
        CrossActivity cross = Robolectric.buildActivity(CrossActivity.class, MediaRun.route("HandClapDetail", "{}")).setup().get();
        // CrossActivity only forwards the route: the next activity it started is the container for
        // the disclosure page.
        Intent intent = shadowOf(cross).getNextStartedActivity();
        assertTrue(intent.getStringExtra("extra_url"), intent.getStringExtra("extra_url").endsWith("/page/disclose.html"));
        CrossActivityTwo page = Robolectric.buildActivity(CrossActivityTwo.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        JsonObject params = new JsonObject();
        params.addProperty("title", "路灯损坏");
        params.addProperty("content", "中州路口路灯不亮");
        // url holds the list of paths as one JSON string, not as a JSON array inside params.
        params.addProperty("url", new Gson().toJson(photos));
        JsonObject args = new JsonObject();
        args.add("params", params);
        SystemWebView webView = MediaRun.find(page.getWindow().getDecorView(), SystemWebView.class);
        Object bridge = shadowOf(webView).getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME);
        bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class)
                .invoke(bridge, "AboutPlugin", "SubmitForm", "cb1", args.toString());
        // the plugin submits two seconds after the call
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        MediaRun.waitFor(page::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> reports = MediaRun.server.backend().reports();
        assertEquals(1, reports.size());
        assertEquals("中州路口路灯不亮", reports.get(0).get("content").getAsString());
        // brokenewsPics holds the uploaded ids joined by commas; two photos give two ids, and each
        // must exist on the server as its id plus .jpg.
        String[] ids = reports.get(0).get("brokenewsPics").getAsString().split(",");
        assertEquals(2, ids.length);
        for (String id : ids) {
            assertTrue(MediaRun.server.backend().file(id + ".jpg").length > 0);
        }

        // 提交前的两秒内用户点了举报热线：报料仍带着表单的内容
        AppRun.pause();
        cross = Robolectric.buildActivity(CrossActivity.class, MediaRun.route("HandClapDetail", "{}")).setup().get();
        page = Robolectric.buildActivity(CrossActivityTwo.class, shadowOf(cross).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        webView = MediaRun.find(page.getWindow().getDecorView(), SystemWebView.class);
        bridge = shadowOf(webView).getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME);
        Method exec = bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class);
        exec.invoke(bridge, "AboutPlugin", "SubmitForm", "cb2", "{\"params\":{\"title\":\"井盖缺失\",\"content\":\"滨河路井盖缺失\"}}");
        exec.invoke(bridge, "AboutPlugin", "telClick", "cb3", "{\"params\":{\"tel\":\"0379-12345\"}}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MediaRun.waitFor(page::isFinishing);
        // The earlier report stays in the server's list, so this one is at index 1.
        assertEquals("滨河路井盖缺失", MediaRun.server.backend().reports().get(1).get("content").getAsString());
    }
}
