/*
 * Tests the Mine tab for signed-in and signed-out people, and supplies two helpers that other
 * tests share. freshClicks resets CommUtil's tap throttle, and mineTab opens the tab and returns
 * its view. Each test starts its own StandInServer and resets the throttle first. The signed-in
 * tests check the account name, text contrast, the certification badge, the two life services and
 * the elder-care banner. The signed-out tests sign in from the avatar, by password or by SMS, and
 * then check that the badge opens the certification screen.
 */
package com.iflytek.cip.fragment;

import static com.iflytek.cip.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.HomeActivity;
import com.iflytek.cip.activity.OldShowActivityTwo;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.activity.squser.NewMyCertification;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.server.StandInServer;
import com.iflytek.cip.util.CommUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The Mine tab of a signed-in person, filled from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OriginalMineFragmentTest {

    /**
     * Per-test server; the account, its services and the sign-ins are all answered by it.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
        OriginalMineFragmentTest.freshClicks();
    }

    @After
    public void stopServer() {
        AppRun.stopServer(server);
    }

    /**
     * CommUtil drops a tap within a second of the last one; the test JVM keeps the last tap's
     * time from the test before (whose clock was later), a new app process starts without it.
     */
    public static void freshClicks() {
        // lastClickTime is a private static field, so reflection sets it to 0, which makes the
        // next tap count as the first. A missing field fails the test as an AssertionError.
        try {
            Field last = CommUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in, starts the app again and opens the Mine tab; returns the tab's view. */
    public static View mineTab(HomeActivity home) {
        // Only taps the bottom bar's Mine item and idles. The fragment is then looked up by the
        // tag "mine", so a different tag would make findFragmentByTag return null and getView
        // throw.
        click(home, R.id.home_menu_mine);
        idle(2);
        return home.getSupportFragmentManager().findFragmentByTag("mine").getView();
    }

    @Test
    public void mineTabShowsTheAccountAndItsServices() {
        signIn("zhangsan", "abc12345");
        HomeActivity home = home();
        View mine = mineTab(home);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.loginLin).getVisibility());
        assertEquals("zhangsan", ((TextView) mine.findViewById(R.id.loginName)).getText().toString());
        // 选中与未选中的页签文字都看得清
        assertTrue(contrast(home.findViewById(R.id.home_menu_mine_txt)) >= 4.5);
        assertTrue(contrast(home.findViewById(R.id.home_menu_home_txt)) >= 4.5);
        // 标题栏上的设置按钮现出形状：与白色标题栏不同色
        assertNotEquals(((ColorDrawable) mine.findViewById(R.id.loginHead).getBackground()).getColor(),
                ((GradientDrawable) ((ImageView) mine.findViewById(R.id.btn_setting)).getDrawable()).getColor().getDefaultColor());
        // not yet certified, no labels chosen
        assertEquals(View.VISIBLE, mine.findViewById(R.id.weirenzheng).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.no_label_tv).getVisibility());
        // "my life": the stand-in's Mine page services
        AdapterView<?> life = mine.findViewById(R.id.horizontal_lv);
        // Two entries, the number of Mine page services the server returns for this account.
        assertEquals(2, life.getAdapter().getCount());
        // born 1990: no elder-care banner
        assertEquals(View.GONE, mine.findViewById(R.id.old_care).getVisibility());
        // The toUse button is hidden along with the banner.
        assertFalse(mine.findViewById(R.id.toUse).isShown());
    }

    @Test
    public void personOverFiftySeesTheElderCareBanner() {
        signIn("wangwu", "abc12345");
        HomeActivity home = home();
        View mine = mineTab(home);
        View banner = mine.findViewById(R.id.old_care);
        // Both isShown and a positive height are required, so the banner must be visible and
        // actually take up space.
        assertTrue(banner.isShown() && banner.getHeight() > 0);
        assertTrue(mine.findViewById(R.id.toUse).isShown());
        click(home, R.id.toUse);
        // toUse starts OldShowActivityTwo for a result, which is read from the shadow's record of
        // started activities.
        assertEquals(OldShowActivityTwo.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void signedOutTabOffersTheLoginAndThenTheCertification() {
        HomeActivity home = home();
        View mine = mineTab(home);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.unLoginLin).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.loginLin).getVisibility());

        // signed in from the tab's avatar, the badge opens the certification screen at once
        pause();
        Activity login = tapForResult(home, R.id.unLoginHead, NewLoginActivity.class);
        type(login, R.id.newUserName, "zhangsan");
        type(login, R.id.login_editPassword, "abc12345");
        click(login, R.id.login_btn);
        awaitToast("登录成功");
        // Sign-in goes through the server, so the test waits for the tab to update itself and show
        // the uncertified badge.
        await("not certified", () -> mine.findViewById(R.id.weirenzheng).isShown());
        pause();
        // Empties the shadow's record of started activities, so the only one left to find is the
        // one the badge starts next.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the screens started before
        }
        tap(home, R.id.weirenzheng, NewMyCertification.class);
    }

    @Test
    public void smsSignInFromTheAvatarHoldsThePerson() {
        // The account is first created on the server, so that the SMS sign-in below finds a
        // registered phone.
        register(server, "13900000051", "pass1234");
        HomeActivity home = home();
        View mine = mineTab(home);
        pause();
        Activity login = tapForResult(home, R.id.unLoginHead, NewLoginActivity.class);
        smsSignIn(server, login, "13900000051");
        await("not certified", () -> mine.findViewById(R.id.weirenzheng).isShown());
        assertEquals("13900000051", ((TextView) mine.findViewById(R.id.loginName)).getText().toString());
        // After an SMS sign-in, new_login_user_type holds "1".
        assertEquals("1", CIPApplication.sApp.getString("new_login_user_type"));
        pause();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the screens started before
        }
        tap(home, R.id.weirenzheng, NewMyCertification.class);
    }
}
