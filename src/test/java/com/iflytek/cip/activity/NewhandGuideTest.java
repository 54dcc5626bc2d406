/*
 * Runs one full scenario under Robolectric. It registers a new number against a fresh server,
 * signs in with it, leaves the home tab and comes back, then walks the guide from its first step
 * to its last. Each test gets its own server from AppRun in startServer and releases it in
 * stopServer, so the SMS code read from the backend belongs to this run only. The helper next
 * chains the steps: it taps a step's button, checks that the step finishes, and starts the Intent
 * that step fired carrying the expected "flag".
 */
package com.iflytek.cip.activity;

import static com.iflytek.cip.AppRun.await;
import static com.iflytek.cip.AppRun.awaitToast;
import static com.iflytek.cip.AppRun.click;
import static com.iflytek.cip.AppRun.finishTo;
import static com.iflytek.cip.AppRun.home;
import static com.iflytek.cip.AppRun.idle;
import static com.iflytek.cip.AppRun.start;
import static com.iflytek.cip.AppRun.tap;
import static com.iflytek.cip.AppRun.tapForResult;
import static com.iflytek.cip.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.activity.squser.NewRegisterActivity;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A person who has just registered signs in; when the home tab shows again, the stand-in
 * tells it this is their first sign-in (GET_LOGINWAY), the guide opens and its steps lead on.
 */
@RunWith(RobolectricTestRunner.class)
public class NewhandGuideTest {

    /**
     * Created for each test in startServer; the test reads the SMS code from its backend to finish
     * registering.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        AppRun.stopServer(server);
    }

    /** The step's image a person taps: shown, with a picture. */
    private static ImageView shown(Activity step, int button) {
        // Both checks matter, since a visible view with no drawable would give the person nothing
        // to tap.
        ImageView image = step.findViewById(button);
        assertTrue(image.isShown());
        assertNotNull(image.getDrawable());
        return image;
    }

    /** Taps the view and returns the guide step the tap opened. */
    private static NewhandGuideActivity next(Activity step, int button, int flag) {
        // A step closes itself as it opens the next. "flag" is read with -1 as the default, so a
        // missing extra fails the equality check; next(first, R.id.home_novice_btn, 1), for
        // example, expects the second step to carry flag 1.
        shown(step, button).performClick();
        assertTrue(step.isFinishing());
        Intent intent = shadowOf(step).getNextStartedActivity();
        assertEquals(flag, intent.getIntExtra("flag", -1));
        return start(intent, NewhandGuideActivity.class);
    }

    @Test
    public void newPersonsFirstSignInShowsTheGuide() {
        HomeActivity home = home();
        NewLoginActivity login = tap(home, R.id.home_menu_speech, NewLoginActivity.class);
        NewRegisterActivity register = tapForResult(login, R.id.register_text, NewRegisterActivity.class);
        type(register, R.id.newUserName, "13900000021");
        click(register, R.id.getCode);
        // The code can be read back only after the send request has succeeded, so this waits for
        // the toast confirming the send.
        awaitToast("验证码已发送，请耐心等待");
        // The code comes from the server's backend for the same number, not from a message on the
        // device.
        type(register, R.id.login_certify_code, server.backend().lastSmsCode("13900000021"));
        type(register, R.id.login_editPassword, "pass1234");
        type(register, R.id.login_editPassword_again, "pass1234");
        // The agreement box is ticked before the register button is pressed.
        click(register, R.id.register_checkbox);
        click(register, R.id.register_user);
        awaitToast("注册成功，正在为你跳转登录页");
        // Idles so the timed jump back to login can run, then finishTo returns from the register
        // screen to login.
        idle(3);
        finishTo(login, register);
        // Only the password is typed; the login screen is expected to already hold the registered
        // number.
        type(login, R.id.login_editPassword, "pass1234");
        click(login, R.id.login_btn);
        awaitToast("登录成功");

        // Leaving the home tab and coming back is what makes it ask again, so a plain sign-in is
        // not relied on to open the guide.
        click(home, R.id.home_menu_mine);
        click(home, R.id.home_menu_home);
        // A one-element array lets the lambda hand the Intent out, because a captured local must
        // be effectively final.
        final Intent[] guide = new Intent[1];
        await("the guide", () -> {
            Intent started;
            // Drains every Intent the home screen started, since it may start others, and keeps
            // the last one aimed at the guide.
            while ((started = shadowOf(home).getNextStartedActivity()) != null) {
                if (NewhandGuideActivity.class.getName().equals(started.getComponent().getClassName())) {
                    guide[0] = started;
                }
            }
            return guide[0] != null;
        });
        // The guide begins at step 0, and the steps then run 0, 1, 2 through next.
        assertEquals(0, guide[0].getIntExtra("flag", -1));
        assertFalse(CIPApplication.sApp.getBoolean("homeGuide"));

        NewhandGuideActivity first = start(guide[0], NewhandGuideActivity.class);
        NewhandGuideActivity second = next(first, R.id.home_novice_btn, 1);
        NewhandGuideActivity third = next(second, R.id.more_novice_btn, 2);
        // The third step is the last one: its button finishes it without opening another step,
        // after which appshowpop is set.
        shown(third, R.id.notice_novice_btn).performClick();
        assertTrue(third.isFinishing());
        assertTrue(CIPApplication.sApp.getBoolean("appshowpop"));

        // the menu step: no step opens it, so it is started as a declared screen; a signed-in
        // person's feedback entry opens the settings
        NewhandGuideActivity menu = start(new Intent(home, NewhandGuideActivity.class).putExtra("flag", 5),
                NewhandGuideActivity.class);
        menu.findViewById(R.id.iv_feedback).performClick();
        assertTrue(menu.isFinishing());
        assertEquals(SettingActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
