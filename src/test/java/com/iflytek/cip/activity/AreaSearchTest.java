package com.iflytek.cip.activity;

import static com.iflytek.cip.AppRun.await;
import static com.iflytek.cip.AppRun.awaitToast;
import static com.iflytek.cip.AppRun.home;
import static com.iflytek.cip.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.customview.SelectAreaDialog;
import com.iflytek.cip.domain.AreaBean;
import com.iflytek.cip.server.StandInServer;
import com.iflytek.cip.util.DataCacheUtils;
import com.iflytek.cip.util.MessageBus;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Nothing in the app opens the community search or the followed-areas dialog, so each is
 * started as its declared screen or as its constructor is written; the area search is started
 * as the followed areas' add row starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaSearchTest {

    private StandInServer server;
    private AreaBean picked;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        AppRun.stopServer(server);
    }

    @Subscribe
    public void areaPosted(AreaBean area) {
        picked = area;
    }

    private static SearchAreaActivity searchArea() {
        home();
        return Robolectric.buildActivity(SearchAreaActivity.class, new Intent().putExtra("mode", 0)).setup().get();
    }

    @Test
    public void searchingAnAreaShowsHitsAndPickingOneSendsItAndKeepsTheKeyword() {
        SearchAreaActivity search = searchArea();
        MessageBus.getBusInstance().register(this);  // a pick is posted on the app's bus
        assertTrue(AppRun.inOneRow(search, R.id.et_search, R.id.search_cancel));  // the field heads the page beside 取消
        type(search, R.id.et_search, "区");
        ListView hits = search.findViewById(R.id.search_suggest);
        await("area hits", () -> hits.getAdapter().getCount() == 2);
        assertTrue(AppRun.onScreen(hits).top >= AppRun.onScreen(search.findViewById(R.id.et_search)).bottom);
        assertEquals("老城区", ((AreaBean) hits.getAdapter().getItem(0)).getAreaName());

        hits.performItemClick(null, 1, 1);
        assertEquals("西工区", picked.getAreaName());
        assertTrue(search.isFinishing());  // history keeps the keyword, not the area
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals(Collections.singletonList("区"), DataCacheUtils.getAppConfig(search)
                .readObject(SearchAreaActivity.DATA_CACHE_FOR_SEARCH_AREA));
    }

    @Test
    public void searchingAnUnknownAreaShowsTheNoDataView() {
        SearchAreaActivity search = searchArea();
        type(search, R.id.et_search, "无此地");
        await("no hits", () -> search.findViewById(R.id.search_suggest).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.cdsv_data).getVisibility());
        // the field's 清除 stands in its row; a finger on it empties the field, then 取消 leaves
        assertTrue(AppRun.inOneRow(search, R.id.et_search, R.id.search_delete));
        JobRun.touch(search, search.findViewById(R.id.search_delete));
        assertEquals("", AppRun.text(search, R.id.et_search));
        assertEquals(View.GONE, search.findViewById(R.id.cdsv_data).getVisibility());
        JobRun.touch(search, search.findViewById(R.id.search_cancel));
        assertTrue(search.isFinishing());
    }

    @Test
    public void communitiesAreLoadedUntilTheLastPageAndOneIsPicked() {
        home();
        SearchZoneActivity zones = Robolectric.buildActivity(SearchZoneActivity.class).setup().get();
        type(zones, R.id.edt_zone_name, "社区");
        PullToRefreshListView pull = zones.findViewById(R.id.community_list);
        ListView list = pull.getRefreshableView();
        await("communities", () -> list.getCount() == 5);  // a header, three rows, a footer
        // the field heads the page in one row with its 清除 and 取消 (the list stood below it before too)
        assertTrue(AppRun.inOneRow(zones, R.id.edt_zone_name, R.id.search_delete));
        assertTrue(AppRun.inOneRow(zones, R.id.edt_zone_name, R.id.search_cancel));

        // the first page held fewer than ten: a pull up at the end asks for no more
        list.scrollListBy(list.getHeight());  // scrolled to the end
        AppRun.idle(0);
        pullUp(pull);
        awaitToast("已全部加载");

        list.performItemClick(null, 1, 1);
        AreaBean chosen = (AreaBean) shadowOf(zones).getResultIntent().getSerializableExtra("AreaBean");
        assertEquals("春华社区", chosen.getAreaName());
        assertEquals(Activity.RESULT_OK, shadowOf(zones).getResultCode());
    }

    @Test
    public void aCommunityNameMatchingNothingEmptiesTheEarlierHits() {
        home();
        SearchZoneActivity zones = Robolectric.buildActivity(SearchZoneActivity.class).setup().get();
        type(zones, R.id.edt_zone_name, "社区");
        ListView list = ((PullToRefreshListView) zones.findViewById(R.id.community_list)).getRefreshableView();
        await("communities", () -> list.getCount() == 5);
        type(zones, R.id.edt_zone_name, "火星");
        await("no communities", () -> zones.findViewById(R.id.cdsv_data).getVisibility() == View.VISIBLE);
        assertEquals("没有相关内容，换个试试~", AppRun.text(zones, R.id.area_no_data_text));
        assertEquals(2, list.getCount());  // only the header and the footer
    }

    @Test
    public void choosingAFollowedAreaInTheDialogHandsItToTheListener() throws Exception {
        HomeActivity home = home();
        JobRun.signIn(new Intent(home, NewLoginActivity.class), "13800000001", "abc12345");

        final AreaBean[] chosen = new AreaBean[1];
        SelectAreaDialog dialog = new SelectAreaDialog(home, area -> chosen[0] = area);
        dialog.show();
        GridView grid = dialog.findViewById(R.id.select_dialog_gv);
        await("followed areas", () -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.adapter_select_area_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("示范市", chosen[0].getAreaName());
    }

    /** A finger pulling the list up from its end by 200 pixels. */
    private static void pullUp(View view) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] dy = {0, 50, 200, 200};
        for (int i = 0; i < actions.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, view.getHeight() - 10 - dy[i], 0));
        }
        AppRun.idle(0);
    }
}
