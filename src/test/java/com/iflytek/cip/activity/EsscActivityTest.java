package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.customview.CommonDialog;
import com.iflytek.cip.util.SysCode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * The social-security card screen lists the stand-in's card services; a service opens the
 * card page with the card record once the user is certified, and before that the screen says no
 * card was found. The card scanner opens scanned addresses and refuses other text.
 */
@RunWith(RobolectricTestRunner.class)
public class EsscActivityTest {

    /**
     * The server is started once for the class, so its stored state carries over from one test to
     * the next.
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
     * findViewHolderForAdapterPosition returns null for rows that have not been laid out, so
     * callers idle the main looper before tapping. The one-second sleep keeps successive taps at
     * least a second apart.
     */
    private static void tapService(RecyclerView services, int position) throws InterruptedException {
        Thread.sleep(1000); // one tap a second
        services.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The dialog is looked up again on each call, among all shown dialogs, and only one still
     * showing counts. After dismiss it therefore returns null again; when nothing matches it
     * returns null.
     */
    private static Dialog noCardDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CommonDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void cardServiceOpensTheCardPageOnceCertified() throws Exception {
        // The plain Activity is only a context, used for the sign-in and for the certification
        // call further down.
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        MediaRun.signInPerson(any);
        EsscActivity essc = Robolectric.buildActivity(EsscActivity.class).setup().get();
        RecyclerView services = essc.findViewById(R.id.rv_list);
        // The service list fills from the server asynchronously; the wait ends when both entries
        // have arrived.
        MediaRun.waitFor(() -> services.getAdapter().getItemCount() == 2);
        // Idling the main looper lays out the rows, so tapService finds a view holder at position
        // 0.
        shadowOf(Looper.getMainLooper()).idle();

        tapService(services, 0);
        MediaRun.waitFor(() -> noCardDialog() != null);
        assertEquals("社保卡状态：未查询到社保卡", ((TextView) noCardDialog().findViewById(R.id.content)).getText().toString());
        // Dismissing the dialog keeps it from being taken for a later one in the same test.
        noCardDialog().dismiss();

        // real-name certification (OldIDCardCertifyActivity's call)
        Map<String, String> certify = new HashMap<>();
        certify.put("realName", "张三");
        certify.put("idCode", "410302199001011234");
        certify.put("gender", "0");
        certify.put("nation", "汉族");
        // The request code selects the certification call, and the map carries the person's
        // details; isFlag must be true before the service is tapped again.
        assertTrue(MediaRun.call(any, SysCode.REQUEST_CODE.OLD_SINGLE_VERTIFY_CODE, certify).isFlag());

        tapService(services, 0);
        // peek leaves the intent queued, so the getNextStartedActivity call below still reads it.
        MediaRun.waitFor(() -> shadowOf(essc).peekNextStartedActivity() != null);
        Intent page = shadowOf(essc).getNextStartedActivity();
        assertEquals(CrossActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("extra_url");
        // The URL is passed as the assertion message so that a failure shows it. It must carry
        // both the card-status page path and the certified id number.
        assertTrue(url, url.contains("/sbztcx/index.html#/?parms=") && url.contains("410302199001011234"));
    }

    /** The card scanner (started by an Intent: nothing in the card screen reaches it) shown one code. */
    private CaptureEsscActivity scanCard(String text) throws Exception {
        // Sign-in, a back camera and granted permissions are all set up before the scanner is
        // built, so its setup finds them already in place.
        MediaRun.signedIn();
        MediaRun.addBackCamera();
        shadowOf(CIPApplication.sApp).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CaptureEsscActivity scanner = Robolectric.buildActivity(CaptureEsscActivity.class).setup().get();
        MediaRun.showQrCode(scanner, text);
        return scanner;
    }

    @Test
    public void cardScannerOpensAddressesOnly() throws Exception {
        CaptureEsscActivity scanner = scanCard("https://127.0.0.1/essc/sign?no=42");
        // The scanner finishes asynchronously after decoding an address, so the test waits for
        // that before reading the intent it started.
        MediaRun.waitFor(scanner::isFinishing);
        Intent page = shadowOf(scanner).getNextStartedActivity();
        assertEquals(CrossActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://127.0.0.1/essc/sign?no=42", page.getStringExtra("extra_url"));
        // Along with the scanned address, CrossActivity receives isBack "1".
        assertEquals("1", page.getStringExtra("isBack"));

        // Text that is not an address gets the refusal toast, and the scanner stays open.
        CaptureEsscActivity other = scanCard("ESSC:410302199001011234");
        MediaRun.waitFor(() -> "暂不支持此类二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(other.isFinishing());
    }

    @Test
    public void cardScannerScansAgainAfterOtherText() throws Exception {
        // After the refusal the same scanner instance is shown a second code. This proves it keeps
        // scanning, rather than stopping after text it cannot use.
        CaptureEsscActivity scanner = scanCard("ESSC:410302199001011234");
        MediaRun.waitFor(() -> "暂不支持此类二维码".equals(ShadowToast.getTextOfLatestToast()));
        MediaRun.showQrCode(scanner, "https://127.0.0.1/essc/sign?no=43");
        MediaRun.waitFor(scanner::isFinishing);
        assertEquals("https://127.0.0.1/essc/sign?no=43",
                shadowOf(scanner).getNextStartedActivity().getStringExtra("extra_url"));
    }
}
