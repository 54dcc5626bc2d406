package com.iflytek.cip.fragment;

import static com.iflytek.cip.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.iflytek.cip.R;
import com.iflytek.cip.AppRun;
import com.iflytek.cip.activity.HomeActivity;
import com.iflytek.cip.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J40: the Mine tab of a signed-in person, filled from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OriginalMineFragmentTest {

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
    public void mineTabShowsTheAccountServicesAndLabels() {
        HomeActivity home = signIn("zhangsan", "abc12345");
        click(home, R.id.home_menu_mine);
        idle(3);
        View mine = home.getSupportFragmentManager().findFragmentByTag("mine").getView();
        System.out.println("NAME " + ((android.widget.TextView) mine.findViewById(R.id.loginName)).getText());
        System.out.println("yirenzheng " + mine.findViewById(R.id.yirenzheng).getVisibility()+" weirenzheng "+mine.findViewById(R.id.weirenzheng).getVisibility());
        System.out.println("label " + mine.findViewById(R.id.no_label_tv).getVisibility()+" myservice "+mine.findViewById(R.id.my_service).getVisibility());
        System.out.println("hl " + ((android.widget.AdapterView) mine.findViewById(R.id.horizontal_lv)).getAdapter());
        System.out.println("list " + ((ListView) mine.findViewById(R.id.mine_listview)).getAdapter());
    }
}
