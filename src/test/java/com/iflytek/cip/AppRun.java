package com.iflytek.cip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.activity.BeforeWelcomeActivity;
import com.iflytek.cip.activity.HomeActivity;
import com.iflytek.cip.activity.SettingActivity;
import com.iflytek.cip.activity.WelcomeActivity;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.activity.squser.NewMsgLoginActivity;
import com.iflytek.cip.activity.squser.NewRegisterActivity;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.server.StandInServer;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.MessageBus;
import com.squareup.otto.Bus;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a person would for the screen tests: the launcher chain to the home screen
 * (consent already given), taps and typing, the screens each tap starts, and waiting for the
 * stand-in's replies over 127.0.0.1.
 */
public final class AppRun {

    /** The intent each screen started for a result was asked with. */
    private static final Map<Activity, Intent> REQUESTS = new WeakHashMap<>();

    /** The app (one per test) the statics below were last cleared for. */
    private static CIPApplication sApp;

    private AppRun() {
    }

    /** Starts the stand-in and points the app at it. */
    public static StandInServer startServer() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty("server.url", server.baseUrl());
        return server;
    }

    /** Stops the stand-in; the test's screens leave the app's message bus with it. */
    public static void stopServer(StandInServer server) {
        server.stop();
        System.clearProperty("server.url");
        clearStatics();
    }

    /** Launcher → WelcomeActivity → HomeActivity, with consent given on an earlier start. */
    public static HomeActivity home() {
        freshProcess();
        CIPApplication.sApp.setString("user_authorization", "authorization");
        Activity before = Robolectric.buildActivity(BeforeWelcomeActivity.class).setup().get();
        Activity welcome = start(shadowOf(before).getNextStartedActivity(), WelcomeActivity.class);
        idle(3);
        return start(shadowOf(welcome).getNextStartedActivity(), HomeActivity.class);
    }

    /**
     * The toast helper keeps its last toast in statics to drop repeats; a new app process starts
     * without one, but the test JVM keeps them from the test before (whose clock was later).
     * Likewise the screens of the test before are still registered on the app's message bus, and
     * the double-tap guard still holds the time of its last tap.
     */
    private static void freshProcess() {
        if (sApp == CIPApplication.sApp) {
            return;     // the same test (app process) as the last call
        }
        sApp = CIPApplication.sApp;
        clearStatics();
    }

    private static void clearStatics() {
        try {
            Field last = BaseToast.class.getDeclaredField("sToast");
            last.setAccessible(true);
            last.set(null, null);
            Field handlers = Bus.class.getDeclaredField("handlersByType");
            handlers.setAccessible(true);
            ((Map<?, ?>) handlers.get(MessageBus.getBusInstance())).clear();
            Field lastClick = CommUtil.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in on the 法人 tab of the login screen the home screen's centre button opens. */
    public static void legalSignIn(String user, String password) {
        Activity login = tap(home(), R.id.home_menu_speech, NewLoginActivity.class);
        click(login, R.id.newLegalLogin);
        type(login, R.id.newUserName, user);
        type(login, R.id.login_editPassword, password);
        click(login, R.id.login_btn);
        awaitToast("登录成功");
    }

    /** Signs in on the login screen the home screen's centre button opens; returns home. */
    public static HomeActivity signIn(String user, String password) {
        HomeActivity home = home();
        pause();
        Activity login = tap(home, R.id.home_menu_speech, NewLoginActivity.class);
        type(login, R.id.newUserName, user);
        type(login, R.id.login_editPassword, password);
        click(login, R.id.login_btn);
        awaitToast("登录成功");
        pause();
        return home;
    }

    /** A new person registers from the login screen the centre button opens; returns that screen. */
    public static NewLoginActivity register(StandInServer server, String phone, String password) {
        pause();
        NewLoginActivity login = tap(home(), R.id.home_menu_speech, NewLoginActivity.class);
        NewRegisterActivity register = tapForResult(login, R.id.register_text, NewRegisterActivity.class);
        type(register, R.id.newUserName, phone);
        click(register, R.id.getCode);
        awaitToast("验证码已发送，请耐心等待");
        type(register, R.id.login_certify_code, server.backend().lastSmsCode(phone));
        type(register, R.id.login_editPassword, password);
        type(register, R.id.login_editPassword_again, password);
        click(register, R.id.register_checkbox);
        click(register, R.id.register_user);
        awaitToast("注册成功，正在为你跳转登录页");
        idle(3);
        finishTo(login, register);
        return login;
    }

    /** Signs in on the login screen's SMS sign-in with the code the stand-in sent. */
    public static void smsSignIn(StandInServer server, Activity login, String phone) {
        NewMsgLoginActivity sms = tapForResult(login, R.id.msg_login_tv, NewMsgLoginActivity.class);
        type(sms, R.id.login_editPassword, phone);
        click(sms, R.id.getCode);
        awaitToast("验证码已发送，请耐心等待");
        type(sms, R.id.login_certify_code, server.backend().lastSmsCode(phone));
        click(sms, R.id.next_done);
        awaitToast("登录成功");
        finishTo(login, sms);
    }

    /** Signs out from the settings the centre button opens. */
    public static void signOut(HomeActivity home) {
        pause();
        SettingActivity settings = tap(home, R.id.home_menu_speech, SettingActivity.class);
        click(settings, R.id.exit_login);
        clickInPopup(R.id.dialog_btnOK);
        awaitToast("退出成功");
    }

    /** The centre button ignores a second tap within a second (CommUtil.isFastClick). */
    public static void pause() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity an intent names, checking it is the expected screen. */
    public static <T extends Activity> T start(Intent intent, Class<T> expected) {
        assertNotNull("no screen started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The screen a tap on {@code id} in {@code from} starts. */
    public static <T extends Activity> T tap(Activity from, int id, Class<T> expected) {
        click(from, id);
        return start(shadowOf(from).getNextStartedActivity(), expected);
    }

    /** The screen a tap starts for a result; the result is handed back by {@link #finishTo}. */
    public static <T extends Activity> T tapForResult(Activity from, int id, Class<T> expected) {
        click(from, id);
        return startedForResult(from, expected);
    }

    /** The screen {@code from} last started for a result. */
    public static <T extends Activity> T startedForResult(Activity from, Class<T> expected) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("no screen started, expected " + expected.getSimpleName(), next);
        T started = start(next.intent, expected);
        REQUESTS.put(started, next.intent);
        return started;
    }

    /** Hands a finished screen's result back to the screen that started it. */
    public static void finishTo(Activity caller, Activity finished) {
        assertTrue(finished.getClass().getSimpleName() + " did not finish", finished.isFinishing());
        shadowOf(caller).receiveResult(REQUESTS.remove(finished), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle(1);
    }

    /** Taps a view; the toasts shown before it are forgotten. */
    public static void click(Activity activity, int id) {
        ShadowToast.reset();
        View view = activity.findViewById(id);
        assertTrue(view + " is disabled", view.isEnabled() && view.isShown());
        assertTrue(view.performClick());
        idle(0);
    }

    /** Each shown row beside this one keeps a height, so none is squeezed to 0 px at the foot. */
    public static void assertRowsHaveHeight(View anyRow) {
        ViewGroup rows = (ViewGroup) anyRow.getParent();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            assertTrue(row.toString(), row.getVisibility() == View.GONE || row.getHeight() > 0);
        }
    }

    /** Where the view stands on the screen. */
    public static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** The two views stand side by side on the screen: their bounds overlap vertically. */
    public static boolean inOneRow(Activity screen, int field, int control) {
        Rect a = onScreen(screen.findViewById(field));
        Rect b = onScreen(screen.findViewById(control));
        return b.height() > 0 && a.top < b.bottom && b.top < a.bottom;
    }

    /** The contrast ratio (WCAG) of a text's colour on the nearest plain fill behind it. */
    public static double contrast(TextView text) {
        int back = Color.WHITE;
        for (View v = text; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            Drawable fill = v.getBackground() == null ? null : v.getBackground().getCurrent();
            if (fill instanceof ColorDrawable || fill instanceof GradientDrawable) {
                back = fill instanceof ColorDrawable ? ((ColorDrawable) fill).getColor()
                        : ((GradientDrawable) fill).getColor().getDefaultColor();
                break;
            }
        }
        double a = luminance(text.getCurrentTextColor()) + 0.05;
        double b = luminance(back) + 0.05;
        return Math.max(a, b) / Math.min(a, b);
    }

    private static double luminance(int color) {
        double sum = 0;
        int[] parts = {Color.red(color), Color.green(color), Color.blue(color)};
        double[] weights = {0.2126, 0.7152, 0.0722};
        for (int i = 0; i < 3; i++) {
            double c = parts[i] / 255.0;
            sum += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return sum;
    }

    /** The pop-up window showing last (confirm dialogs). */
    public static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no pop-up showing", popup != null && popup.isShowing());
        return popup.getContentView();
    }

    /** Taps a view in the pop-up window showing last. */
    public static void clickInPopup(int id) {
        View view = popup().findViewById(id);
        ShadowToast.reset();
        assertTrue(view.performClick());
        idle(0);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper (and its clock) until the condition holds, waiting for the stand-in. */
    public static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what + " (last toast: " + toast() + ")", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the screen shows this toast. */
    public static void awaitToast(String text) {
        await("toast " + text + " (last: " + toast() + ")", () -> text.equals(toast()));
    }

    /** Runs the looper's clock forward by some seconds, letting background replies land. */
    public static void idle(int seconds) {
        for (int i = 0; i <= seconds * 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
