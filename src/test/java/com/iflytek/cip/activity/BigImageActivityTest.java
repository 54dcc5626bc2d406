/*
 * Signs in, writes two small PNG files, and opens a cross page. It then calls the web view's
 * JavaScript bridge exec method directly with the plugin, the action, a callback id and JSON
 * arguments. The src argument holds the file paths as JSON array text, and position is "2". The
 * activity the route starts is built and must show position 2 of 2, with the pager on index 1 and
 * an image decoded from a real file.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.croods.cross.core.webcore.SystemWebViewEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A page's CIPRoutePlugin "BigImage" opens its pictures full screen at the position it names.
 */
@RunWith(RobolectricTestRunner.class)
public class BigImageActivityTest {

    @Test
    public void pagePicturesOpenAtTheirPosition() throws Exception {
        CIPApplication app = MediaRun.signedIn();
        List<String> pictures = new ArrayList<>();
        for (String name : new String[]{"p1.png", "p2.png"}) {
            File file = new File(app.getExternalFilesDir(null), name);
            // Real 30x20 PNG files are written, so the viewer has something it can decode.
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pictures.add(file.getAbsolutePath());
        }
        Intent intent = new Intent(app, CrossActivityTwo.class).putExtra("extra_url", "http://127.0.0.1/page/news.html");
        CrossActivityTwo page = Robolectric.buildActivity(CrossActivityTwo.class, intent).setup().get();
        // Draining the main looper runs the page's posted setup before the web view and its bridge
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject params = new JsonObject();
        // src is a string holding JSON array text, such as ["…/p1.png","…/p2.png"], not a nested
        // JSON array.
        params.addProperty("src", new Gson().toJson(pictures));
        // Position is a 1-based string: "2" lands on pager index 1, as asserted below.
        params.addProperty("position", "2");
        JsonObject args = new JsonObject();
        args.add("params", params);
        SystemWebView webView = MediaRun.find(page.getWindow().getDecorView(), SystemWebView.class);
        Object bridge = shadowOf(webView).getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME);
        // The bridge object's type is not referenced here, so exec is found and invoked by
        // reflection with four String arguments.
        bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class)
                .invoke(bridge, "CIPRoutePlugin", "BigImage", "cb1", args.toString());
        // The route runs on the main looper and has to be drained before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent big = shadowOf(page).getNextStartedActivity();
        assertEquals(BigImageActivity.class.getName(), big.getComponent().getClassName());
        BigImageActivity viewer = Robolectric.buildActivity(BigImageActivity.class, big).setup().get();
        assertEquals("图片查看", ((TextView) viewer.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2", ((TextView) viewer.findViewById(R.id.tv_position)).getText().toString());
        // The count equals the two paths passed in src.
        assertEquals("2", ((TextView) viewer.findViewById(R.id.tv_count)).getText().toString());
        ViewPager pager = viewer.findViewById(R.id.vp_big_image);
        assertEquals(1, pager.getCurrentItem());
        // Images load asynchronously; the test waits until the first page child has a drawable.
        MediaRun.waitFor(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
    }
}
