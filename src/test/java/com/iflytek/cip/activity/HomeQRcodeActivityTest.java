/*
 * Exercises the scanner flow end to end under Robolectric, with MediaRun's server running for the
 * class. scan() takes the start-for-result intent a caller issued, grants the camera, builds the
 * scanner, feeds it a code and routes the RESULT_OK result back into the caller. It then idles the
 * main looper so the caller's result handling runs. scanFromHome reaches that point by clicking
 * the home scan icon and returns whatever home starts next. The page test instead triggers the
 * scan through the web view's JavaScript bridge and checks the callback script.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.croods.cross.core.webcore.SystemWebViewEngine;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen's scan icon opens the scanner; a scanned http address opens in the web
 * container, any other text is refused with a toast; a page's CameraPlugin "scan" gets the text.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeQRcodeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        MediaRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        MediaRun.stopServer();
    }

    /** The scanner opened by forResult, shown a code; returns the finished scanner. */
    private HomeQRcodeActivity scan(Activity caller, ShadowActivity.IntentForResult forResult, String text) throws Exception {
        // Fails early if the caller started anything other than the scanner.
        assertEquals(HomeQRcodeActivity.class.getName(), forResult.intent.getComponent().getClassName());
        // The permission is granted before setup(), so the scanner's create, start and resume
        // steps already see it held.
        shadowOf(caller.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeQRcodeActivity scanner = Robolectric.buildActivity(HomeQRcodeActivity.class, forResult.intent).setup().get();
        MediaRun.showQrCode(scanner, text);
        // Finishing signals that the scanner has read the code and set its result.
        MediaRun.waitFor(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        shadowOf(caller).receiveResult(forResult.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Runs the caller's queued main-thread work so that its result handling has finished
        // before the caller is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return scanner;
    }

    /** Taps the home scan icon, shows the camera a code and hands the scanner's result back home. */
    private Intent scanFromHome(String text) throws Exception {
        MediaRun.signedIn();
        MediaRun.addBackCamera();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.scan_ll).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(home).getNextStartedActivityForResult();
        // The scan icon's start also sits in the ordinary started-activities queue. Popping it
        // here means the final getNextStartedActivity returns only what home starts in answer to
        // the result, or null.
        shadowOf(home).getNextStartedActivity();
        HomeQRcodeActivity scanner = scan(home, forResult, text);
        assertEquals(text, shadowOf(scanner).getResultIntent().getStringExtra("scanContent"));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void scannedAddressOpensInTheContainer() throws Exception {
        Intent next = scanFromHome("http://127.0.0.1/page/notice.html");
        assertEquals(CrossActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page/notice.html", next.getStringExtra("extra_url"));
    }

    @Test
    public void otherTextIsRefused() throws Exception {
        // Null means home started nothing for text that is not an http address.
        assertNull(scanFromHome("4101 2345 6789"));
        assertEquals("暂不支持此类型数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageScanAnswersWithTheText() throws Exception {
        MediaRun.signedIn();
        MediaRun.addBackCamera();
        Intent intent = new Intent(CIPApplication.sApp, CrossActivityTwo.class).putExtra("extra_url", "http://127.0.0.1/page/scan.html");
        CrossActivityTwo page = Robolectric.buildActivity(CrossActivityTwo.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SystemWebView webView = MediaRun.find(page.getWindow().getDecorView(), SystemWebView.class);
        // The bridge is fetched from the web view by its registered name, and its exec method is
        // called reflectively, as page JavaScript would, with plugin, action, callback id and
        // argument JSON.
        Object bridge = shadowOf(webView).getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME);
        bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class)
                .invoke(bridge, "CameraPlugin", "scan", "cb1", "{}");
        shadowOf(Looper.getMainLooper()).idle();

        // The page's plugin started the scanner for a result; the same helper hands the code back
        // to the page activity.
        scan(page, shadowOf(page).getNextStartedActivityForResult(), "ZX-2026-0042");
        // The answer reaches the page as evaluated JavaScript, which must name the callback id and
        // contain the scanned text.
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("cb1") && answer.contains("ZX-2026-0042"));
    }
}
