package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.activity.squser.NewMyCertification;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.customview.ServiceVersionPPW;
import com.iflytek.cip.domain.AndroidDetail;
import com.iflytek.cip.domain.AppInfo;
import com.iflytek.cip.domain.FastChooseVo;
import com.iflytek.cip.service.MyService;
import com.iflytek.cip.util.OriginalRootManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The router's gates for a web service opened from home, with the route a service tile
 * builds (the stand-in's own services pass every gate; their authorisation screen is
 * ServiceAuthorizeActivityTest), then its dispatch to a built-in screen and to a zipped page package.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRouterTest {

    /**
     * One server is shared by every test of the class and is stopped after the last one.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        JobRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobRun.stopServer();
    }

    /** Home, then what a tile does for a web service: routeUrl with its AndroidDetail. */
    private static HomeActivity open(HomeActivity home, String authType, String version, String install) throws Exception {
        // Only authType, serviceVersion and installPackageName come from the caller; the fixed
        // name and address are what the page-opening tests compare extra_url and serviceName
        // against.
        AndroidDetail d = new AndroidDetail();
        d.setServiceId("svc-x");
        d.setServiceName("测试服务");
        d.setServiceAddrType("3");
        d.setServiceAddr("http://127.0.0.1/h5/x/index.html");
        d.setStartPage("");
        d.setAuthType(authType);
        d.setServiceVersion(version);
        d.setInstallPackageName(install);
        d.setPackageName(home.getPackageName());
        // Clearing earlier starts and toasts means the reads after routing see only what this
        // route caused; the assertNull checks in the not-open and update tests depend on it.
        shadowOf(home).clearNextStartedActivities();
        ShadowToast.reset();
        OriginalRootManager.routeUrl(home, "ct://ThirdService@html@Third@url=" + new Gson().toJson(d), new AppInfo(), null);
        // Lets the routing work finish before the caller reads home's starts and toasts.
        JobRun.idle(100);
        return home;
    }

    /** Signed in there, the person is back on home and the service asked for opens. */
    @Test
    public void loginGateAsksASignedOutPersonToSignInThenOpensTheService() throws Exception {
        // Auth type "2" while signed out gives a toast and a login screen started for result with
        // request code 100.
        HomeActivity home = open(JobRun.startHome(), "2", "", "");
        assertEquals("该服务需要登录", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(100, login.requestCode);
        NewLoginActivity signedIn = JobRun.signIn(login.intent, "13800000001", "abc12345");
        JobRun.idle(1000);
        // Drops intents started during sign-in, so the next read is the one caused by delivering
        // the login result.
        shadowOf(home).clearNextStartedActivities();
        // The login result is delivered by hand with the login screen's result code; home then
        // carries the route on and opens the service page.
        shadowOf(home).receiveResult(login.intent, shadowOf(signedIn).getResultCode(), null);
        JobRun.idle(100);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(CrossActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/x/index.html", page.getStringExtra("extra_url"));
    }

    @Test
    public void loginGateAsksForTheGestureWhenItIsSwitchedOn() throws Exception {
        HomeActivity home = JobRun.startHome();
        // With a gesture id stored and that id's switch key set to "0", the same auth type "2"
        // route starts GestureActivity with needLogin true instead of the login screen.
        CIPApplication.sApp.setString("gesture_id", "g1");
        CIPApplication.sApp.setString("g1gesture_switch", "0");
        Intent gesture = shadowOf(open(home, "2", "", "")).getNextStartedActivity();
        assertEquals(GestureActivity.class.getName(), gesture.getComponent().getClassName());
        assertTrue(gesture.getBooleanExtra("needLogin", false));
    }

    @Test
    public void realNameGateSendsAnUncertifiedPersonToCertify() throws Exception {
        HomeActivity home = JobRun.startHome();
        // Signing in first lets the auth type "3" route pass sign-in and stop at certification,
        // which is started for result.
        JobRun.signIn(new Intent(home, NewLoginActivity.class), "13800000001", "abc12345");
        open(home, "3", "", "");
        assertEquals("该服务需要实名，请认证！", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult certify = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(NewMyCertification.class.getName(), certify.intent.getComponent().getClassName());
    }

    @Test
    public void serviceNotOpenYetOnlySaysSo() throws Exception {
        // An install package name of "test" with auth type "0" only toasts; nothing is started.
        HomeActivity home = open(JobRun.startHome(), "0", "", "test");
        assertEquals("服务尚未开通，敬请期待", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void serviceNeedingANewerAppOffersTheUpdate() throws Exception {
        HomeActivity home = JobRun.startHome();
        // Waits until the app holds its version info before routing a service with version 1124,
        // which this test expects to raise the update popup rather than any screen.
        JobRun.waitFor(() -> CIPApplication.sApp.getmVersionVo() != null);
        open(home, "0", "1124", "");
        assertNull(shadowOf(home).getNextStartedActivity());
        // The popup is read from the application's shadow, not home's, because that is where the
        // latest popup window is recorded.
        PopupWindow update = shadowOf(CIPApplication.sApp).getLatestPopupWindow();
        assertTrue(update instanceof ServiceVersionPPW && update.isShowing());
        assertNull(update.getContentView().getBackground()); // a white box at the dimmed page's foot
        // The dialog box begins below the middle of the content view, that is, at its foot.
        assertTrue(update.getContentView().findViewById(R.id.dialog_layout).getTop() > update.getContentView().getHeight() / 2);
        // Clears earlier services so the next started service read below is the download the OK
        // button asks for.
        shadowOf(CIPApplication.sApp).clearStartedServices();
        update.getContentView().findViewById(R.id.dialog_btnOK).performClick();
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        Intent download = shadowOf(CIPApplication.sApp).getNextStartedService();
        assertEquals(MyService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("url").startsWith("http://127.0.0.1"));
    }

    @Test
    public void plainWebServiceOpensItsPage() throws Exception {
        Intent page = shadowOf(open(JobRun.startHome(), "0", "", "")).getNextStartedActivity();
        assertEquals(CrossActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/x/index.html", page.getStringExtra("extra_url"));
        assertEquals("测试服务", page.getStringExtra("serviceName"));
    }

    @Test
    public void builtInScreenServiceOpensThatScreen() throws Exception {
        // An install package name that is a class in this app dispatches to that screen, which
        // gets a FastChooseVo under fast_choose_vo.
        Intent screen = shadowOf(open(JobRun.startHome(), "0", "", NearbyFastChooseActivity.class.getName())).getNextStartedActivity();
        assertEquals(NearbyFastChooseActivity.class.getName(), screen.getComponent().getClassName());
        assertTrue(screen.getSerializableExtra("fast_choose_vo") instanceof FastChooseVo);
    }

    /** The service tab's 水费缴纳 tile: a zipped page package, fetched and unpacked once. */
    @Test
    public void packagedServiceIsFetchedUnpackedAndThenOpenedFromTheLocalCopy() throws Exception {
        HomeActivity home = JobRun.startHome();
        home.findViewById(R.id.home_menu_service).performClick();
        ListView sections = home.findViewById(R.id.serviceList);
        JobRun.waitFor(() -> sections.getCount() == 3); // two sections and the footer
        // getView(1, ...) builds the second section's row from the adapter, and the first tile of
        // its grid is the packaged service clicked below.
        GridView tiles = sections.getAdapter().getView(1, null, sections).findViewById(R.id.servicesItem);
        shadowOf(home).clearNextStartedActivities();
        // Waits just over a second before the tap; the second opening below waits the same 1100
        // ms.
        Thread.sleep(1100);
        tiles.performItemClick(null, 0, 0);
        Intent[] page = new Intent[1];
        // The one-element array lets the lambda keep the intent it pops, because
        // getNextStartedActivity removes it; the wait ends once fetching and unpacking have led to
        // a start.
        JobRun.waitFor(() -> (page[0] = shadowOf(home).getNextStartedActivity()) != null);
        // The package is unpacked into a folder named after the service id under getFilesDir, and
        // the page opened is that local index.html as a file: address.
        File start = new File(home.getFilesDir(), "svc-water/index.html");
        assertTrue(start.isFile());
        assertEquals(CrossActivity.class.getName(), page[0].getComponent().getClassName());
        assertEquals("file://" + start.getPath(), page[0].getStringExtra("extra_url"));
        assertEquals("水费缴纳", page[0].getStringExtra("serviceName"));

        // opened again with the same version: the page opens at once, nothing is fetched
        Thread.sleep(1100);
        tiles.performItemClick(null, 0, 0);
        // Read without waiting: the start must already be recorded right after the click, since
        // nothing is fetched.
        assertEquals("file://" + start.getPath(), shadowOf(home).getNextStartedActivity().getStringExtra("extra_url"));
    }
}
