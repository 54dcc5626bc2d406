package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.adapter.ServiceGridViewAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The service tab lists the stand-in's catalogue by section, each section a grid of its
 * services, and a tile goes through the router to the service (here first to its authorisation
 * screen, as the service is not yet authorised).
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCatalogueTest {

    @BeforeClass
    public static void startServer() throws Exception {
        JobRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobRun.stopServer();
    }

    @Test
    public void sectionsShowTheirServicesAndATileOpensItsPage() throws Exception {
        HomeActivity home = JobRun.startHome();
        JobRun.touch(home, home.findViewById(R.id.home_menu_service));

        final ListView sections = home.findViewById(R.id.serviceList);
        // the list carries a footer row, so its own adapter is wrapped
        JobRun.waitFor(() -> sections.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) sections.getAdapter()).getWrappedAdapter().getCount() == 2);

        // the search entry heads the tab, the section tabs stand under it above the list they switch,
        // and no 通知公告 heading stands over a page without notices
        View page = (View) sections.getParent();
        assertEquals(View.GONE, page.findViewById(R.id.s_notice).getVisibility());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.table_layout)).getChildAt(0);
        assertTrue(AppRun.onScreen(page.findViewById(R.id.search_service)).bottom <= AppRun.onScreen(tabs).top);
        assertTrue(AppRun.onScreen(tabs).bottom <= AppRun.onScreen(sections).top);

        JobRun.touch(home, tabs.getChildAt(1));
        View second = sections.getChildAt(1 - sections.getFirstVisiblePosition());
        assertEquals("便民生活", ((TextView) second.findViewById(R.id.servicesName)).getText().toString());
        GridView grid = second.findViewById(R.id.servicesItem);
        ServiceGridViewAdapter tiles = (ServiceGridViewAdapter) grid.getAdapter();
        assertEquals(3, tiles.getCount());
        View weather = grid.getChildAt(1);
        assertEquals("天气预报", ((TextView) weather.findViewById(R.id.name_tv)).getText().toString());

        shadowOf(home).clearNextStartedActivities();
        Thread.sleep(1100);
        JobRun.touch(home, weather);
        Intent opened = shadowOf(home).getNextStartedActivity();
        // a versioned web service this person has not authorised yet asks for the authorisation first
        assertEquals(ServiceAuthorizeActivity.class.getName(), opened.getComponent().getClassName());
    }
}
