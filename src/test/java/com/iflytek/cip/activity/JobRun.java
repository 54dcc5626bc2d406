package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the app the way a person does for the job tests: the stand-in on 127.0.0.1, the start from
 * WelcomeActivity with the consent given, and the sign-in screen.
 */
final class JobRun {

    static StandInServer server;

    private JobRun() {
    }

    /**
     * One stand-in for all the job tests in this JVM: requests still under way from an earlier
     * test then meet the state (accounts, tokens) they were made with.
     */
    static synchronized void startServer() throws Exception {
        if (server == null) {
            server = StandInServer.start(0);
        }
        System.setProperty("server.url", server.baseUrl());
    }

    static void stopServer() {
        System.clearProperty("server.url");
    }

    /** Runs the main looper (and lets worker threads answer) until done, or fails after 40 s. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 40000;
        boolean ok;
        while (!(ok = done.call()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", ok);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A finger pressed and lifted at the view's centre in its window (the activity's or a pop-up's),
     * once the page is scrolled to it as a person does: the view must then be on screen and uncovered.
     */
    static void touch(Activity activity, View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(1000);
    }

    /** Screens started by the job tests, closed before the next test starts the app again. */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /**
     * Closes the screens an earlier test left open, so that they leave the shared buses and stop
     * answering for the new run.
     */
    private static void closeEarlierScreens() {
        for (ActivityController<?> controller : OPEN) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already closed
            }
        }
        OPEN.clear();
    }

    /** A later start: the consent was given, and so was what the system asked for. */
    static void consentGiven() {
        CIPApplication.sApp.setString("user_authorization", "authorization");
        // what the person allows when the system asks for storage access and the phone state
        shadowOf(CIPApplication.sApp).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** A later start (the consent already given): WelcomeActivity sets the app up and opens home. */
    static HomeActivity startHome() throws Exception {
        closeEarlierScreens();
        consentGiven();
        ActivityController<WelcomeActivity> welcomeController = Robolectric.buildActivity(WelcomeActivity.class).setup();
        OPEN.add(welcomeController);
        final WelcomeActivity welcome = welcomeController.get();
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            idle(500);
            next[0] = shadowOf(welcome).getNextStartedActivity();
            return next[0] != null;
        });
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        HomeActivity home = start(next[0]);
        idle(2000);
        return home;
    }

    /** Signs in on the sign-in screen the intent opens, with a phone and password the stand-in knows. */
    static NewLoginActivity signIn(Intent toLogin, String phone, String password) throws Exception {
        assertEquals(NewLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        final NewLoginActivity login = start(toLogin);
        ((EditText) login.findViewById(R.id.newUserName)).setText(phone);
        ((EditText) login.findViewById(R.id.login_editPassword)).setText(password);
        CheckBox agree = login.findViewById(R.id.login_check);
        if (agree != null && !agree.isChecked()) {
            agree.setChecked(true);
        }
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> CIPApplication.sApp.isLogin() && CIPApplication.sApp.getString("new_user_bean").length() > 0);
        return login;
    }

    /**
     * From home, what the centre tab opens: the sign-in screen for a signed-out person (who signs
     * in), then the settings.
     */
    static SettingActivity openSettings(HomeActivity home) throws Exception {
        if (!CIPApplication.sApp.isLogin()) {
            signIn(new Intent(home, NewLoginActivity.class), "13800000001", "abc12345");
        }
        return start(new Intent(home, SettingActivity.class));
    }
}
