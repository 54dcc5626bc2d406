/*
 * Screen test that signs in, opens account management from settings and checks its layout, then
 * cancels the account on the cancel screen against the local server. A wrong password is tried
 * first and must leave the person signed in. The right password signs out and finishes the cancel
 * and settings screens, and afterwards the same credentials are refused at sign-in.
 */
package com.iflytek.cip.activity;

import static com.iflytek.cip.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A person cancels the account from settings; it can no longer sign in. */
@RunWith(RobolectricTestRunner.class)
public class AccountCancelActivityTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test; stopping it afterwards also clears the app's static toast,
        // bus and click-guard state between tests.
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        AppRun.stopServer(server);
    }

    @Test
    public void cancelsTheAccountWhichCanNoLongerSignIn() {
        HomeActivity home = signIn("zhangsan", "abc12345");
        SettingActivity settings = tap(home, R.id.home_menu_speech, SettingActivity.class);
        AccountManageActivity manage = tap(settings, R.id.cancel, AccountManageActivity.class);
        // 勾选框与注销协议那句话同在一行；证件类型与手机号各在其标签旁
        assertTrue(inOneRow(manage, R.id.account_checkbox, R.id.account_protocol_tv));
        // 未勾选时注销按钮是页面自己设的不可用底色
        assertEquals(R.drawable.bg_login_btn_unable,
                shadowOf(manage.findViewById(R.id.cancel_account_btn).getBackground()).getCreatedFromResId());
        // The following tap fails unless the cancel button is enabled and shown, so ticking the
        // box has to come first.
        JobRun.touch(manage, manage.findViewById(R.id.account_checkbox));
        AccountCancelActivity cancel = tap(manage, R.id.cancel_account_btn, AccountCancelActivity.class);
        // The same number is used below to fetch the SMS code the server sent.
        assertEquals("13800000001", text(cancel, R.id.phone));
        assertTrue(MyInfoActivityTest.besideItsLabel(cancel, "手机号", R.id.phone)
                && MyInfoActivityTest.besideItsLabel(cancel, "证件类型", R.id.idName));
        // 证件类型的选择列表没有空白标题，点在变暗处的任意位置即关闭
        click(cancel, R.id.idName);
        View list = popup();
        assertEquals(View.GONE, list.findViewById(R.id.title_tv).getVisibility());
        // A down and an up at (5, 5) in the pop-up's root view act as one tap near its top-left
        // corner, and that tap must close the list.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
        }
        idle(0);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        click(cancel, R.id.btn_send);
        awaitToast("验证码已发送，请耐心等待");
        // 密码与显示、验证码与发送各在一行；倒计时结束后的重新发送看得清
        assertTrue(inOneRow(cancel, R.id.password, R.id.psw_visiable));
        assertTrue(inOneRow(cancel, R.id.regist_code, R.id.btn_send));
        // Advances the clock 61 s, past the resend countdown, after which the button must read as
        // resend.
        idle(61);
        assertEquals("重新发送", text(cancel, R.id.btn_send));
        // 4.5 is the WCAG minimum contrast ratio for normal-size text.
        assertTrue(contrast((TextView) cancel.findViewById(R.id.btn_send)) >= 4.5);
        String code = server.backend().lastSmsCode("13800000001");

        type(cancel, R.id.password, "wrong999");
        type(cancel, R.id.regist_code, code);
        click(cancel, R.id.regist_btn);
        // Each cancel attempt first asks for confirmation in a pop-up.
        clickInPopup(R.id.dialog_btnOK);
        awaitToast("密码错误");
        assertTrue(CIPApplication.sApp.isLogin());

        type(cancel, R.id.password, "abc12345");
        click(cancel, R.id.regist_btn);
        clickInPopup(R.id.dialog_btnOK);
        awaitToast("用户已注销");
        assertFalse(CIPApplication.sApp.isLogin());
        assertTrue(cancel.isFinishing());
        assertTrue(settings.isFinishing());

        // home() builds a fresh launcher chain; the cancelled account's credentials must now be
        // rejected.
        NewLoginActivity login = tap(home(), R.id.home_menu_speech, NewLoginActivity.class);
        type(login, R.id.newUserName, "zhangsan");
        type(login, R.id.login_editPassword, "abc12345");
        click(login, R.id.login_btn);
        awaitToast("用户名或密码错误");
        assertFalse(CIPApplication.sApp.isLogin());
    }
}
