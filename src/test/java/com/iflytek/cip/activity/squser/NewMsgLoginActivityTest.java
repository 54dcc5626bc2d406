/*
 * Drives the SMS sign-in screen from start to finish against a StandInServer that is started
 * before each test and stopped after it, so each test begins with a new backend. The success path
 * requests a code, reads the code the server recorded for the phone, and checks the login state
 * and the two encrypted copies of the phone kept by the application. The refusal path checks the
 * validation toasts, then shows that a wrong code leaves the screen open and the person signed
 * out.
 */
package com.iflytek.cip.activity.squser;

import static com.iflytek.cip.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.JobRunAccess;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign in with an SMS code; an empty phone field and a wrong code are refused. */
@RunWith(RobolectricTestRunner.class)
public class NewMsgLoginActivityTest {

    /**
     * Set in startServer before each test and handed to AppRun.stopServer after it; its backend is
     * where the issued SMS codes are read from.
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

    @Test
    public void signsInWithTheCodeTheServerSent() {
        // While signed out, the home centre button leads to the login screen. The SMS screen is
        // then opened for a result, so that finishTo can later hand its result back to login.
        NewLoginActivity login = tap(home(), R.id.home_menu_speech, NewLoginActivity.class);
        NewMsgLoginActivity sms = tapForResult(login, R.id.msg_login_tv, NewMsgLoginActivity.class);
        type(sms, R.id.login_editPassword, "13800000001");
        idle(0);
        assertTrue(inOneRow(sms, R.id.login_editPassword, R.id.delete_phone));
        assertTrue(inOneRow(sms, R.id.login_certify_code, R.id.getCode));
        // The code request goes to the server, so its toast is awaited. The local field checks in
        // the other test are read at once with toast().
        click(sms, R.id.getCode);
        awaitToast("验证码已发送，请耐心等待");
        // The code is taken from the server's record for this number instead of being fixed, so
        // the test follows whatever code the backend issued.
        type(sms, R.id.login_certify_code, server.backend().lastSmsCode("13800000001"));
        JobRunAccess.touch(sms, sms.findViewById(R.id.next_done));
        awaitToast("登录成功");
        assertTrue(CIPApplication.sApp.isLogin());
        assertEquals("zhangsan", CIPApplication.sApp.getString("loginName"));
        // the phone is kept twice, and the stored texts don't show that they are the same
        String phone = CIPApplication.sApp.getString("userPhone");
        assertEquals("13800000001", AESEncryptorUtils.decode(phone));
        assertEquals("13800000001", AESEncryptorUtils.decode(CIPApplication.sApp.getString("gesture_phone")));
        assertNotEquals(phone, CIPApplication.sApp.getString("gesture_phone"));
        // finishTo hands the SMS screen's result back to the login screen, which is then expected
        // to finish too, closing the whole sign-in flow.
        finishTo(login, sms);
        assertTrue(login.isFinishing());
    }

    @Test
    public void refusesAnEmptyPhoneFieldAndAWrongCode() {
        NewLoginActivity login = tap(home(), R.id.home_menu_speech, NewLoginActivity.class);
        NewMsgLoginActivity sms = tapForResult(login, R.id.msg_login_tv, NewMsgLoginActivity.class);
        // A single space serves as the empty phone. The next-step check reports a missing phone,
        // while the code request reports an invalid one, so the two buttons judge the same text
        // differently.
        type(sms, R.id.login_editPassword, " ");
        type(sms, R.id.login_certify_code, "123456");
        click(sms, R.id.next_done);
        assertEquals("请输入手机号", toast());
        click(sms, R.id.getCode);
        assertEquals("请输入正确的手机号", toast());

        type(sms, R.id.login_editPassword, "13800000001");
        click(sms, R.id.getCode);
        awaitToast("验证码已发送，请耐心等待");
        String code = server.backend().lastSmsCode("13800000001");
        // Sends a code that cannot match the issued one: 654321 if the server happened to issue
        // 123456, otherwise 123456.
        type(sms, R.id.login_certify_code, code.equals("123456") ? "654321" : "123456");
        click(sms, R.id.next_done);
        awaitToast("验证码错误或已过期");
        assertFalse(CIPApplication.sApp.isLogin());
        // The rejected screen stays open so the person can try again.
        assertFalse(sms.isFinishing());
    }
}
