package com.iflytek.cip.activity;

import static com.iflytek.cip.AppRun.await;
import static com.iflytek.cip.AppRun.home;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.domain.AreaBean;
import com.iflytek.cip.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 59: nothing in the app opens the followed-areas screen, so it is started as its host starts
 * a declared screen; for a signed-in person it lists the areas the stand-in has them follow.
 */
@RunWith(RobolectricTestRunner.class)
public class AttentionAreaTest {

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
    public void listsFollowedAreas() throws Exception {
        HomeActivity home = home();
        JobRun.signIn(new Intent(home, NewLoginActivity.class), "13800000001", "abc12345");

        AttentionAreaActivity areas = Robolectric.buildActivity(AttentionAreaActivity.class).setup().get();
        ListView list = areas.findViewById(R.id.lv_attention_area);
        await("followed areas", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() > 0);
        AreaBean first = (AreaBean) list.getAdapter().getItem(0);
        assertEquals(View.GONE, areas.findViewById(R.id.cdsv_data).getVisibility());
        assertEquals("示范市", first.getAreaName());
    }
}
