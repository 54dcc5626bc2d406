/*
 * Robolectric tests of HallWebActivity, opened through PageBridge with state placed in the default
 * SharedPreferences. With a stored userId and token, the hall loads a sign-on address that carries
 * the token; without them, it loads the open hall. The page's "BsdtPlugin" "userInfo" call answers
 * with loadtype "2" for a signed-in user. When nobody is signed in, that call starts
 * NewLoginActivity for a result, and it is answered once the login result is delivered.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.iflytek.cip.activity.squser.NewLoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * The online service hall (HallWebActivity) opens the hall page, signed on with the user's
 * token when someone is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class HallWebTest {

    /**
     * The class name is passed to PageBridge.open, which starts the activity by name.
     */
    private static final String HALL = "com.iflytek.cip.activity.HallWebActivity";

    @Test
    public void signedInUserIsSignedOnToTheHall() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the values are in place before the activity reads them
        // at open.
        prefs.edit().putString("userId", "u1").putString("user_token", "tok-7")
                .putString("new_user_bean", "{\"baseInfo\":{\"userId\":\"u1\",\"account\":\"13800000001\",\"userType\":\"1\"}}")
                .commit();
        PageBridge page = new PageBridge(PageBridge.open(HALL, new Intent()));
        // The token, not the user id, fills the userId parameter; userType "1" comes from the
        // stored new_user_bean, and redirectUrl is the open hall address.
        assertEquals("http://hall.example:8800/bsdt-h5/user/appLoginForLy.do?userId=tok-7&userType=1"
                        + "&redirectUrl=http://hall.example:8800/bsdt-h5/ywt-hall?mode=app",
                shadowOf(page.webView()).getLastLoadedUrl());
    }

    @Test
    public void signedInUserWithoutAStoredProfileGetsTheUserInfo() throws Exception {
        // No new_user_bean is stored here; userId and token alone are enough for userInfo to
        // answer.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("userId", "u1").putString("user_token", "tok-7").commit();
        PageBridge page = new PageBridge(PageBridge.open(HALL, new Intent()));
        JSONObject info = new JSONObject(page.call("BsdtPlugin", "userInfo", "u1", "{}").getString("message"));
        assertEquals("2", info.getString("loadtype"));
    }

    @Test
    public void visitorSeesTheOpenHall() throws Exception {
        Activity hall = PageBridge.open(HALL, new Intent());
        PageBridge page = new PageBridge(hall);
        assertEquals("http://hall.example:8800/bsdt-h5/ywt-hall?mode=app", shadowOf(page.webView()).getLastLoadedUrl());

        // the page asks who the user is: sign-in opens, and signing in answers the page
        page.send("BsdtPlugin", "userInfo", "h1", "{}");
        // Advancing the main looper 800 ms runs work the call posted with a delay, including the
        // start of the login screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        ShadowActivity.IntentForResult login = shadowOf(hall).getNextStartedActivityForResult();
        assertEquals(NewLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The credentials are stored before the result is delivered, so they are in place when the
        // hall handles the login result.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("userId", "u1").putString("user_token", "tok-7").commit();
        shadowOf(hall).receiveResult(login.intent, Activity.RESULT_OK, null);
        // The answer to callback h1 arrives only after the login result, and it is awaited rather
        // than read at once.
        assertEquals("2", new JSONObject(page.await("h1").getString("message")).getString("loadtype"));
    }
}
