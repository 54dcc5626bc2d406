/*
 * Drives one signed-in person through a service's first opening, where an authorisation screen
 * lists the requested fields and its allow button leads on to the service page. It then checks
 * three things: a second opening skips the question, the settings list exactly one grant, and
 * revoking that grant from its detail screen leaves the list empty, both at once and when the list
 * is opened again. Each test gets its own server from AppRun, set in startServer and handed back
 * in stopServer, and freshClicks runs before the first tap and again before the granted list is
 * touched.
 */
package com.iflytek.cip.activity;

import static com.iflytek.cip.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import android.support.v7.widget.RecyclerView;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.fragment.OriginalMineFragmentTest;
import com.iflytek.cip.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Opening a service the first time asks for its access to my data; the grant is listed in
 * the settings and revoked there.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceAuthorizeActivityTest {

    /**
     * Set per test in startServer and passed back to AppRun.stopServer afterwards, so no server
     * outlives its test.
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
    public void grantsListsAndRevokesAServicesAccess() {
        signIn("zhangsan", "abc12345");
        HomeActivity home = home();
        View mine = OriginalMineFragmentTest.mineTab(home);

        // "my life": 社保查询, a page service that asks for name, ID number and phone
        AdapterView<?> life = mine.findViewById(R.id.horizontal_lv);
        // performItemClick at position 0 needs no child view; the intent this starts is read from
        // home's shadow below and launched by hand as the authorisation screen.
        life.performItemClick(null, 0, 0);
        // Runs the posted work, so the started intent is recorded before it is read.
        idle(1);
        // start builds the activity from the intent home recorded, so the screen receives the same
        // extras the click put in.
        ServiceAuthorizeActivity ask = start(shadowOf(home).getNextStartedActivity(), ServiceAuthorizeActivity.class);
        idle(1);
        RecyclerView fields = ask.findViewById(R.id.info_recycler);
        // A non-empty field list shows that the requested fields arrived after idling.
        assertTrue(fields.getAdapter().getItemCount() > 0);
        // the service's icon beside its name, the agreement's mark and links in one row, and
        // 取消/允许 drawn as buttons
        assertTrue(inOneRow(ask, R.id.auth_info_title_tv, R.id.service_img));
        assertTrue(inOneRow(ask, R.id.secret_tv, R.id.about_img));
        assertTrue(inOneRow(ask, R.id.secret_tv, R.id.authorize_tv));
        assertTrue(ask.findViewById(R.id.cancel_tv).getBackground() != null
                && ask.findViewById(R.id.ok_tv).getBackground() != null);
        // Allow must finish the screen, and the grant is then proven by what it opened: a
        // CrossActivity whose extra_url ends in the service's page path.
        JobRun.touch(ask, ask.findViewById(R.id.ok_tv));
        await("granted", ask::isFinishing);
        Intent opened = shadowOf(ask).getNextStartedActivity();
        assertEquals(CrossActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("extra_url").endsWith("/h5/shebao/index.html"));

        // opened again: no second question
        life.performItemClick(null, 0, 0);
        idle(1);
        // The same click now starts CrossActivity directly, so the grant was kept between the two
        // openings.
        assertEquals(CrossActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        SettingActivity settings = tap(home, R.id.btn_setting, SettingActivity.class);
        AccountAuthorizationActivity granted = tap(settings, R.id.authorize, AccountAuthorizationActivity.class);
        idle(1);
        RecyclerView list = granted.findViewById(R.id.authorize_recycler);
        // One row: the grant just made.
        assertEquals(1, list.getAdapter().getItemCount());
        // getNextStartedActivityForResult returns null once the queue is empty, which ends the
        // loop; without it, the read after the row tap would return an older intent.
        while (shadowOf(granted).getNextStartedActivityForResult() != null) {
            // forget the screens started before (Robolectric keeps one list for the whole app)
        }
        OriginalMineFragmentTest.freshClicks(); // a second after the last tap
        assertTrue(inOneRow(granted, R.id.title_tv, R.id.service_img));
        assertTrue(inOneRow(granted, R.id.title_tv, R.id.right_arrow));
        // Touching the first row starts the detail screen for a result, and its IntentForResult is
        // kept so the result can be delivered back further down.
        JobRun.touch(granted, list.getChildAt(0));
        ShadowActivity.IntentForResult forDetail = shadowOf(granted).getNextStartedActivityForResult();
        ServiceAuthorizeDetailActivity detail = start(forDetail.intent, ServiceAuthorizeDetailActivity.class);
        idle(1);
        assertEquals("社保查询", text(detail, R.id.service_title));
        assertTrue(inOneRow(detail, R.id.title_tv, R.id.service_img));
        assertTrue(MyInfoActivityTest.besideItsLabel(detail, "授权时间", R.id.time));
        View line = ((RecyclerView) detail.findViewById(R.id.recycler)).getChildAt(0);
        View mark = line.findViewById(R.id.img);
        View said = line.findViewById(R.id.content_tv);
        // The two ranges overlap vertically only when the mark and the text share a line.
        assertTrue(mark.getTop() < said.getBottom() && said.getTop() < mark.getBottom());
        JobRun.touch(detail, detail.findViewById(R.id.button));
        // The revoke button opens a confirmation dialog, and its ok button carries out the
        // revocation.
        Dialog confirm = ShadowDialog.getLatestDialog();
        JobRun.touch(detail, confirm.findViewById(R.id.tv_ok));
        awaitToast("解除成功");
        // The detail screen's result is not routed back automatically here, so its result code and
        // intent are handed to the list screen by hand; only then does the list show its empty
        // view.
        shadowOf(granted).receiveResult(forDetail.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(View.VISIBLE, granted.findViewById(R.id.empty_view).getVisibility());

        // the stand-in no longer lists it
        AccountAuthorizationActivity again = tap(settings, R.id.authorize, AccountAuthorizationActivity.class);
        idle(1);
        // A newly opened list is empty too, so the grant is gone from the server, not only from
        // the old screen's rows.
        assertEquals(View.VISIBLE, again.findViewById(R.id.empty_view).getVisibility());
    }
}
