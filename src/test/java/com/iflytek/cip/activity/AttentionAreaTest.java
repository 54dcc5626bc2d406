/*
 * Signs in, builds the followed-areas screen directly, and waits until its list has been filled
 * from the server. It then checks the first area's name, that its row puts the name and the more
 * button on one line, and that the empty-state picture stays hidden. A tap on the add row must
 * start area search with request code 999. A tap on more must open a popup offering to set the
 * area as default.
 */
package com.iflytek.cip.activity;

import static com.iflytek.cip.AppRun.await;
import static com.iflytek.cip.AppRun.home;
import static com.iflytek.cip.AppRun.idle;
import static com.iflytek.cip.AppRun.inOneRow;
import static com.iflytek.cip.AppRun.popup;
import static com.iflytek.cip.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowActivity;

/**
 * Nothing in the app opens the followed-areas screen, so it is started as its host starts
 * a declared screen; for a signed-in person it lists the areas the stand-in has them follow.
 */
@RunWith(RobolectricTestRunner.class)
public class AttentionAreaTest {

    /**
     * Created before each test and stopped after it, so every test starts on a fresh server.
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
    public void listsFollowedAreas() throws Exception {
        HomeActivity home = home();
        // The list is loaded for the signed-in account, so sign-in must come before the screen is
        // built.
        JobRun.signIn(new Intent(home, NewLoginActivity.class), "13800000001", "abc12345");

        AttentionAreaActivity areas = Robolectric.buildActivity(AttentionAreaActivity.class).setup().get();
        ListView list = areas.findViewById(R.id.lv_attention_area);
        // The poll waits until the list is both shown and holds at least one area; until then it
        // is either hidden or empty.
        await("followed areas", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() > 0);
        AreaBean first = (AreaBean) list.getAdapter().getItem(0);
        assertEquals(View.GONE, areas.findViewById(R.id.cdsv_data).getVisibility());
        assertEquals("示范市", first.getAreaName());
        // each area's row: its name, then 更多 at the right; the empty picture stays hidden
        idle(0);
        assertEquals("示范市", text(areas, R.id.tv_community_street));
        assertTrue(inOneRow(areas, R.id.tv_community_street, R.id.uiiv_attention));
        assertFalse(areas.findViewById(R.id.area_no_data).isShown());
        // 添加关注区域一行打开区域搜索
        JobRun.touch(areas, areas.findViewById(R.id.ll_add_area));
        ShadowActivity.IntentForResult search = shadowOf(areas).getNextStartedActivityForResult();
        // The screen may start other activities first, so those are skipped until the search
        // screen's intent appears. If none appears, search is null and the next line fails the
        // test.
        while (search != null && !search.intent.getComponent().getClassName().equals(SearchAreaActivity.class.getName())) {
            search = shadowOf(areas).getNextStartedActivityForResult();
        }
        // 999 is the request code the add row uses when it starts area search.
        assertEquals(999, search.requestCode);
        // The popup belongs to the tapped row's more button and is found through AppRun.popup().
        JobRun.touch(areas, areas.findViewById(R.id.uiiv_attention));
        assertEquals("设为默认", ((TextView) popup().findViewById(R.id.select_photo)).getText().toString());
    }
}
