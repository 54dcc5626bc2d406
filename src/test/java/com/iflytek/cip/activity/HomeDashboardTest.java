/*
 * Drives the home screen under Robolectric against the local server that JobRun starts once for
 * the class, then checks what the screen draws from the server's answers. The main test starts
 * home, signs in and starts home again. It then waits with JobRun.waitFor for each asynchronous
 * section (notices, banner pager, service grid, hot topics) before asserting text, layout
 * geometry, contrast, stored values and the intent the weather row fires. The second test loads
 * the topics once, points server.url at a port with no listener and expects the same two topics to
 * appear again.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.domain.AreaBean;
import com.iflytek.cip.domain.ServiceBean;
import com.iflytek.cip.domain.TJFWBean;
import com.iflytek.cip.util.AutoViewFlipper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/**
 * A signed-in start shows the home tab with the stand-in's area, banners, custom
 * services and notices.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    /**
     * Runs once before both tests; each test expects the server JobRun starts here to be
     * answering.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        JobRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobRun.stopServer();
    }

    /**
     * Depth-first search of the view tree that returns the first ViewPager in child order, or null
     * when there is none. It finds the pager whether the banner view is itself the pager or holds
     * one further down.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // A null result from one child moves on to the next sibling, so a pager under a later
            // child is still found.
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = findPager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void signedInHomeShowsAreaBannersServicesAndNotices() throws Exception {
        // First start: the sign-in screen, then the next start of the app is signed in.
        HomeActivity first = JobRun.startHome();
        JobRun.signIn(new android.content.Intent(first, com.iflytek.cip.activity.squser.NewLoginActivity.class),
                "13800000001", "abc12345");
        // This second start is the one checked; the first instance only serves as the Context for
        // the sign-in intent.
        final HomeActivity home = JobRun.startHome();

        final AutoViewFlipper notices = home.findViewById(R.id.autoFlipper);
        // Notices arrive asynchronously, so this waits for at least one child; reading child 0
        // before that would fail.
        JobRun.waitFor(() -> notices.getChildCount() > 0);
        assertEquals("关于元旦假期办事大厅开放时间的通知",
                ((TextView) notices.getChildAt(0).findViewById(R.id.notice_tv1)).getText().toString());

        final View banner = home.findViewById(R.id.banner);
        // findPager is called on every poll because the pager and its adapter can appear only
        // after the banner request returns; the test expects exactly two banners.
        JobRun.waitFor(() -> findPager(banner) != null && findPager(banner).getAdapter() != null
                && findPager(banner).getAdapter().getCount() == 2);
        // The banner answer is also kept in the application's store under home_banner, and is
        // checked there by its text.
        assertTrue(CIPApplication.sApp.getString("home_banner").contains("政务服务一网通办"));

        final RecyclerView services = home.findViewById(R.id.serviceRv);
        JobRun.waitFor(() -> services.getAdapter() != null && services.getAdapter().getItemCount() > 1);
        // The adapter's list is read by reflection from a field named mData declared on the
        // adapter's superclass; a change to that class hierarchy makes this lookup throw
        // NoSuchFieldException.
        Field data = services.getAdapter().getClass().getSuperclass().getDeclaredField("mData");
        data.setAccessible(true);
        List<?> shown = (List<?>) data.get(services.getAdapter());
        assertEquals("社保查询", ((ServiceBean) shown.get(0)).getServiceName());
        // The list ends with the appended 更多 entry, which is why the wait above needs more than
        // one item.
        assertEquals("更多", ((ServiceBean) shown.get(shown.size() - 1)).getServiceName());
        // each icon stands centred above its name, on the grid's white: no grey cell beside the empty fourth
        for (int i = 0; i < services.getChildCount(); i++) {
            View cell = services.getChildAt(i);
            View icon = cell.findViewById(R.id.services_icon);
            TextView name = cell.findViewById(R.id.services_name);
            // Horizontal centre of the drawn word is the view's left edge, plus its left compound
            // padding, plus the midpoint of the first laid-out line. For example, left 10, padding
            // 4 and a line from 6 to 30 give 10+4+18=32, which must lie within 2 pixels of the
            // icon's centre.
            float word = name.getLeft() + name.getCompoundPaddingLeft()
                    + (name.getLayout().getLineLeft(0) + name.getLayout().getLineRight(0)) / 2;
            assertEquals(name.getText().toString(), (icon.getLeft() + icon.getRight()) / 2f, word, 2);
            assertTrue(icon.getBottom() <= name.getTop());
            assertEquals(null, cell.getBackground());
        }
        // the blue 通知公告 tag is the word's own box, so it holds the whole word; the search and scan
        // words read at 4.5:1 on the white bar
        View tag = home.findViewById(R.id.shangqiugg);
        // Equal widths show that the tag and the notice word share one box, so the word is not
        // clipped.
        assertEquals(tag.getWidth(), home.findViewById(R.id.s_notice).getWidth());
        ViewGroup search = home.findViewById(R.id.search_service);
        ViewGroup scan = home.findViewById(R.id.scan_ll);
        // AppRun.contrast gives the ratio of the label's text colour to its background; 4.5 is the
        // WCAG minimum for normal-size text.
        assertTrue(AppRun.contrast((TextView) search.getChildAt(0)) >= 4.5);
        assertTrue(AppRun.contrast((TextView) scan.getChildAt(0)) >= 4.5);

        // below: the hot topics under their own heading, two pictures a row; no heading stands over nothing
        final GridView topics = home.findViewById(R.id.cxjfItem);
        JobRun.waitFor(() -> topics.getChildCount() == 2);
        assertEquals("热门专题", ((TextView) home.findViewById(R.id.CXJF)).getText().toString());
        // Equal tops show that the two topics sit in the same row.
        assertEquals(topics.getChildAt(0).getTop(), topics.getChildAt(1).getTop());
        // The lyly_tv heading has nothing under it, so it must be hidden rather than shown empty.
        assertEquals(View.GONE, home.findViewById(R.id.lyly_tv).getVisibility());
        // the weather row says what it opens, and a finger on it opens the forecast
        assertEquals("天气预报", ((TextView) home.findViewById(R.id.weatherTxt)).getText().toString());
        // Starts already queued by the screen are cleared, so the next started activity is the one
        // the touch caused.
        shadowOf(home).clearNextStartedActivities();
        JobRun.touch(home, home.findViewById(R.id.home_weather));
        Intent forecast = shadowOf(home).getNextStartedActivity();
        assertTrue(forecast.getStringExtra("extra_url").endsWith("weather-forecast"));

        // The stored area is JSON; its id must equal the separately stored area_code, so both keys
        // describe one area.
        AreaBean area = new Gson().fromJson(CIPApplication.sApp.getString("area_bean"), AreaBean.class);
        assertEquals(area.getAreaId(), CIPApplication.sApp.getString("area_code"));
        assertTrue(area.getAreaName().length() > 0);
    }

    @Test
    public void hotTopicsComeFromTheirCacheWhenTheRequestFails() throws Exception {
        // This first start loads the topics from the running server, which gives the second start
        // something to fall back on.
        final GridView shown = JobRun.startHome().findViewById(R.id.cxjfItem);
        JobRun.waitFor(() -> shown.getChildCount() == 2);
        System.setProperty("server.url", "http://127.0.0.1:9"); // nothing answers there
        try {
            final GridView topics = JobRun.startHome().findViewById(R.id.cxjfItem);
            JobRun.waitFor(() -> topics.getChildCount() == 2);
            assertTrue(((TJFWBean) topics.getAdapter().getItem(0)).getServiceName().length() > 0);
        } finally {
            // Runs even when the wait or an assertion fails, so the server is started again for
            // later tests.
            JobRun.startServer();
        }
    }
}
