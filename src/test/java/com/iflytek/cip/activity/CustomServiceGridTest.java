/*
 * Starts OriginalCustomMadeActivity from the home tab fragment with request 999 and JSON extras:
 * one shown service, two recommended (one of them already shown) and one hidden section with one
 * service. The test first checks the layout with headsItsGrid and marksAtTheirIcons, which compare
 * rectangles from AppRun.onScreen. It then taps two add marks and 完成, replays the result into
 * home, and reads the home grid's adapter. No page or plugin is involved; everything is native
 * views.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.domain.ServiceBean;
import com.iflytek.cip.fragment.OriginalHomeFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/**
 * Nothing in the app opens the customise screen, so it is started for the home tab's
 * request (999) as a declared screen; services added there by their marks (from the recommended
 * and from a section) show in the home grid on return.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomServiceGridTest {

    @BeforeClass
    public static void startServer() throws Exception {
        JobRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobRun.stopServer();
    }

    @Test
    public void addedServiceShowsOnHome() throws Exception {
        HomeActivity home = JobRun.startHome();
        // tab stays null if home holds no OriginalHomeFragment, and the startActivityForResult
        // call below would then throw.
        OriginalHomeFragment tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof OriginalHomeFragment) {
                tab = (OriginalHomeFragment) f;
            }
        }
        Intent open = new Intent(home, OriginalCustomMadeActivity.class);
        open.putExtra("showList", "[{\"id\":\"s1\",\"serviceName\":\"社保查询\",\"iconUrl\":\"\"}]");
        // s1 is both shown and recommended, so only s9, at position 1 of the recommended grid, is
        // new.
        open.putExtra("recommendList", "[{\"id\":\"s1\",\"serviceName\":\"社保查询\",\"iconUrl\":\"\"},"
                + "{\"id\":\"s9\",\"serviceName\":\"公积金查询\",\"iconUrl\":\"\"}]");
        open.putExtra("noShowList", "[{\"name\":\"便民生活\",\"serviceList\":[{\"id\":\"s7\",\"serviceName\":\"水费缴纳\",\"iconUrl\":\"\"}]}]");
        open.putStringArrayListExtra("addList", new ArrayList<String>());
        open.putStringArrayListExtra("deleteList", new ArrayList<String>());
        tab.startActivityForResult(open, 999);
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();

        OriginalCustomMadeActivity custom = JobRun.start(asked.intent);
        GridView all = custom.findViewById(R.id.servicesAllItem);
        GridView usual = custom.findViewById(R.id.servicesItem);
        // The first child of container is the block built for the one section, 便民生活; its own
        // servicesItem grid holds 水费缴纳.
        View section = ((ViewGroup) custom.findViewById(R.id.container)).getChildAt(0);
        GridView water = section.findViewById(R.id.servicesItem);
        headsItsGrid(((ViewGroup) custom.findViewById(R.id.homeUsually)).getChildAt(0), "常用服务", usual);
        headsItsGrid(((ViewGroup) custom.findViewById(R.id.homeGood)).getChildAt(0), "推荐服务", all);
        headsItsGrid(section.findViewById(R.id.servicesName), "便民生活", water);
        // The mark check runs on all three grids: usual, recommended and the section's.
        for (GridView grid : new GridView[] {usual, all, water}) {
            marksAtTheirIcons(grid);
        }
        assertTrue(AppRun.inOneRow(custom, R.id.login_btnBack, R.id.send_invitation));
        assertEquals("完成", AppRun.text(custom, R.id.send_invitation));

        // the person adds 公积金查询 from the recommended and 水费缴纳 from its section by their marks
        JobRun.touch(custom, all.getChildAt(1).findViewById(R.id.addOrDelete));
        JobRun.touch(custom, water.getChildAt(0).findViewById(R.id.addOrDelete));
        // One shown service plus two added makes three cells in the usual grid.
        assertEquals(3, usual.getChildCount());
        JobRun.touch(custom, custom.findViewById(R.id.send_invitation));
        assertTrue(custom.isFinishing());
        shadowOf(home).receiveResult(asked.intent, shadowOf(custom).getResultCode(), shadowOf(custom).getResultIntent());
        JobRun.idle(500);

        GridView grid = home.findViewById(R.id.servicesItem);
        // Home lists the chosen services in order, s1 then s9 then s7, followed by a trailing 更多
        // entry, so four items in all.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("公积金查询", ((ServiceBean) grid.getAdapter().getItem(1)).getServiceName());
        assertEquals("水费缴纳", ((ServiceBean) grid.getAdapter().getItem(2)).getServiceName());
        assertEquals("更多", ((ServiceBean) grid.getAdapter().getItem(3)).getServiceName());
    }

    /** The heading stands right above its services, in the same block. */
    private static void headsItsGrid(View heading, String text, GridView grid) {
        // The heading must carry the expected text, share its grid's parent, and end at or above
        // the grid's top edge.
        assertEquals(text, ((TextView) heading).getText().toString());
        assertTrue(text, heading.getParent() == grid.getParent() && AppRun.onScreen(heading).bottom <= AppRun.onScreen(grid).top);
    }

    /** Each service's add/remove mark stands in its cell, at the corner of its icon. */
    private static void marksAtTheirIcons(GridView grid) {
        // An empty grid would pass the loop without checking anything, so at least one cell is
        // required.
        assertTrue(grid.getChildCount() > 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            Rect icon = AppRun.onScreen(cell.findViewById(R.id.services_icon));
            Rect mark = AppRun.onScreen(cell.findViewById(R.id.addOrDelete));
            // The mark must lie wholly inside its cell and overlap the icon vertically (mark.top <
            // icon.bottom and icon.top < mark.bottom); horizontal position is not compared.
            assertTrue(AppRun.onScreen(cell).contains(mark) && mark.top < icon.bottom && icon.top < mark.bottom);
        }
    }
}
