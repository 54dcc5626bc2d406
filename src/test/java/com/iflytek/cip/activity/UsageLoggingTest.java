/*
 * Taps the service tab and one service tile on the home screen, then inspects the usage records
 * the server has collected. The server is started once for the whole class, so the test first
 * notes how many records exist and how often the weather service was clicked. Every later check
 * only looks at what was added after that. find scans that tail of the list in order and returns
 * the first record with the wanted key and value.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.iflytek.cip.R;
import com.iflytek.cip.server.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Home logs the app start and each tab tap; a service tile tap logs two usage records and
 * the router counts the service opened.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageLoggingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        JobRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobRun.stopServer();
    }

    @Test
    public void startTabAndServiceTapAreLogged() throws Exception {
        Backend backend = JobRun.server.backend();
        // Index of the first new record; find starts scanning here, so records already on the
        // server are never matched.
        int seen = backend.operations().size();
        // Click count for the weather tile before the tap; the wait below expects exactly one
        // more.
        int opened = backend.clicks().getOrDefault("svc-weather", 0);

        HomeActivity home = JobRun.startHome();
        home.findViewById(R.id.home_menu_service).performClick();
        final ListView sections = home.findViewById(R.id.serviceList);
        JobRun.waitFor(() -> sections.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) sections.getAdapter()).getWrappedAdapter().getCount() == 2);
        // Builds the section row straight from the list's adapter instead of a laid-out child, so
        // the tile grid exists without scrolling or layout.
        GridView grid = sections.getAdapter().getView(1, null, sections).findViewById(R.id.servicesItem);
        View weather = grid.getAdapter().getView(1, null, grid);
        Thread.sleep(1100);     // the tiles ignore a second tap within a second
        grid.performItemClick(weather, 1, 1);

        // The click counter and the tile's usage record are polled together, so the asserts below
        // run only once both are present.
        JobRun.waitFor(() -> backend.clicks().getOrDefault("svc-weather", 0) == opened + 1
                && find(backend, seen, "serviceId", "svc-weather") != null);
        assertEquals("0", find(backend, seen, "channelName", "app启动").get("isMyServer").getAsString());
        assertEquals("1", find(backend, seen, "operationModel", "服务").get("operationType").getAsString());
        assertEquals("1", find(backend, seen, "operationModel", "天气预报").get("operationType").getAsString());
        JsonObject tap = find(backend, seen, "serviceId", "svc-weather");
        assertEquals("天气预报", tap.get("serviceName").getAsString());
        assertEquals("TJFW", tap.get("channelName").getAsString());
    }

    /** The first record since {@code from} whose {@code key} is {@code value}, or null. */
    private static JsonObject find(Backend backend, int from, String key, String value) {
        java.util.List<JsonObject> all = backend.operations();
        for (JsonObject o : all.subList(from, all.size())) {
            // Records without the key are skipped first, because o.get(key) would return null and
            // getAsString would then throw.
            if (o.has(key) && value.equals(o.get(key).getAsString())) {
                return o;
            }
        }
        return null;
    }
}
