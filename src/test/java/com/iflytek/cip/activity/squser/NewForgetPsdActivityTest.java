/*
 * From the login screen's forget link, the reset screen takes a phone, an SMS code read from the
 * server backend, and the new password twice. The clear button appears only after the phone is
 * typed. Once the code is sent, the main looper is advanced one minute so the countdown ends, and
 * the button's contrast is checked both during and after. A mismatched repeat is refused locally.
 * On success the screen returns to login with the phone passed along as an extra.
 */
package com.iflytek.cip.activity.squser;

import static com.iflytek.cip.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Reset a forgotten password with an SMS code, then sign in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class NewForgetPsdActivityTest {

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
    public void resetsThePasswordAndSignsInWithTheNewOne() {
        NewLoginActivity login = tap(home(), R.id.home_menu_speech, NewLoginActivity.class);
        NewForgetPsdActivity forget = tapForResult(login, R.id.forget_psw, NewForgetPsdActivity.class);
        assertEquals(View.GONE, forget.findViewById(R.id.phone_delete).getVisibility());
        type(forget, R.id.newUserName, "13800000001");
        idle(0);
        assertTrue(inOneRow(forget, R.id.newUserName, R.id.phone_delete));
        assertTrue(inOneRow(forget, R.id.login_certify_code, R.id.getCode));
        click(forget, R.id.getCode);
        awaitToast("验证码已发送，请耐心等待");
        // 倒计时与结束后的重新发送在页面上都看得清
        TextView getCode = forget.findViewById(R.id.getCode);
        assertTrue(contrast(getCode) >= 4.5);
        // The paused main looper runs the countdown's delayed posts as virtual time moves forward
        // one minute, so the test doesn't really wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("重新发送", getCode.getText().toString());
        assertTrue(contrast(getCode) >= 4.5);
        type(forget, R.id.login_certify_code, server.backend().lastSmsCode("13800000001"));
        type(forget, R.id.login_editPassword, "new12345");
        type(forget, R.id.login_editPassword_again, "new54321");
        click(forget, R.id.complete_done);
        assertEquals("两次密码输入不一致", toast());

        type(forget, R.id.login_editPassword_again, "new12345");
        click(forget, R.id.complete_done);
        awaitToast("修改成功");
        // Lets the delayed return to login fire before the next started activity is read.
        idle(3);
        Intent back = shadowOf(forget).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("13800000001", back.getStringExtra("forget_user_phone"));

        signIn("13800000001", "new12345");
    }
}
