/*
 * Drives the voice assistant end to end under Robolectric. Each test signs in, long-presses the
 * home screen's speech tab and checks that the started intent targets IntelligentSpeechActivity.
 * It then builds that activity with record-audio permission granted and finds its SystemWebView.
 * Page-side calls are made by invoking the web view's JavaScript bridge by reflection, so plugin
 * actions run as though the page had called them. The recognizer's words are static on
 * SpeechRecognizer and are cleared after each test, so a test that sets none gets the error
 * answer.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.util.SysCode;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.croods.cross.core.webcore.SystemWebViewEngine;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A long press on the centre tab opens the voice assistant; the page's "getVoice" starts
 * dictation, the words heard reach the page, which lists the stand-in's services for them, and a
 * tap on one opens it. An answer without result (an error code) reaches the page and the user, and
 * the start button comes back. Without a network no dictation starts.
 */
@RunWith(RobolectricTestRunner.class)
public class IntelligentSpeechActivityTest {

    /**
     * Started once for the class rather than once per test, so every test's requests reach the
     * same server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        MediaRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        MediaRun.stopServer();
    }

    /**
     * Set by openFromHome and read by pageCalls and the assertions, so each test must call
     * openFromHome first.
     */
    private SystemWebView webView;

    /**
     * Returns the speech screen as the user reaches it, after checking that the long press really
     * asked for it.
     */
    private IntelligentSpeechActivity openFromHome() {
        MediaRun.signedIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the home screen's posted start-up work before the long press.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.home_menu_speech).performLongClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(IntelligentSpeechActivity.class.getName(), intent.getComponent().getClassName());
        // Granted after the intent is captured but before the activity is built, so the activity's
        // setup already sees the permission.
        shadowOf(CIPApplication.sApp).grantPermissions(Manifest.permission.RECORD_AUDIO);
        IntelligentSpeechActivity speech = Robolectric.buildActivity(IntelligentSpeechActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The web view is found by walking the view tree for its type, not looked up by id.
        webView = MediaRun.find(speech.getWindow().getDecorView(), SystemWebView.class);
        return speech;
    }

    /**
     * Calls the bridge's exec with the plugin name, the action, a callback id and empty JSON
     * arguments, then idles the main looper so that posted effects such as loaded URLs and view
     * changes can be asserted.
     */
    private void pageCalls(String action) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME);
        bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class)
                .invoke(bridge, "IntelligentSpeechPlugin", action, "cb1", "{}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void silence() {
        // Resets the static words so they do not carry over into the next test.
        SpeechRecognizer.setSpokenWords(null);
    }

    @Test
    public void spokenPhraseListsItsServicesAndATapOpensOne() throws Exception {
        IntelligentSpeechActivity speech = openFromHome();
        // The loading view is hidden before dictation; once getVoice runs it is shown with its
        // animation running.
        assertEquals(View.GONE, speech.findViewById(R.id.speech_loading).getVisibility());
        SpeechRecognizer.setSpokenWords("明天天气怎么样");
        pageCalls("getVoice");
        // The words heard come back to the page as a call to voiceGet, with the phrase as a quoted
        // string argument.
        assertEquals("javascript:voiceGet(\"明天天气怎么样\")", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, speech.findViewById(R.id.speech_loading).getVisibility());
        assertTrue(((AnimationDrawable) speech.findViewById(R.id.speech_loading_img).getBackground()).isRunning());

        // the page's voiceGet: the services for the words, one line each
        PageBridge page = new PageBridge(speech);
        // Plays the page's own request: the all-services code as m, the heard phrase as keywords
        // and an empty areaId.
        JSONObject answer = page.call("RoutePlugin", "request", "cb2", "{\"m\":\"" + SysCode.REQUEST_CODE.ALL_SERVICE
                + "\",\"p\":{\"areaId\":\"\",\"keywords\":\"明天天气怎么样\"}}");
        // The message is a JSON string whose result is itself a JSON string, hence the two nested
        // parses before data is reached.
        JSONArray found = new JSONObject(new JSONObject(answer.getString("message")).getString("result")).getJSONArray("data");
        assertEquals(1, found.length());
        JSONObject service = found.getJSONObject(0);
        assertEquals("天气预报", service.getString("serviceName"));

        // a tap on the line: the page's openService; a first open asks for the service's access
        JSONObject detail = service.getJSONObject("androidDetail").put("serviceName", "天气预报").put("iconUrl", service.getString("iconUrl"));
        page.send("CIPRoutePlugin", "action", "cb3", new JSONObject().put("type", "1")
                .put("jumpUrl", "ct://ThirdService@html@Third@url=" + detail).toString());
        // The start is not immediate, so the test polls with a peek that leaves the intent queued,
        // then takes it on the next line.
        MediaRun.waitFor(() -> shadowOf(speech).peekNextStartedActivity() != null);
        Intent opened = shadowOf(speech).getNextStartedActivity();
        // A first open of this service goes to the authorization screen, which carries the
        // service's name and id as extras.
        assertEquals(ServiceAuthorizeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("天气预报", opened.getStringExtra("service_name"));
        assertEquals("svc-weather", opened.getStringExtra("id_id"));
    }

    @Test
    public void speechServiceErrorReachesThePageAndTheUser() throws Exception {
        IntelligentSpeechActivity speech = openFromHome();
        // Hidden first, so the final assertion proves that the error path shows the start button
        // again.
        speech.findViewById(R.id.speech_start_btn).setVisibility(View.GONE);
        // No words were set, so the recognizer answers with an error.
        pageCalls("getVoice");
        String js = shadowOf(webView).getLastLoadedUrl();
        // The loaded URL serves as the failure message, so a failing run shows what the page
        // actually received.
        assertTrue(js, js.contains("voiceError") && js.contains("语音服务不可用"));
        assertEquals("语音服务不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, speech.findViewById(R.id.speech_start_btn).getVisibility());
    }

    @Test
    public void noDictationWithoutNetwork() throws Exception {
        openFromHome();
        ConnectivityManager cm = (ConnectivityManager) CIPApplication.sApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        pageCalls("getVoice");
        assertEquals("网络未连接，请先连接网络！", ShadowToast.getTextOfLatestToast());
    }
}
