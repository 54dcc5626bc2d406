/*
 * Both tests open the login screen from the home menu against a server started fresh for each
 * test. The first checks the starting state and the clear button, then a wrong password that
 * leaves the app signed out. A correct password then stores the session values and finishes the
 * screen. The second shows a legal-person account refused on the default tab and accepted after
 * switching to the legal tab, with user type 2.
 */
package com.iflytek.cip.activity.squser;

import static com.iflytek.cip.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.server.StandInServer;
import com.iflytek.cip.util.AESEncryptorUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Password sign-in on the person and legal-person tabs; a wrong password is refused. */
@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest {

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
    public void personSignsInWithPasswordAndTheSessionIsStored() throws Exception {
        NewLoginActivity login = tap(home(), R.id.home_menu_speech, NewLoginActivity.class);
        // With both fields still empty the login button starts disabled.
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
        View clear = login.findViewById(R.id.delete_username);
        assertEquals(View.GONE, clear.getVisibility());
        type(login, R.id.newUserName, "zhangsan");
        idle(0);
        assertTrue(clear.isShown());
        assertTrue(inOneRow(login, R.id.newUserName, R.id.delete_username));
        assertTrue(inOneRow(login, R.id.login_editPassword, R.id.psw_visiable));
        // 支付宝 stands under the links, not between the tabs and the fields
        assertTrue(onScreen(login.findViewById(R.id.zfb_login)).top > onScreen(login.findViewById(R.id.register_text)).top);
        type(login, R.id.login_editPassword, "wrong999");
        // Once both fields are filled, the button text's contrast must be at least 4.5.
        assertTrue(contrast(login.findViewById(R.id.login_btn)) >= 4.5);
        click(login, R.id.login_btn);
        awaitToast("用户名或密码错误");
        assertFalse(CIPApplication.sApp.isLogin());

        type(login, R.id.login_editPassword, "abc12345");
        click(login, R.id.login_btn);
        awaitToast("登录成功");
        CIPApplication app = CIPApplication.sApp;
        assertTrue(app.isLogin());
        assertEquals("zhangsan", app.getString("loginName"));
        // The phone is saved in encoded form; AESEncryptorUtils.decode must give back the plain
        // number.
        assertEquals("13800000001", AESEncryptorUtils.decode(app.getString("userPhone")));
        assertEquals("1", app.getString("new_login_user_type"));
        assertFalse(app.getString("user_refresh_token").isEmpty());
        assertTrue(login.isFinishing());
    }

    @Test
    public void legalPersonSignsInOnTheLegalTabOnly() {
        NewLoginActivity login = tap(home(), R.id.home_menu_speech, NewLoginActivity.class);
        type(login, R.id.newUserName, "shifanqiye");
        type(login, R.id.login_editPassword, "abc12345");
        click(login, R.id.login_btn);
        // The same credentials on the default person tab get a prompt to use legal-person login;
        // clicking newLegalLogin switches tabs and keeps the typed fields, so login is clicked
        // again without retyping.
        awaitToast("请使用法人登录");

        click(login, R.id.newLegalLogin);
        click(login, R.id.login_btn);
        awaitToast("登录成功");
        assertEquals("2", CIPApplication.sApp.getString("new_login_user_type"));
    }
}
