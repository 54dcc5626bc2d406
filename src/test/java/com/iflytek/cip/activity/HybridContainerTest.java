/*
 * Opens the web container on a fixed page after storing a signed-in token and user in the default
 * preferences, then checks both the URL it loads and the plugin bridge. A local StandInServer on a
 * system-chosen port serves backend calls for the whole class and is reached through the
 * server.url system property. PageBridge opens activities by class name and calls plugins either
 * with call, which returns the result envelope as JSON, or with send, after which the main looper
 * is idled so the effect runs. The tests cover token appending, the CrossActivity trampoline,
 * envelope codes for valid and malformed calls, and the route, image and toast plugins.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.iflytek.cip.R;
import com.iflytek.cip.server.StandInServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A page opened in the container (CrossActivityTwo) and the page-to-plugin bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class HybridContainerTest {

    /**
     * Kept as a string because it is compared with the component class names of started intents.
     */
    static final String CROSS = "com.iflytek.cip.activity.CrossActivityTwo";
    private static final String PAGE = "http://service-portal.example:8800/h5/page/list.html";
    /** GET_HOME_BANNER */
    private static final String BANNER_METHOD = "05f22992df4f44409d4d6dc0f29a3fde";

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl then carries the real port into
        // server.url.
        server = StandInServer.start(0);
        System.setProperty("server.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps later test classes from reaching this stopped server.
        System.clearProperty("server.url");
    }

    private Activity activity;
    private PageBridge page;

    @Before
    public void openPage() {
        // a signed-in user, as the sign-in screens store it
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the container finds the token when it opens the page
        // just below.
        prefs.edit().putString("user_token", "tok-42")
                .putString("new_user_bean", "{\"baseInfo\":{\"userId\":\"u1\",\"account\":\"13800000001\","
                        + "\"realName\":\"张三\",\"userType\":\"1\",\"mobile\":\"13800000001\"}}")
                .commit();
        activity = PageBridge.open(CROSS, new Intent().putExtra("extra_url", PAGE));
        page = new PageBridge(activity);
    }

    @Test
    public void pageLoadsWithTheToken() {
        // The stored token is appended as a token query parameter to a URL that had no query.
        assertEquals(PAGE + "?token=tok-42", shadowOf(page.webView()).getLastLoadedUrl());
    }

    @Test
    public void crossActivityHandsThePageOnToCrossActivityTwo() {
        Activity trampoline = PageBridge.open("com.iflytek.cip.activity.CrossActivity",
                new Intent().putExtra("extra_url", PAGE).putExtra("serviceName", "办事"));
        // CrossActivity only forwards: it starts CrossActivityTwo with the token-bearing URL and
        // the serviceName extra, then finishes.
        Intent next = shadowOf(trampoline).getNextStartedActivity();
        assertEquals(CROSS, next.getComponent().getClassName());
        assertEquals(PAGE + "?token=tok-42", next.getStringExtra("extra_url"));
        assertEquals("办事", next.getStringExtra("serviceName"));
        assertTrue(trampoline.isFinishing());
        // the token is not added twice
        Activity cross = PageBridge.open(CROSS, next);
        PageBridge second = new PageBridge(cross);
        assertEquals(PAGE + "?token=tok-42", shadowOf(second.webView()).getLastLoadedUrl());
        // until the page names its title buttons, the bar offers just 刷新
        assertEquals(View.VISIBLE, cross.findViewById(R.id.refreshData).getVisibility());
        for (int named : new int[] {R.id.managerData, R.id.moreData, R.id.questionImg}) {
            assertEquals(View.GONE, cross.findViewById(named).getVisibility());
        }
    }

    @Test
    public void outsideLinkWithoutAnAddressStillOpens() {
        Activity trampoline = PageBridge.open("com.iflytek.cip.activity.CrossActivity",
                new Intent(Intent.ACTION_VIEW, Uri.parse("cip://open")));
        assertEquals(CROSS, shadowOf(trampoline).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void routePluginRequestGoesThroughTheEnvelopeAndBack() throws Exception {
        // the route server is configured on the start path (WelcomeActivity)
        RuntimeEnvironment.getApplication().getClass().getMethod("initConfigure").invoke(RuntimeEnvironment.getApplication());
        JSONObject result = page.call("RoutePlugin", "request", "cb1",
                "{\"m\":\"" + BANNER_METHOD + "\",\"p\":{}}");
        // In the envelope, code 10000 is success and keepCallback false ends the call. message is
        // a JSON string whose result field is itself JSON text, so it is parsed twice.
        assertEquals(10000, result.getInt("code"));
        assertFalse(result.getBoolean("keepCallback"));
        JSONObject later = new JSONObject(result.getString("message"));
        assertEquals(BANNER_METHOD, later.getString("method"));
        JSONObject inner = new JSONObject(later.getString("result"));
        assertTrue(inner.getBoolean("flag"));
        JSONArray scroll = inner.getJSONObject("data").getJSONArray("scroll");
        assertTrue(scroll.length() > 0);
        // Image addresses must come back starting with the server's base URL.
        assertTrue(scroll.getJSONObject(0).getString("imgUrl").startsWith(server.baseUrl()));
    }

    @Test
    public void routePluginWithoutMethodIsRefused() throws Exception {
        JSONObject result = page.call("RoutePlugin", "request", "cb2", "{\"p\":{}}");
        // 20004 is the envelope code when the m parameter is absent.
        assertEquals(20004, result.getInt("code"));
        assertEquals("parameter m is required", result.getString("message"));
    }

    @Test
    public void unknownPluginAndActionAreAnswered() throws Exception {
        // Each kind of bad call gets its own code: 20001 for an unknown plugin, 20002 for an
        // unknown action, 20003 for an argument that is not JSON.
        assertEquals(20001, page.call("NoSuchPlugin", "any", "cb3", "{}").getInt("code"));
        assertEquals(20002, page.call("RoutePlugin", "nothing", "cb4", "{}").getInt("code"));
        assertEquals(20003, page.call("RoutePlugin", "request", "cb5", "not json").getInt("code"));
    }

    @Test
    public void routeBigImageOpensTheImageScreen() {
        // src is a JSON array encoded as a string inside params, and position is a string; the
        // image screen must receive two addresses and position 1 as an int.
        page.send("CIPRoutePlugin", "BigImage", "cb6",
                "{\"params\":{\"src\":\"[\\\"http://127.0.0.1/a.png\\\",\\\"http://127.0.0.1/b.png\\\"]\",\"position\":\"1\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.iflytek.cip.activity.BigImageActivity", next.getComponent().getClassName());
        assertEquals(2, next.getStringArrayListExtra("addimagelist").size());
        assertEquals(1, next.getIntExtra("currentpage", 0));
    }

    @Test
    public void waitViewToastShowsTheText() throws Exception {
        // The toast action takes its text as the raw argument, not as JSON.
        page.send("WaitViewPlugin", "toast", "cb7", "已提交");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
    }
}
