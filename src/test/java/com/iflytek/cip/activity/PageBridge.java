package com.iflytek.cip.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.croods.cross.core.webcore.SystemWebViewEngine;

import org.json.JSONObject;
import org.junit.Assume;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays a page's part in the container (Robolectric's WebView runs no JavaScript): makes the call
 * the page's bridge makes ({@code CroodsNative.exec(service, action, callbackId, args)}) and reads
 * the result the container evaluates in the page ({@code CroodsBridge.onResult({...})}).
 */
final class PageBridge {

    private final SystemWebView webView;

    PageBridge(Activity activity) {
        // BaseWebActivity gives the container's web view the id 100
        webView = (SystemWebView) activity.findViewById(100);
        if (webView == null) {
            fail("no container web view in " + activity);
        }
    }

    /**
     * Starts an app screen by class name, as an Intent from the app would. The test is skipped
     * while that screen is still out of the build (pom excludes).
     */
    static Activity open(String className, Intent extras) {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(className).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            Assume.assumeTrue(className + " is not in the build yet", false);
            return null;
        }
        Intent intent = new Intent(extras).setClassName(RuntimeEnvironment.getApplication(), className);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    SystemWebView webView() {
        return webView;
    }

    /** Calls a plugin as the page does and waits for the answer to this callback id. */
    JSONObject call(String service, String action, String callbackId, String args) throws Exception {
        send(service, action, callbackId, args);
        return await(callbackId);
    }

    void send(String service, String action, String callbackId, String args) {
        SystemWebViewEngine.CrossJsBridge bridge = (SystemWebViewEngine.CrossJsBridge)
                shadowOf(webView).getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME);
        bridge.exec(service, action, callbackId, args);
    }

    /** Waits for the result that ends the callback (one not kept for more results). */
    JSONObject awaitFinal(String callbackId) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            JSONObject result = await(callbackId);
            if (!result.getBoolean("keepCallback")) {
                return result;
            }
            Thread.sleep(20);
        }
        fail("callback " + callbackId + " was never ended");
        return null;
    }

    /** Waits (idling the main looper) until the page receives a result for the callback id. */
    JSONObject await(String callbackId) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        String marker = "\"callbackId\":\"" + callbackId + "\"";
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            String js = shadowOf(webView).getLastEvaluatedJavascript();
            if (js != null && js.contains(marker)) {
                return new JSONObject(js.substring(js.indexOf("onResult(") + "onResult(".length(), js.lastIndexOf(')')));
            }
            Thread.sleep(20);
        }
        fail("no result for callback " + callbackId);
        return null;
    }
}
