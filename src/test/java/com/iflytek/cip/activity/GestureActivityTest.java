package com.iflytek.cip.activity;

import static com.iflytek.cip.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.activity.squser.NewMyCertification;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.customview.gesture.LocusPassWordView;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.AppInfo;
import com.iflytek.cip.fragment.OriginalMineFragmentTest;
import com.iflytek.cip.server.StandInServer;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.OriginalRootManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A gesture is set (route GestureSetting, login password, drawn twice), then verified from
 * the Mine tab to sign in; five wrong draws switch to the password login.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureActivityTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        AppRun.stopServer(server);
    }

    /** Draws through the dots (0..8, row by row) of the nine-dot pad. */
    private static void draw(GestureActivity screen, int... dots) {
        LocusPassWordView pad = screen.findViewById(R.id.locus_paassword_lpv);
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        ShadowToast.reset();
        for (int i = 0; i < dots.length; i++) {
            float x = (pad.getWidth() - cell * 3) / 2 + cell * (dots[i] % 3 + 0.5f);
            float y = (pad.getHeight() - cell * 3) / 2 + cell * (dots[i] / 3 + 0.5f);
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == dots.length - 1) {
                pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        idle(1);
    }

    /** The Mine tab's avatar while logged out: the password login, or the gesture check. */
    private static <T extends android.app.Activity> T tapAvatar(HomeActivity home, Class<T> expected) {
        click(home, R.id.home_menu_mine);
        return tapForResult(home, R.id.unLoginHead, expected);
    }

    /** Route GestureSetting; the switch turned on and the login password given. */
    private static GestureSettingActivity switchOn(HomeActivity home, String password) throws Exception {
        OriginalRootManager.routeUrl(home, "ct://LocalService@app@GestureSetting@params={}", new AppInfo(), "");
        GestureSettingActivity setting = start(shadowOf(home).getNextStartedActivity(), GestureSettingActivity.class);
        while (shadowOf(home).getNextStartedActivityForResult() != null) {
            // the route's own start (Robolectric keeps one list for the whole app)
        }
        idle(1);
        await("gesture state", () -> "1".equals(CIPApplication.sApp.getString("gesture_password_cbs")));
        assertFalse(((CheckBox) setting.findViewById(R.id.gesture_setting_cb)).isChecked());
        click(setting, R.id.gesture_setting_cb);
        assertNull(popup().getBackground()); // a white box over the dimmed page
        assertTrue(popup().findViewById(R.id.dialog_layout).getHeight() < popup().getHeight() / 2);
        ((EditText) popup().findViewById(R.id.dialog_common_et)).setText(password);
        clickInPopup(R.id.dialog_btnOK);
        return setting;
    }

    /** A new person signs in the usual way, sets a gesture through route GestureSetting and signs out. */
    private HomeActivity signInAndSetGesture(String phone) throws Exception {
        register(server, phone, "pass1234");
        HomeActivity home = home();
        JobRun.signIn(new Intent(home, NewLoginActivity.class), phone, "pass1234");

        GestureSettingActivity setting = switchOn(home, "pass1234");
        CheckBox on = setting.findViewById(R.id.gesture_setting_cb);

        GestureActivity first = startedForResult(setting, GestureActivity.class);
        draw(first, 0, 1, 2);
        assertEquals("最少连接4个点", toast());
        draw(first, 0, 1, 2, 5, 8);
        draw(first, 0, 1, 2, 5, 8);
        assertTrue(first.isFinishing());
        finishTo(setting, first);
        await("gesture switched on", () -> "手势密码已开启".equals(toast()));
        assertTrue(on.isChecked());
        assertEquals("01258", CIPApplication.sApp.getString("gesture_password"));

        signOut(home);
        assertFalse(CIPApplication.sApp.isLogin());
        return home;
    }

    @Test
    public void setsAGestureAndSignsInWithIt() throws Exception {
        HomeActivity home = signInAndSetGesture("13900000061");
        pause();
        GestureActivity check = tapAvatar(home, GestureActivity.class);
        draw(check, 0, 1, 2, 5, 8);
        awaitToast("登录成功");
        assertTrue(CIPApplication.sApp.isLogin());
        assertTrue(check.isFinishing());
        // held as after a password sign-in: the certification screen, and the Mine header on the next start
        assertEquals("1", CIPApplication.sApp.getString("new_login_user_type"));
        start(new Intent(home, NewMyCertification.class), NewMyCertification.class);
        View mine = OriginalMineFragmentTest.mineTab(home());
        assertEquals("13900000061", ((TextView) mine.findViewById(R.id.loginName)).getText().toString());
    }

    /** After another person's password sign-in, an SMS sign-in keeps only the person's own phone and id. */
    @Test
    public void smsSignInLeavesNoOtherPersonsPassword() throws Exception {
        HomeActivity home = signInAndSetGesture("13900000063");
        smsSignIn(server, register(server, "13900000064", "word5678"), "13900000064");
        assertEquals("13900000064", AESEncryptorUtils.decode(CIPApplication.sApp.getString("gesture_phone")));
        assertEquals(AESEncryptorUtils.decode(CIPApplication.sApp.getString("userId")), CIPApplication.sApp.getString("userId_1"));
        GestureSettingActivity setting = switchOn(home, "pass1234");
        assertFalse(((CheckBox) setting.findViewById(R.id.gesture_setting_cb)).isChecked());
        assertNull(shadowOf(setting).getNextStartedActivityForResult());
    }

    /** After another person signs in and out, the Mine avatar opens the login, not the first person's lock. */
    @Test
    public void anotherPersonsSignInTakesTheLockOff() throws Exception {
        signInAndSetGesture("13900000065");
        smsSignIn(server, register(server, "13900000066", "word5678"), "13900000066");
        HomeActivity home = home();
        signOut(home);
        pause();
        tapAvatar(home, NewLoginActivity.class);
    }

    @Test
    public void fiveWrongDrawsSwitchToThePasswordLogin() throws Exception {
        HomeActivity home = signInAndSetGesture("13900000062");
        pause();
        GestureActivity check = tapAvatar(home, GestureActivity.class);
        for (int left = 4; left > 0; left--) {
            draw(check, 0, 3, 6, 7);
            assertEquals("还剩" + left + "次验证机会", text(check, R.id.login_toast));
        }
        draw(check, 0, 3, 6, 7);
        assertEquals("手势密码错误，已切换密码登录", toast());
        assertTrue(check.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertFalse(CIPApplication.sApp.isLogin());
        String id = CIPApplication.sApp.getString("userId_1");
        assertFalse(new CIPAccountDao(check).getAccountByUserId(id).getErrorTime().isEmpty());
    }
}
