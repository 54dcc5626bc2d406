package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.adapter.ServiceGridViewAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 13: the service tab lists the stand-in's catalogue by section, each section a grid of its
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
        home.findViewById(R.id.home_menu_service).performClick();

        final ListView sections = home.findViewById(R.id.serviceList);
        // the list carries a footer row, so its own adapter is wrapped
        JobRun.waitFor(() -> sections.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) sections.getAdapter()).getWrappedAdapter().getCount() == 2);

        View second = sections.getAdapter().getView(1, null, sections);
        assertEquals("便民生活", ((TextView) second.findViewById(R.id.servicesName)).getText().toString());
        GridView grid = second.findViewById(R.id.servicesItem);
        ServiceGridViewAdapter tiles = (ServiceGridViewAdapter) grid.getAdapter();
        assertEquals(3, tiles.getCount());
        View weather = tiles.getView(1, null, grid);
        assertEquals("天气预报", ((TextView) weather.findViewById(R.id.name_tv)).getText().toString());

        shadowOf(home).clearNextStartedActivities();
        Thread.sleep(1100);
        grid.performItemClick(weather, 1, 1);
        Intent page = shadowOf(home).getNextStartedActivity();
        // a versioned web service this person has not authorised yet asks for the authorisation first
        assertEquals(ServiceAuthorizeActivity.class.getName(), page.getComponent().getClassName());
    }
}
