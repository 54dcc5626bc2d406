/*
 * Exercises every path off the classic sign-in screen against a fresh local server for each test.
 * The tests use AppRun's helpers to tap, type and await toasts, and JobRun.touch wherever a real
 * finger event matters (scrolling, focus, what lies under the finger). SMS codes are read from the
 * server's backend for the number used. Tests marked with native graphics also check layout
 * through inOneRow and text contrast. Tests that click the same page more than once sleep on the
 * real clock in between, because the page drops a second click that comes within a second.
 */
package com.iflytek.cip.activity;

import static com.iflytek.cip.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The classic sign-in screen and the screens it leads to: registration (which signs the new
 * person in), the legal person's registration, SMS quick login and the password reset.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        AppRun.stopServer(server);
    }

    /**
     * Opens home first, then builds the classic LoginActivity directly rather than reaching it by
     * a tap.
     */
    private LoginActivity classicLogin() {
        home();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, so a widening button shows
    public void registersAndIsSignedIn() throws Exception {
        RegisterActivity register = tap(classicLogin(), R.id.login_txtRegister, RegisterActivity.class);
        type(register, R.id.register_editUser, "13900000021");
        // The width is taken before sending, so the later assertion shows that the countdown text
        // leaves the code field's width unchanged.
        int codeWidth = register.findViewById(R.id.register_editCode).getWidth();
        click(register, R.id.register_btnCode);
        awaitToast("验证码已发送，请耐心等待");
        // 倒计时与结束后的重新发送都看得清，验证码输入框不被按钮挤窄
        TextView button = register.findViewById(R.id.register_btnCode);
        // 4.5:1 is the WCAG AA minimum contrast for normal text; it is checked both during the
        // countdown and after it.
        assertTrue(contrast(button) >= 4.5);
        assertEquals(codeWidth, register.findViewById(R.id.register_editCode).getWidth());
        // Two minutes of looper time let the countdown run out, so the button shows its resend
        // text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals("重新发送", button.getText().toString());
        assertTrue(contrast(button) >= 4.5);
        // Takes the code the server last issued for this number, as the person would read it from
        // the SMS.
        type(register, R.id.register_editCode, server.backend().lastSmsCode("13900000021"));
        type(register, R.id.register_editPassword, "pass1234");
        type(register, R.id.register_re_editPassword, "pass1234");
        assertTrue(inOneRow(register, R.id.register_editPassword, R.id.register_imageEye));
        assertTrue(inOneRow(register, R.id.register_re_editPassword, R.id.register_re_imageEye));
        assertTrue(inOneRow(register, R.id.register_editUser, R.id.register_userImage));
        // 勾选框与协议文字读作一句；文字按下勾选与取消（勾选框本身的按下被页面的点击处理翻回），协议各自打开
        for (int words : new int[] {R.id.register_txtAccept, R.id.register_txtProtocol, R.id.privacy_protocol_tv}) {
            assertTrue(inOneRow(register, R.id.register_checkbox, words));
        }
        CheckBox agree = register.findViewById(R.id.register_checkbox);
        // The box starts ticked: the first touch on the text unticks it and the second ticks it
        // again.
        JobRun.touch(register, register.findViewById(R.id.register_txtAccept));
        assertFalse(agree.isChecked());
        JobRun.touch(register, register.findViewById(R.id.register_txtAccept));
        assertTrue(agree.isChecked());
        assertTrue(opened(register, R.id.register_txtProtocol, ProtocolActivity.class).endsWith("用户协议"));
        Thread.sleep(1000); // 页面丢弃一秒内的第二次点按（CommUtil.isFastClick，按真实时钟）
        assertEquals("隐私协议", opened(register, R.id.privacy_protocol_tv, CrossActivity.class));
        // 确认密码与密码不同：不注册
        type(register, R.id.register_re_editPassword, "pass1235");
        // Sleeps again so the register click is not dropped as a fast click.
        Thread.sleep(1000);
        click(register, R.id.register_btnRegister);
        awaitToast("两次密码输入不一致");
        // A mismatched confirmation leaves the user signed out.
        assertFalse(CIPApplication.sApp.isLogin());
        type(register, R.id.register_re_editPassword, "pass1234");
        Thread.sleep(1000);
        click(register, R.id.register_btnRegister);
        awaitToast("注册成功");
        assertTrue(CIPApplication.sApp.isLogin());
        // Registration signs in with the phone number as the login name and stores a non-empty
        // token.
        assertEquals("13900000021", CIPApplication.sApp.getString("loginName"));
        assertFalse(CIPApplication.sApp.getString("user_token").isEmpty());
        assertTrue(register.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void registersALegalPersonAndIsSignedIn() {
        LegalPersonRegisterActivity legal = tap(classicLogin(), R.id.login_companyRegister, LegalPersonRegisterActivity.class);
        // 未填完时提交是页面自己设的不可用底色
        assertEquals(R.drawable.bg_login_btn_unable,
                shadowOf(legal.findViewById(R.id.register_btnRegister).getBackground()).getCreatedFromResId());
        // enter rather than type, so each field is also shown to be reachable and focusable by
        // touch.
        enter(legal, R.id.edt_number_user, "qiye2024");
        enter(legal, R.id.edt_number, "13900000031");
        enter(legal, R.id.edt_name, "洛阳某某科技有限公司");
        assertEquals("选择企业证件类型", text(legal, R.id.register_editPassword));
        // Touching this row opens the certificate-type pop-up.
        JobRun.touch(legal, legal.findViewById(R.id.register_relaPass));
        ArrayList<View> found = new ArrayList<>();
        // Rows in the pop-up are found by their visible text.
        popup().findViewsWithText(found, "统一社会信用代码", View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no row reads 统一社会信用代码", found.isEmpty());
        // Touches the text's parent, the row that holds it.
        JobRun.touch(legal, (View) found.get(0).getParent());
        assertEquals("统一社会信用代码", text(legal, R.id.register_editPassword));
        enter(legal, R.id.register_number, "91410300MA44XXXX0W"); // 校验位合 CommUtil.isSHXYDM
        enter(legal, R.id.register_editPassword_pas, "pass1234");
        assertTrue(inOneRow(legal, R.id.register_editPassword_pas, R.id.register_imageEye_pas));
        assertTrue(inOneRow(legal, R.id.edt_code, R.id.tv_send_code));
        JobRun.touch(legal, legal.findViewById(R.id.tv_send_code));
        awaitToast("验证码已发送，请耐心等待");
        enter(legal, R.id.edt_code, server.backend().lastSmsCode("13900000031"));
        // Here the agreement box starts ticked, so no touch is needed before submitting.
        assertTrue(((CheckBox) legal.findViewById(R.id.register_checkbox)).isChecked());
        JobRun.touch(legal, legal.findViewById(R.id.register_btnRegister));
        awaitToast("注册成功");
        assertTrue(CIPApplication.sApp.isLogin());
        assertEquals("qiye2024", CIPApplication.sApp.getString("loginName"));
        // A legal person's sign-in stores the chosen username as the login name and "2" as
        // LOGIN_TYPE.
        assertEquals("2", CIPApplication.sApp.getString("LOGIN_TYPE"));
        assertTrue(legal.isFinishing());
    }

    /** A finger on the link opens the page of this class; its title. */
    public static String opened(Activity activity, int link, Class<?> page) {
        JobRun.touch(activity, activity.findViewById(link));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        return next.getStringExtra("title");
    }

    /** A finger on the field (the page scrolled to it first) focuses it; then the text goes in. */
    private static void enter(Activity activity, int id, String text) {
        JobRun.touch(activity, activity.findViewById(id));
        assertTrue(activity.findViewById(id).hasFocus());
        type(activity, id, text);
    }

    @Test
    public void signsInWithAnSmsCode() {
        LoginActivity login = classicLogin();
        FastLoginActivity fast = tapForResult(login, R.id.tv_fast_login, FastLoginActivity.class);
        type(fast, R.id.edt_number, "13800000001");
        assertTrue(inOneRow(fast, R.id.edt_code, R.id.tv_send_code));
        JobRun.touch(fast, fast.findViewById(R.id.tv_send_code));
        awaitToast("验证码已发送，请耐心等待");
        type(fast, R.id.edt_code, server.backend().lastSmsCode("13800000001"));
        JobRun.touch(fast, fast.findViewById(R.id.btn_login));
        // SMS sign-in ends by finishing the screen, so await polls for that.
        await("signed in", () -> fast.isFinishing());
        assertTrue(CIPApplication.sApp.isLogin());
        assertEquals("zhangsan", CIPApplication.sApp.getString("loginName"));
        assertFalse(CIPApplication.sApp.getString("user_token").isEmpty());
        // Signs in as the account that owns the number, and stores the number under its own key.
        assertEquals("13800000001", CIPApplication.sApp.getString("login_name_value"));
        // Handing the fast-login result back finishes the classic screen as well.
        finishTo(login, fast);
        assertTrue(login.isFinishing());
    }

    @Test
    public void smsSignInAnswersACallerThatAsksForTheUser() {
        // Started directly with app_intent set to LoginActivity; in this mode the screen returns
        // the user info as its result.
        FastLoginActivity fast = Robolectric.buildActivity(FastLoginActivity.class,
                new Intent(CIPApplication.sApp, FastLoginActivity.class).putExtra("app_intent", "LoginActivity")).setup().get();
        type(fast, R.id.edt_number, "13800000001");
        JobRun.touch(fast, fast.findViewById(R.id.tv_send_code));
        awaitToast("验证码已发送，请耐心等待");
        type(fast, R.id.edt_code, server.backend().lastSmsCode("13800000001"));
        JobRun.touch(fast, fast.findViewById(R.id.btn_login));
        await("signed in", () -> fast.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(fast).getResultCode());
        assertTrue(shadowOf(fast).getResultIntent().hasExtra("user_info"));
    }

    @Test
    public void resetsAForgottenPasswordAndSignsInWithIt() {
        LoginActivity login = classicLogin();
        ForgetPassWordActivity forget = tap(login, R.id.login_txtForget, ForgetPassWordActivity.class);
        // Submit shows the disabled background until the form is filled.
        assertEquals(R.drawable.bg_login_btn_unable,
                shadowOf(forget.findViewById(R.id.forget_btnSubmit).getBackground()).getCreatedFromResId());
        type(forget, R.id.forget_editTelephone, "13800000001");
        assertTrue(inOneRow(forget, R.id.forget_editInputCode, R.id.forget_btnCode));
        JobRun.touch(forget, forget.findViewById(R.id.forget_btnCode));
        awaitToast("验证码已发送，请耐心等待");
        type(forget, R.id.forget_editInputCode, server.backend().lastSmsCode("13800000001"));
        type(forget, R.id.forget_editInputPass, "new12345");
        assertTrue(inOneRow(forget, R.id.forget_editInputPass, R.id.forget_imageEye));
        assertTrue(inOneRow(forget, R.id.resetpass_checkbox, R.id.resetpass_txtAccept));
        JobRun.touch(forget, forget.findViewById(R.id.forget_btnSubmit));
        await("password reset", () -> forget.isFinishing());
        assertEquals("密码设置成功", toast());

        // A new login screen checks that the old password now fails and that the new one works.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(inOneRow(again, R.id.personal_login, R.id.company_login));
        assertTrue(inOneRow(again, R.id.login_editUser, R.id.login_clear));
        assertTrue(inOneRow(again, R.id.login_editPassword, R.id.login_imageEye));
        type(again, R.id.login_editUser, "zhangsan");
        type(again, R.id.login_editPassword, "abc12345");
        click(again, R.id.login_btnLogin);
        awaitToast("用户名或密码错误");
        type(again, R.id.login_editPassword, "new12345");
        JobRun.touch(again, again.findViewById(R.id.login_btnLogin));
        awaitToast("登录成功");
        assertTrue(CIPApplication.sApp.isLogin());
    }

    @Test
    public void agreementTickedAgainOnItsBoxLetsTheResetBeSubmitted() {
        ForgetPassWordActivity forget = tap(classicLogin(), R.id.login_txtForget, ForgetPassWordActivity.class);
        type(forget, R.id.forget_editTelephone, "13800000001");
        type(forget, R.id.forget_editInputCode, "123456");
        type(forget, R.id.forget_editInputPass, "new12345");
        // Touching the agreement text unticks the box and makes submit unclickable; touching the
        // box itself ticks it and restores submit.
        JobRun.touch(forget, forget.findViewById(R.id.resetpass_txtAccept));
        assertFalse(forget.findViewById(R.id.forget_btnSubmit).isClickable());
        JobRun.touch(forget, forget.findViewById(R.id.resetpass_checkbox));
        assertTrue(((CheckBox) forget.findViewById(R.id.resetpass_checkbox)).isChecked());
        assertTrue(forget.findViewById(R.id.forget_btnSubmit).isClickable());
    }
}
