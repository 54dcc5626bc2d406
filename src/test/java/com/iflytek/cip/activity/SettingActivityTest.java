/*
 * Checks two settings jobs for a person signed in through AppRun. Signing out goes through a
 * confirm popup and clears the login flag and stored token, finishes the settings screen and still
 * allows a new sign-in. The push switch, once touched, stays unchecked in a newly built settings
 * screen. Both tests also check row layout, and each test gets its own server from AppRun.
 */
package com.iflytek.cip.activity;

import static com.iflytek.cip.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.RuntimeEnvironment;

/** Sign out from the settings the centre button opens; the server drops the session too. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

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
    public void signsOutAndCanSignInAgain() {
        HomeActivity home = signIn("zhangsan", "abc12345");
        SettingActivity settings = tap(home, R.id.home_menu_speech, SettingActivity.class);
        // 标题栏下的各行都有高度，页面滚到底部的退出登录，手指点得到
        View exit = settings.findViewById(R.id.exit_login);
        assertRowsHaveHeight(exit);
        JobRun.touch(settings, exit);
        // 提示是变暗页面底部的白框；在框外抬起手指即关闭
        View window = popup();
        assertNull(window.getBackground());
        assertTrue(window.findViewById(R.id.dialog_layout).getHeight() < window.getHeight() / 2);
        View decor = window.getRootView();
        // Both events have down time and event time 0 and land 5 pixels from the left and 5 pixels
        // above the root view's bottom edge; after the up, the popup must no longer be showing.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, decor.getHeight() - 5, 0));
        }
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // The first popup was dismissed, so the exit row is clicked again and this time confirmed.
        click(settings, R.id.exit_login);
        clickInPopup(R.id.dialog_btnOK);
        awaitToast("退出成功");
        assertFalse(CIPApplication.sApp.isLogin());
        // An empty user_token shows that the stored token was cleared, not only the in-memory
        // login flag.
        assertTrue(CIPApplication.sApp.getString("user_token").isEmpty());
        assertTrue(settings.isFinishing());

        // Signing in again after sign-out shows a new session can still be made.
        signIn("zhangsan", "abc12345");
        assertTrue(CIPApplication.sApp.isLogin());
    }

    /** 消息推送: its row stands like the others; a finger turns it off, and settings opened again show it off. */
    @Test
    public void pushSwitchIsTurnedOffAndStaysOff() {
        HomeActivity home = signIn("zhangsan", "abc12345");
        SettingActivity settings = tap(home, R.id.home_menu_speech, SettingActivity.class);
        CheckBox push = settings.findViewById(R.id.cb_message);
        View about = settings.findViewById(R.id.about);
        // The switch starts checked, so the single touch below must turn it off.
        assertTrue(push.isChecked());
        // 开关行与其他行一样高，各行从同一处起，检查更新紧接上一行
        assertTrue(push.getHeight() >= about.getHeight());
        // edge is where the about row's text begins: its first child's left on screen plus its
        // total left padding, which includes any drawable; the switch, the cb_image view and the
        // exit text must all start there.
        int edge = onScreen(((ViewGroup) about).getChildAt(0)).left + ((TextView) ((ViewGroup) about).getChildAt(0)).getTotalPaddingLeft();
        assertEquals(edge, onScreen(push).left);
        assertEquals(edge, onScreen(settings.findViewById(R.id.cb_image)).left);
        TextView exit = settings.findViewById(R.id.exit_login);
        assertEquals(edge, onScreen(exit).left + exit.getTotalPaddingLeft());
        // No gap is allowed between the tousu row and the version update row.
        assertEquals(settings.findViewById(R.id.tousu).getBottom(), settings.findViewById(R.id.version_update).getTop());

        JobRun.touch(settings, push);
        assertFalse(push.isChecked());
        // A newly built SettingActivity reads the switch state afresh, so an unchecked box there
        // shows the choice was stored.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.cb_message)).isChecked());
    }
}
