/*
 * Drives CompleteInfoActivity through PageBridge, which plays the part of the web page: plugin
 * actions are sent by plugin name, action and callback id, and answers come back as javascript
 * loaded into the page's web view. Each test gets its own server, started before it and stopped
 * after it, and OriginalMineFragmentTest.freshClicks is called before every test. Robolectric does
 * not pass results between activities by itself, so the age test replays AgeActivity's result into
 * the screen with receiveResult. The other two tests compare the header in register mode with the
 * header when the screen is opened by a plain route.
 */
package com.iflytek.cip.activity;

import static com.iflytek.cip.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.domain.AppInfo;
import com.iflytek.cip.fragment.OriginalMineFragmentTest;
import com.iflytek.cip.server.StandInServer;
import com.iflytek.cip.util.OriginalRootManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Completing the profile on its page: an age range picked natively, then the labels saved. */
@RunWith(RobolectricTestRunner.class)
public class CompleteInfoActivityTest {

    /** As complete-information.html sends them: no row is chosen yet. */
    private static final String AGES = "[{\"id\":\"a1\",\"optionValue\":\"18-30\"},"
            + "{\"id\":\"a2\",\"optionValue\":\"31-50\"}]";

    /**
     * Set in startServer for each test and handed back to AppRun.stopServer, so no test sees
     * another's server state.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
        OriginalMineFragmentTest.freshClicks();
    }

    @After
    public void stopServer() {
        AppRun.stopServer(server);
    }

    @Test
    public void picksAnAgeAndSavesTheLabels() throws Exception {
        HomeActivity home = home();
        JobRun.signIn(new Intent(home, NewLoginActivity.class), "13800000001", "abc12345");

        // route CompleteInfo, as a page asks for it
        Activity complete = PageBridge.open(CompleteInfoActivity.class.getName(),
                new Intent().putExtra("callbackMethod", "onAge"));
        PageBridge page = new PageBridge(complete);
        // Each call removes one recorded request, so looping until null empties the list; the next
        // request read is then the one AgeSelectTitle makes.
        while (shadowOf(complete).getNextStartedActivityForResult() != null) {
            // forget the screens started before (Robolectric keeps one list for the whole app)
        }
        // titleList is the AGES JSON quoted into a string, so the plugin receives text inside
        // params, not an array; the empty id means no row is preselected, which the empty marked()
        // result confirms.
        page.send("CompleteInfoPlugin", "AgeSelectTitle", "c1",
                "{\"params\":{\"id\":\"\",\"optionsTittle\":\"年龄\",\"titleList\":" + org.json.JSONObject.quote(AGES) + "}}");
        // Lets the plugin's queued work run so the AgeActivity request is recorded before it is
        // read.
        idle(0);
        ShadowActivity.IntentForResult pick = shadowOf(complete).getNextStartedActivityForResult();
        AgeActivity ages = start(pick.intent, AgeActivity.class);
        assertEquals("年龄", text(ages, R.id.title_options));
        android.widget.ListView list = ages.findViewById(R.id.age_lv);
        assertEquals("", marked(list));
        // Position 1 is the second row, 31-50 with id a2; after the click marked() returns "1" and
        // the submitted ageId is a2.
        list.performItemClick(null, 1, 1);
        assertEquals("1", marked(list));
        click(ages, R.id.gender_submit);
        assertEquals("a2", shadowOf(ages).getResultIntent().getStringExtra("ageId"));
        // Hands AgeActivity's result code and intent to the screen, which passes the chosen id on
        // to the page; the last loaded URL therefore contains a2.
        shadowOf(complete).receiveResult(pick.intent, shadowOf(ages).getResultCode(), shadowOf(ages).getResultIntent());
        assertTrue(shadowOf(page.webView()).getLastLoadedUrl().contains("a2"));

        page.send("CompleteInfoPlugin", "save", "c2", "{\"params\":{\"userTag\":\"a2,教育\"}}");
        awaitToast("保存成功");
        assertTrue(complete.isFinishing());
    }

    /** The rows that show the chosen mark, as the adapter draws them. */
    private static String marked(android.widget.ListView list) {
        // Builds a new row view for each position with getView(i, null, list) and appends the
        // index of every row whose age_iv mark is visible; with two rows and the second chosen the
        // result is "1", and with none chosen it is "".
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getView(i, null, list).findViewById(R.id.age_iv).getVisibility() == android.view.View.VISIBLE) {
                rows.append(i);
            }
        }
        return rows.toString();
    }

    @Test
    public void registerModeOffersTheWayOn() throws Exception {
        home();
        // as RegisterActivity opens it after a registration
        Activity complete = PageBridge.open(CompleteInfoActivity.class.getName(), new Intent()
                .putExtra("mode", RegisterActivity.MODE_FOR_REGISTER).putExtra("phone", "13900000021").putExtra("password", "pass1234"));
        // In register mode the back arrow is gone and the register text slot reads 跳过; tapping it
        // finishes the screen with RESULT_OK.
        assertEquals(android.view.View.GONE, complete.findViewById(R.id.gender_back).getVisibility());
        assertTrue(complete.findViewById(R.id.login_txtRegister).isShown());
        assertEquals("跳过", text(complete, R.id.login_txtRegister));
        click(complete, R.id.login_txtRegister);
        assertEquals(Activity.RESULT_OK, shadowOf(complete).getResultCode());
        assertTrue(complete.isFinishing());
    }

    @Test
    public void routeWithoutParamsOpensTheScreen() throws Exception {
        HomeActivity home = home();
        shadowOf(home).clearNextStartedActivities();
        OriginalRootManager.routeUrl(home, "ct://LocalService@app@CompleteInfo", new AppInfo(), "");
        Activity complete = start(shadowOf(home).getNextStartedActivity(), CompleteInfoActivity.class);
        // Opened by route rather than in register mode, the back arrow shows, unlike in
        // registerModeOffersTheWayOn.
        assertEquals(android.view.View.VISIBLE, complete.findViewById(R.id.gender_back).getVisibility());
        assertTrue(shadowOf(new PageBridge(complete).webView()).getLastLoadedUrl().endsWith(".html"));
    }
}
