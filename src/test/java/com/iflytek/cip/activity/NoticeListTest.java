/*
 * Checks that tapping the home tab's notice picture reaches the notices list screen with the
 * area's notice channel in its "params" extra, and that this screen loads the common news page in
 * its web view. The server is shared by the whole class through JobRun, started once before and
 * stopped once after all tests.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.iflytek.cip.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The notice picture on the home tab opens the notices list through the router, which
 * loads the list page for the notices of the area.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        JobRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobRun.stopServer();
    }

    /**
     * Depth-first search that returns the first WebView in the subtree, or null if there is none,
     * because the web view may be nested inside the view found by R.id.web_view.
     */
    private static WebView findWeb(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWeb(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void noticePictureOpensNoticeList() throws Exception {
        HomeActivity home = JobRun.startHome();
        Thread.sleep(1100);     // the picture ignores a tap within a second of the last
        home.findViewById(R.id.shangqiugg).performClick();
        // Lets the click's work run before the started Intents are read.
        JobRun.idle(500);
        Intent next;
        // Skips other Intents the home screen started, and fails as soon as none are left without
        // reaching the list screen.
        do {
            next = shadowOf(home).getNextStartedActivity();
            assertNotNull("notices list not opened", next);
        } while (!NewInformationListActivity.class.getName().equals(next.getComponent().getClassName()));
        // The params string is the failure message, so a failing run shows what was actually sent.
        assertTrue(next.getStringExtra("params"), next.getStringExtra("params").contains("luoyang-TZGG"));

        NewInformationListActivity list = JobRun.start(next);
        WebView web = findWeb(list.findViewById(R.id.web_view));
        assertNotNull(web);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/page/list-common-news.html"));
    }
}
