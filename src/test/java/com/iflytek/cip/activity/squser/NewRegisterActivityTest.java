/*
 * Walks registration from the login screen against one StandInServer that both tests share,
 * started once before the class and stopped after it. The two tests use different phone numbers,
 * so each reads only the code it requested. The success path requests a code and reads it from the
 * server's record. It fills the form, ticks the agreements, and after the success toast returns to
 * the login screen with the phone filled in. It then signs in with the new password. The refusal
 * path covers a phone that is too short and a code that does not match.
 */
package com.iflytek.cip.activity.squser;

import static com.iflytek.cip.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.HomeActivity;
import com.iflytek.cip.activity.JobRunAccess;
import com.iflytek.cip.activity.LoginActivityTest;
import com.iflytek.cip.activity.ProtocolActivity;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new person registers from the login screen with the SMS code the server sent. */
@RunWith(RobolectricTestRunner.class)
public class NewRegisterActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer(server);
    }

    /** Home → centre button (logged out) → login → register. */
    private NewRegisterActivity openRegister(NewLoginActivity[] login) {
        HomeActivity home = home();
        login[0] = tap(home, R.id.home_menu_speech, NewLoginActivity.class);
        return tapForResult(login[0], R.id.register_text, NewRegisterActivity.class);
    }

    /**
     * Both password fields get the same value, so the confirmation always matches in these tests.
     */
    private void fill(NewRegisterActivity register, String phone, String code, String password) {
        type(register, R.id.newUserName, phone);
        type(register, R.id.login_certify_code, code);
        type(register, R.id.login_editPassword, password);
        type(register, R.id.login_editPassword_again, password);
    }

    @Test
    public void registersWithTheIssuedCodeAndSignsIn() {
        NewLoginActivity[] login = new NewLoginActivity[1];
        NewRegisterActivity register = openRegister(login);
        // The phone's clear button stays hidden while the field is empty and is shown once a
        // number is typed.
        assertEquals(View.GONE, register.findViewById(R.id.phone_delete).getVisibility());
        type(register, R.id.newUserName, "13900000011");
        idle(0);
        assertTrue(register.findViewById(R.id.phone_delete).isShown());
        assertTrue(inOneRow(register, R.id.newUserName, R.id.phone_delete));
        assertTrue(inOneRow(register, R.id.login_certify_code, R.id.getCode));
        click(register, R.id.getCode);
        awaitToast("验证码已发送，请耐心等待");
        // 4.5 is the WCAG minimum contrast ratio for normal text; the get-code button must still
        // meet it in its state after sending.
        assertTrue(contrast(register.findViewById(R.id.getCode)) >= 4.5);
        String code = server.backend().lastSmsCode("13900000011");

        fill(register, "13900000011", code, "pass1234");
        // 勾选框与协议文字读作一句；勾选框按下即勾选，两份协议各自打开
        for (int words : new int[] {R.id.register_txtAccept, R.id.register_txtProtocol, R.id.register_txtSecrect}) {
            assertTrue(inOneRow(register, R.id.register_checkbox, words));
        }
        // Each agreement link opens ProtocolActivity, and the returned title tells which of the
        // two agreements it shows.
        assertEquals("用户协议", LoginActivityTest.opened(register, R.id.register_txtProtocol, ProtocolActivity.class));
        assertEquals("隐私协议", LoginActivityTest.opened(register, R.id.register_txtSecrect, ProtocolActivity.class));
        JobRunAccess.touch(register, register.findViewById(R.id.register_checkbox));
        assertTrue(((CheckBox) register.findViewById(R.id.register_checkbox)).isChecked());
        click(register, R.id.register_user);
        awaitToast("注册成功，正在为你跳转登录页");
        // The success toast announces a move to the login page, so idle time is given for that
        // return to happen before finishTo.
        idle(3);
        finishTo(login[0], register);
        // Registration hands the phone back to the login screen, which places it in its user-name
        // field.
        assertEquals("13900000011", text(login[0], R.id.newUserName));

        type(login[0], R.id.login_editPassword, "pass1234");
        click(login[0], R.id.login_btn);
        awaitToast("登录成功");
        assertTrue(CIPApplication.sApp.isLogin());
        assertTrue(login[0].isFinishing());
    }

    @Test
    public void refusesAWrongCodeAndAnUnusablePhone() {
        NewLoginActivity[] login = new NewLoginActivity[1];
        NewRegisterActivity register = openRegister(login);
        // Seven digits is too short for a phone number, so the code request is refused locally.
        type(register, R.id.newUserName, "1390000");
        click(register, R.id.getCode);
        assertEquals("请输入正确的手机号", toast());

        type(register, R.id.newUserName, "13900000012");
        click(register, R.id.getCode);
        awaitToast("验证码已发送，请耐心等待");
        // Sends any code except the issued one: 111111 if the server happened to issue 000000,
        // otherwise 000000.
        fill(register, "13900000012", "000000".equals(server.backend().lastSmsCode("13900000012")) ? "111111" : "000000",
                "pass1234");
        // The box is ticked so that the code is the only thing wrong with the form.
        click(register, R.id.register_checkbox);
        click(register, R.id.register_user);
        awaitToast("验证码错误或已过期");
        assertFalse(register.isFinishing());
    }
}
