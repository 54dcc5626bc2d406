/*
 * Drives the WebView inside MobileChargeRecorderActitivy through its chrome client's onJsPrompt,
 * the entry a page's prompt() uses. Answers are read from the JsPromptResult or, for calls that
 * name a callback, from the last javascript: URL loaded into the view. A prompt message is
 * iflytek: followed by a JSON array of component, method and argument string, and defaultValue
 * carries the callback name. The tests cover RecordComponents returning the stored user id,
 * keyboard, GPS and recording calls on BaseWebView.BASE_COMPONENTS, an unknown component, and a
 * malformed message.
 */
package com.iflytek.mobileXCorebusiness.webcoreFramework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.widget.LinearLayout;

import com.iflytek.cip.R;
import com.iflytek.cip.activity.MobileChargeRecorderActitivy;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.mobileXCorebusiness.browserFramework.base.BaseWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The recharge-record page talks to the app through the prompt bridge of the browser core.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserCoreTest {

    private static final String PAGE = "file:///android_asset/mobile-page/html/recharge-record.html";

    private BaseWebView web;

    @Before
    public void setUp() {
        CIPApplication app = (CIPApplication) RuntimeEnvironment.getApplication();
        // The user id is stored encoded with AESEncryptorUtils, and the RecordComponents data call
        // is expected to return it decoded, as u-1001.
        app.setString("userId", AESEncryptorUtils.encode("u-1001"));
        MobileChargeRecorderActitivy activity =
                Robolectric.buildActivity(MobileChargeRecorderActitivy.class).setup().get();
        LinearLayout holder = activity.findViewById(R.id.recorder_web_view);
        // The activity's layout puts the BaseWebView as the first child of the recorder_web_view
        // holder.
        web = (BaseWebView) holder.getChildAt(0);
    }

    @Test
    public void pagePromptReachesComponentAndAnswers() throws Exception {
        // Setting up the activity loads the recharge-record page from assets.
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        String answer = prompt("iflytek:[\"RecordComponents\",\"data\",\"[]\"]", "");
        JSONObject json = new JSONObject(answer);
        // code and message come back as JSON-quoted strings, so getString yields the text with its
        // own quotes.
        assertEquals("\"OK\"", json.getString("code"));
        assertEquals("\"u-1001\"", json.getString("message"));
    }

    @Test
    public void callWithCallbackAnswersThroughJavaScript() {
        String answer = prompt("iflytek:[\"" + BaseWebView.BASE_COMPONENTS + "\",\"keyboardHeight\",\"[]\"]",
                "onKeyboard");
        // When a callback name is given, the prompt itself answers empty; the real reply is loaded
        // as javascript:onKeyboard(...) once the main looper runs.
        assertEquals("", answer);
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(web).getLastLoadedUrl();
        assertEquals(true, js.startsWith("javascript:onKeyboard({code:\"OK\",message:{keyboardHeight:'"));
    }

    @Test
    public void gpsCallAnswersWithTheLocation() {
        // Location permission and the GPS provider are set up before startGPS is called.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertEquals("", prompt("iflytek:[\"" + BaseWebView.BASE_COMPONENTS + "\",\"startGPS\",\"[]\"]", "onGps"));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.62);
        fix.setLongitude(112.45);
        fix.setTime(System.currentTimeMillis());
        // The simulated fix must reach the page as a JSON object with latitude 34.62 once the
        // looper has run.
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(web).getLastLoadedUrl();
        assertEquals(true, js.startsWith("javascript:onGps({code:\"OK\",message:{"));
        assertEquals(true, js.contains("\"latitude\":34.62"));
    }

    @Test
    public void recordCallsAnswerWithTheRecordingOrRefuseATooShortOne() throws Exception {
        String dir = RuntimeEnvironment.getApplication().getCacheDir().getPath();
        String base = "iflytek:[\"" + BaseWebView.BASE_COMPONENTS + "\",";
        // The argument array 2, 60 and the cache path, JSON-escaped inside the outer prompt
        // string.
        String args = "\"[2,60,\\\"" + dir + "\\\"]\"]";

        prompt(base + "\"startRecord\"," + args, "onStart");
        // The clock moves 3 seconds between start and stop, so the reply names a .amr file and
        // reports seconds 3.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        prompt(base + "\"stopRecord\",\"[]\"]", "onStop");
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(web).getLastLoadedUrl();
        assertEquals(js, true, js.startsWith("javascript:onStop({code:\"OK\",message:{"));
        assertEquals(true, js.contains(".amr\""));
        assertEquals(true, js.contains("\"seconds\":3"));

        // A second recording, stopped without the clock moving, is refused: the Error reply with
        // an empty message goes to the start callback, onStart.
        prompt(base + "\"startRecord\"," + args, "onStart");
        prompt(base + "\"stopRecord\",\"[]\"]", "onStop");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onStart({code:\"Error\",message:\"\"});", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void unknownServiceAnswersError() throws Exception {
        JSONObject json = new JSONObject(prompt("iflytek:[\"NoSuchComponents\",\"data\",\"[]\"]", ""));
        assertEquals("\"Error\"", json.getString("code"));
    }

    @Test
    public void promptThatIsNotJsonIsStillAnswered() {
        // The receiver does nothing; only whether the result was cancelled is checked.
        JsPromptResult result = new JsPromptResult(r -> { });
        // The message breaks off inside the JSON array, and the result is expected to be answered
        // by cancelling it.
        shadowOf(web).getWebChromeClient().onJsPrompt(web, PAGE, "iflytek:[\"RecordComponents\",", "", result);
        assertEquals(true, shadowOf(result).wasCancelled());
    }

    /** What the page's prompt() does: the browser core's chrome client answers it. */
    private String prompt(String message, String defaultValue) {
        // answer[0] stays null unless onJsPrompt completes the result with a string before
        // returning.
        String[] answer = new String[1];
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult r) {
                answer[0] = ((JsPromptResult) r).getStringResult();
            }
        });
        shadowOf(web).getWebChromeClient().onJsPrompt(web, PAGE, message, defaultValue, result);
        return answer[0];
    }
}
