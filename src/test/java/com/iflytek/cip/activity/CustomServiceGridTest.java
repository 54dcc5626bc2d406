package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.GridView;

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
 * Job 60: nothing in the app opens the customise screen, so it is started for the home tab's
 * request (999) as a declared screen; a service added there shows in the home grid on return.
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
        OriginalHomeFragment tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof OriginalHomeFragment) {
                tab = (OriginalHomeFragment) f;
            }
        }
        Intent open = new Intent(home, OriginalCustomMadeActivity.class);
        open.putExtra("showList", "[{\"id\":\"s1\",\"serviceName\":\"社保查询\",\"iconUrl\":\"\"}]");
        open.putExtra("recommendList", "[{\"id\":\"s1\",\"serviceName\":\"社保查询\",\"iconUrl\":\"\"},"
                + "{\"id\":\"s9\",\"serviceName\":\"公积金查询\",\"iconUrl\":\"\"}]");
        open.putExtra("noShowList", "[]");
        open.putStringArrayListExtra("addList", new ArrayList<String>());
        open.putStringArrayListExtra("deleteList", new ArrayList<String>());
        tab.startActivityForResult(open, 999);
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();

        OriginalCustomMadeActivity custom = JobRun.start(asked.intent);
        GridView all = custom.findViewById(R.id.servicesAllItem);
        all.performItemClick(all.getChildAt(1), 1, 1);
        custom.findViewById(R.id.send_invitation).performClick();
        assertTrue(custom.isFinishing());
        shadowOf(home).receiveResult(asked.intent, shadowOf(custom).getResultCode(), shadowOf(custom).getResultIntent());
        JobRun.idle(500);

        GridView grid = home.findViewById(R.id.servicesItem);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("公积金查询", ((ServiceBean) grid.getAdapter().getItem(1)).getServiceName());
        assertEquals("更多", ((ServiceBean) grid.getAdapter().getItem(2)).getServiceName());
    }
}
