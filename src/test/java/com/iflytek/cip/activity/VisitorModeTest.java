/*
 * Runs a first start in which the privacy agreement is declined, then checks that the visitor
 * screen shows its content without any sign-in, and that a service tap leads to consent.
 * Robolectric does not pass activity results between screens, so each one is handed over by hand
 * through shadows. The test launches the captured for-result intent, clicks exit, and feeds the
 * result code and intent back to the welcome screen. It reads the service list by reflection on
 * its adapter, and finds the service tab's page by scanning the fragment manager.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.domain.ServiceBean;
import com.iflytek.cip.fragment.VisitorServiceFragment;
import com.iflytek.cip.util.AutoViewFlipper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.List;

/**
 * When the agreement is declined WelcomeActivity opens VisitorActivity; its tabs show the bundled notices, banners, services and service groups, and
 * a tapped service asks for consent, which restarts the full app.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorModeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        JobRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobRun.stopServer();
    }

    @Test
    public void visitorSeesBundledContentAndAServiceTapAsksForConsent() throws Exception {
        // the first start: the person declines the agreement
        WelcomeActivity welcome = JobRun.start(new Intent(CIPApplication.sApp, WelcomeActivity.class));
        // The welcome screen asks for the agreement with startActivityForResult; this captured
        // intent is both launched and later passed to receiveResult so the result matches the
        // request.
        ShadowActivity.IntentForResult agreementAsked = shadowOf(welcome).getNextStartedActivityForResult();
        PrivacyAgreementActivity agreement = JobRun.start(agreementAsked.intent);
        agreement.findViewById(R.id.exit).performClick();
        // Handing over the declining screen's result makes the welcome screen start the visitor
        // screen, which is the next started activity.
        shadowOf(welcome).receiveResult(agreementAsked.intent, shadowOf(agreement).getResultCode(),
                shadowOf(agreement).getResultIntent());
        VisitorActivity visitor = JobRun.start(shadowOf(welcome).getNextStartedActivity());
        JobRun.idle(500);

        AutoViewFlipper notices = visitor.findViewById(R.id.autoFlipper);
        assertEquals(2, notices.getChildCount());
        assertEquals("关于社保卡年度认证的通知",
                ((TextView) notices.getChildAt(0).findViewById(R.id.notice_tv1)).getText().toString());
        assertTrue(CIPApplication.sApp.getString("home_banner").contains("社保服务上线"));
        RecyclerView services = visitor.findViewById(R.id.serviceRv);
        // The list lives in a field named mData declared on the adapter's superclass, and
        // getDeclaredField does not search inherited fields, hence getSuperclass().
        Field data = services.getAdapter().getClass().getSuperclass().getDeclaredField("mData");
        data.setAccessible(true);
        List<?> shown = (List<?>) data.get(services.getAdapter());
        assertEquals(5, shown.size());
        assertEquals("社保查询", ((ServiceBean) shown.get(0)).getServiceName());
        assertEquals("更多", ((ServiceBean) shown.get(4)).getServiceName());
        assertEquals(2, ((GridView) visitor.findViewById(R.id.cxjfItem)).getAdapter().getCount());

        visitor.findViewById(R.id.home_menu_service).performClick();
        JobRun.idle(500);
        View page = null;
        // Keeps the last VisitorServiceFragment found; if none is attached, page stays null and
        // the findViewById below throws.
        for (Fragment f : visitor.getSupportFragmentManager().getFragments()) {
            if (f instanceof VisitorServiceFragment) {
                page = f.getView();
            }
        }
        TabLayout groups = page.findViewById(R.id.table_layout);
        assertEquals(2, groups.getTabCount());
        assertEquals("社保服务", groups.getTabAt(0).getText().toString());
        assertEquals("便民生活", groups.getTabAt(1).getText().toString());
        ListView list = page.findViewById(R.id.serviceList);
        View row = list.getAdapter().getView(0, null, list);
        GridView grid = row.findViewById(R.id.servicesItem);
        assertEquals(2, grid.getAdapter().getCount());
        // A null view is enough, because the grid's item-click listener is reached by position (1,
        // the second of the two tiles).
        grid.performItemClick(null, 1, 1);

        Intent asked = shadowOf(visitor).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), asked.getComponent().getClassName());
        PrivacyActivity privacy = JobRun.start(asked);
        privacy.findViewById(R.id.confirm).performClick();
        // Confirming consent stores the authorization value and starts WelcomeActivity again, so
        // the app starts over in full mode.
        assertEquals("authorization", CIPApplication.sApp.getString("user_authorization"));
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
    }
}
