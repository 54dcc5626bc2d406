package com.iflytek.cip.activity;

import static com.iflytek.cip.AppRun.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.fragment.OriginalMineFragmentTest;
import com.iflytek.cip.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J42: the classic profile (route MyInfo) after the usual sign-in: a new nickname; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
        OriginalMineFragmentTest.freshClicks();
    }

    @After
    public void stopServer() {
        AppRun.stopServer(server);
    }

    @Test
    public void changesTheNickname() throws Exception {
        HomeActivity home = home();
        JobRun.signIn(new Intent(home, NewLoginActivity.class), "13800000001", "abc12345");

        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class,
                new Intent(CIPApplication.sApp, MyInfoActivity.class)).setup().get();
        idle(1);
        assertEquals("张三", text(info, R.id.tv_person_info_nickname));
        NickNameActivity nick = tapForResult(info, R.id.person_info_nickname, NickNameActivity.class);
        type(nick, R.id.nickname, "");
        click(nick, R.id.nickname_submit);
        assertEquals("昵称不能为空", toast());
        type(nick, R.id.nickname, "小张");
        click(nick, R.id.nickname_submit);
        awaitToast("修改昵称成功");
        finishTo(info, nick);
        assertEquals("小张", text(info, R.id.tv_person_info_nickname));

        // a new profile screen shows it again
        MyInfoActivity again = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        idle(1);
        assertEquals("小张", text(again, R.id.tv_person_info_nickname));
    }
}
