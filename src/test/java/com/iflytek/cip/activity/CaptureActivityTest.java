package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.croods.cross.core.webcore.SystemWebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A page's route scanQRcode opens the scanner, and the scanned code opens the partner's order
 * page with the user's name, phone and ID number; the route bikeRefund opens the partner's refund
 * page with them, and with no one's once signed out.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        MediaRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        MediaRun.stopServer();
    }

    /** A signed-in user's page asks the router for a local route. */
    private Intent route(String name) throws Exception {
        HomeActivity home = JobRun.startHome();
        JobRun.signIn(new Intent(home, NewLoginActivity.class), "13800000001", "abc12345");

        return MediaRun.route(name, "{}");
    }

    /** The partner page as ThirdUrlActivity shows it: title bar and the address loaded. */
    private String showPartnerPage(Intent third) {
        assertEquals(ThirdUrlActivity.class.getName(), third.getComponent().getClassName());
        ThirdUrlActivity partner = Robolectric.buildActivity(ThirdUrlActivity.class, third).setup().get();
        assertEquals(View.VISIBLE, partner.findViewById(R.id.cross_title).getVisibility());
        return shadowOf(MediaRun.find(partner.getWindow().getDecorView(), SystemWebView.class)).getLastLoadedUrl();
    }

    @Test
    public void scannedCodeOpensThePartnerOrderPage() throws Exception {
        Intent scan = route("scanQRcode");
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        MediaRun.addBackCamera();
        shadowOf(CIPApplication.sApp).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        MediaRun.showQrCode(capture, "BIKE 0042");
        MediaRun.waitFor(capture::isFinishing);

        String url = showPartnerPage(shadowOf(capture).getNextStartedActivity());
        assertTrue(url, url.endsWith("/order?qrcode=BIKE+0042&name=zhangsan&mobile=13800000001&certNo=410302199001011234&pid=YOUR_PID"));
    }

    @Test
    public void bikeRefundOpensThePartnerRefundPage() throws Exception {
        String url = showPartnerPage(route("bikeRefund"));
        assertTrue(url, url.contains("/skipRecharge?name=zhangsan&mobile=13800000001&certNo=410302199001011234&"));
        // signed out, the partner gets no one's name, mobile or ID number
        AppRun.signOut(JobRun.startHome());
        url = showPartnerPage(MediaRun.route("bikeRefund", "{}"));
        assertTrue(url, url.contains("/skipRecharge?name=&mobile=&certNo=&"));
    }
}
