/*
 * Signs in, builds the new profile screen directly with Robolectric, and opens the phone-change
 * screen for result. A number already bound to an account is refused as soon as a code is
 * requested. A free number gets a code, which the test reads from the server backend instead of a
 * real SMS. On success the app is signed out and the profile finishes. Signing in with the new
 * number returns the same login name, so the account itself is unchanged.
 */
package com.iflytek.cip.activity.squser;

import static com.iflytek.cip.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.JobRunAccess;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Change the bound phone from the profile; the person signs in again with the new one. */
@RunWith(RobolectricTestRunner.class)
public class NewChangePhoneActivityTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        AppRun.stopServer(server);
    }

    @Test
    public void changesThePhoneAndSignsInWithIt() {
        signIn("zhangsan", "abc12345");
        // the profile screen of the new user centre (the Mine tab's avatar opens it)
        NewMyInfoActivity profile = Robolectric.buildActivity(NewMyInfoActivity.class).setup().get();
        NewChangePhoneActivity change = tapForResult(profile, R.id.user_phone, NewChangePhoneActivity.class);
        type(change, R.id.login_editPassword, "13800000002");
        click(change, R.id.getCode);
        awaitToast("该手机号已被使用");

        type(change, R.id.login_editPassword, "13900000031");
        // Runs the main-thread work queued by typing, so the delete_phone button is shown before
        // the row check.
        idle(0);
        assertTrue(inOneRow(change, R.id.login_editPassword, R.id.delete_phone));
        assertTrue(inOneRow(change, R.id.login_certify_code, R.id.getCode));
        click(change, R.id.getCode);
        awaitToast("验证码已发送，请耐心等待");
        type(change, R.id.login_certify_code, server.backend().lastSmsCode("13900000031"));
        JobRunAccess.touch(change, change.findViewById(R.id.next_done));
        awaitToast("修改成功，请重新登录");
        // Returning the change screen's result to the profile is what makes the profile finish as
        // well.
        finishTo(profile, change);
        assertFalse(CIPApplication.sApp.isLogin());
        assertTrue(profile.isFinishing());

        signIn("13900000031", "abc12345");
        assertEquals("zhangsan", CIPApplication.sApp.getString("loginName"));
    }
}
