/*
 * Signs in, opens home again and starts CustomMadeActivity from the home tab fragment with three
 * JSON lists and two empty id lists, so the result belongs to that fragment. The page is driven
 * through PageBridge: call returns a plugin's reply at once, while send fires an action whose
 * effect shows later as javascript loaded into the web view. After setData the screen finishes and
 * its result is replayed into home by hand. The test then checks, in order, the grid, the recycler
 * tiles, the local database row and the server's stored list, and finally a freshly started home.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.dao.LocalServiceDao;
import com.iflytek.cip.domain.LocalServiceBean;
import com.iflytek.cip.domain.ServiceBean;
import com.iflytek.cip.fragment.OriginalHomeFragment;
import com.iflytek.cip.util.AESEncryptorUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/**
 * The web version: nothing in the app opens the customise page, so it is started for the
 * home tab's request (999) as a declared screen; its page reads the lists, asks for the
 * recommended services and sets a new choice, which the home grid shows, stores and sends.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomMadePageTest {

    /**
     * SB and YB begin as the shown services, and WATER sits in the hidden 便民生活 section of
     * noShowList.
     */
    private static final String SB = "{\"id\":\"svc-sb\",\"serviceName\":\"社保查询\",\"iconUrl\":\"\"}";
    private static final String YB = "{\"id\":\"svc-yb\",\"serviceName\":\"医保查询\",\"iconUrl\":\"\"}";
    private static final String WATER = "{\"id\":\"svc-water\",\"serviceName\":\"水费缴纳\",\"iconUrl\":\"\"}";

    @BeforeClass
    public static void startServer() throws Exception {
        JobRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobRun.stopServer();
    }

    /**
     * Joins the names in the home grid's adapter with commas and no trailing comma; three items
     * give "社保查询,医保查询,更多".
     */
    private static String names(HomeActivity home) {
        ListAdapter grid = ((GridView) home.findViewById(R.id.servicesItem)).getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getCount(); i++) {
            names.append(((ServiceBean) grid.getItem(i)).getServiceName()).append(i + 1 < grid.getCount() ? "," : "");
        }
        return names.toString();
    }

    @Test
    public void pageChoiceShowsOnHome() throws Exception {
        HomeActivity first = JobRun.startHome();
        JobRun.signIn(new Intent(first, NewLoginActivity.class), "13800000001", "abc12345");
        // Home is started again after signing in, and this instance is the one whose grid is
        // checked.
        HomeActivity home = JobRun.startHome();
        assertEquals("社保查询,医保查询,更多", names(home));
        OriginalHomeFragment tab = null;
        // The request must come from the fragment so that, by the support library's rules, its
        // onActivityResult receives code 999; tab stays null if no OriginalHomeFragment is found.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof OriginalHomeFragment) {
                tab = (OriginalHomeFragment) f;
            }
        }
        Intent open = new Intent(home, CustomMadeActivity.class);
        open.putExtra("showList", "[" + SB + "," + YB + "]");
        open.putExtra("recommendList", "[]");
        open.putExtra("noShowList", "[{\"name\":\"便民生活\",\"serviceList\":[" + WATER + "]}]");
        open.putStringArrayListExtra("addList", new ArrayList<String>());
        open.putStringArrayListExtra("deleteList", new ArrayList<String>());
        tab.startActivityForResult(open, 999);
        // Robolectric records the fragment's request on the host activity, so it is read from
        // home.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();

        CustomMadeActivity custom = JobRun.start(asked.intent);
        PageBridge page = new PageBridge(custom);
        assertTrue(shadowOf(page.webView()).getLastLoadedUrl().endsWith("/page/services-design.html"));
        // getData answers at once; its message holds the lists the page draws, the hidden section
        // included.
        String data = page.call("CustomMadePlugin", "getData", "g1", "{}").getString("message");
        assertTrue(data, data.contains("医保查询") && data.contains("便民生活") && data.contains("水费缴纳"));

        page.send("CustomMadePlugin", "TJFW", "t1", "{}");
        // TJFW answers later, so the test waits until the page is given setRecommentServicesData;
        // 天气预报 is not in any extra, so it comes from the server.
        JobRun.waitFor(() -> shadowOf(page.webView()).getLastLoadedUrl().startsWith("javascript: setRecommentServicesData("));
        assertTrue(shadowOf(page.webView()).getLastLoadedUrl().contains("天气预报"));

        // the person takes 医保查询 off and puts 水费缴纳 on
        page.send("CustomMadePlugin", "setData", "s1", "{\"addList\":[\"svc-water\"],\"deleteList\":[\"svc-yb\"],"
                + "\"showList\":[" + SB + "," + WATER + "]}");
        JobRun.idle(100);
        assertTrue(custom.isFinishing());
        // Robolectric does not deliver the result between activities, so it is replayed into home
        // for the tab to rebuild its grid.
        shadowOf(home).receiveResult(asked.intent, shadowOf(custom).getResultCode(), shadowOf(custom).getResultIntent());
        JobRun.idle(500);
        assertEquals("社保查询,水费缴纳,更多", names(home));
        // the tiles a finger taps show the same choice
        BaseQuickAdapter<?, ?> tiles = (BaseQuickAdapter<?, ?>) ((RecyclerView) home.findViewById(R.id.serviceRv)).getAdapter();
        assertEquals("水费缴纳", ((ServiceBean) tiles.getItem(1)).getServiceName());

        // The saved userId is encrypted and is decoded here to look up the local service row.
        String userId = AESEncryptorUtils.decode(CIPApplication.sApp.getString("userId"));
        LocalServiceBean stored = new LocalServiceDao(CIPApplication.sApp).getLocalService(userId, "2c9f81985a7e35ee015a83dce2360001");
        // The row keeps the add and delete ids as JSON arrays, exactly as sent with setData.
        assertEquals("[\"svc-water\"]", stored.getAddList());
        assertEquals("[\"svc-yb\"]", stored.getDeleteList());

        // the stand-in keeps the choice, and home loaded again shows it
        JobRun.waitFor(() -> "[svc-sb, svc-water]".equals(JobRun.server.backend().customServices("13800000001").toString()));
        JobRun.idle(2000);
        shadowOf(home).clearNextStartedActivities();
        assertEquals("社保查询,水费缴纳,更多", names(JobRun.startHome()));
    }
}
