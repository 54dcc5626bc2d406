/*
 * A two-step change from settings: a code read from the server backend unlocks step two, shown by
 * change_six becoming visible. Step two checks the old and new passwords. Identical passwords and
 * a badly formed new one are refused at once, read with toast(). A wrong old password needs the
 * server and is awaited. After success the test signs out through the settings popup and signs in
 * with the new password.
 */
package com.iflytek.cip.activity.squser;

import static com.iflytek.cip.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.HomeActivity;
import com.iflytek.cip.activity.JobRunAccess;
import com.iflytek.cip.activity.SettingActivity;
import com.iflytek.cip.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Change the password from settings after an SMS check; the new one signs in. */
@RunWith(RobolectricTestRunner.class)
public class NewChangePswActivityTest {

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
    public void changesThePasswordAndSignsInWithTheNewOne() {
        HomeActivity home = signIn("zhangsan", "abc12345");
        SettingActivity settings = tap(home, R.id.home_menu_speech, SettingActivity.class);
        NewChangePswActivity change = tap(settings, R.id.change_psw, NewChangePswActivity.class);
        // The phone field comes prefilled with the signed-in account's number, so only the code is
        // typed.
        assertEquals("13800000001", text(change, R.id.login_editPassword));
        assertTrue(inOneRow(change, R.id.login_certify_code, R.id.getCode));
        click(change, R.id.getCode);
        awaitToast("验证码已发送，请耐心等待");
        type(change, R.id.login_certify_code, server.backend().lastSmsCode("13800000001"));
        JobRunAccess.touch(change, change.findViewById(R.id.next_step));
        // Checking the code needs the server, so the test waits until the second step is visible
        // instead of asserting right after the touch.
        await("step two", () -> change.findViewById(R.id.change_six).getVisibility() == View.VISIBLE);
        // 忘记原密码？转到找回密码
        JobRunAccess.touch(change, change.findViewById(R.id.forget_pwd_tv));
        assertEquals(NewForgetPsdActivity.class.getName(),
                shadowOf(change).getNextStartedActivity().getComponent().getClassName());

        type(change, R.id.old_psw, "abc12345");
        type(change, R.id.new_psw, "abc12345");
        idle(0);
        assertTrue(inOneRow(change, R.id.old_psw, R.id.delete_old_psw));
        JobRunAccess.touch(change, change.findViewById(R.id.next_done));
        // Both fields hold the current valid password, so the only refusal possible is for old and
        // new being the same.
        assertEquals("新旧密码不能重复", toast());
        type(change, R.id.new_psw, "short");
        click(change, R.id.next_done);
        assertEquals("新密码格式有误", toast());
        // Both values now pass the local checks, so the wrong-old-password refusal comes from the
        // server and is awaited.
        type(change, R.id.old_psw, "wrong999");
        type(change, R.id.new_psw, "xyz98765");
        click(change, R.id.next_done);
        awaitToast("原密码错误");

        type(change, R.id.old_psw, "abc12345");
        click(change, R.id.next_done);
        awaitToast("修改成功");
        assertTrue(change.isFinishing());

        // Signs out through the confirm popup, so the final sign-in uses the changed password from
        // a clean state.
        click(settings, R.id.exit_login);
        clickInPopup(R.id.dialog_btnOK);
        awaitToast("退出成功");
        signIn("zhangsan", "xyz98765");
    }
}
