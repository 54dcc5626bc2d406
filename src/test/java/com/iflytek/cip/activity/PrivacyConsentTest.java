/*
 * Drives the launcher chain by hand under Robolectric: BeforeWelcomeActivity starts
 * WelcomeActivity, and WelcomeActivity starts PrivacyAgreementActivity for a result.
 * answerAgreement taps one of the agreement's buttons, hands its result code and Intent back to
 * the welcome screen, moves the clock on, and returns whatever welcome starts next. The two answer
 * tests then check the stored user_authorization value and the screen that opens. Each test starts
 * its own server and exposes its URL through the server.url system property. Native graphics mode
 * makes real text and view sizes available to the layout test.
 */
package com.iflytek.cip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.StaticLayout;
import android.view.View;
import android.widget.ScrollView;

import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.customview.CountDownView;

import com.iflytek.cip.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first start asks for consent; accepting stores it and goes on to the home screen,
 * declining opens visitor mode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivacyConsentTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // The port passed is 0, and the URL is read back from the server rather than built from
        // that number.
        server = StandInServer.start(0);
        System.setProperty("server.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Cleared first so a later test cannot pick up this server's address.
        System.clearProperty("server.url");
        server.stop();
    }

    /** Starts the launcher chain to the agreement screen, taps one button, hands the result back. */
    private Intent answerAgreement(int button) {
        Activity before = Robolectric.buildActivity(BeforeWelcomeActivity.class).setup().get();
        Intent welcomeIntent = shadowOf(before).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        // Welcome starts the agreement for a result, so its Intent comes from
        // getNextStartedActivityForResult, not getNextStartedActivity.
        ShadowActivity.IntentForResult forResult = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(PrivacyAgreementActivity.class.getName(), forResult.intent.getComponent().getClassName());

        PrivacyAgreementActivity agreement =
                Robolectric.buildActivity(PrivacyAgreementActivity.class, forResult.intent).setup().get();
        agreement.findViewById(button).performClick();
        // Robolectric does not pass results between the activities it builds, so receiveResult
        // delivers the agreement's code and Intent to welcome by hand.
        shadowOf(welcome).receiveResult(forResult.intent, shadowOf(agreement).getResultCode(),
                shadowOf(agreement).getResultIntent());
        // Five seconds of main-looper time lets any delayed start after the answer run before the
        // next Intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void acceptingStoresConsentAndGoesHome() {
        Intent next = answerAgreement(R.id.sure);
        assertEquals("authorization", CIPApplication.sApp.getString("user_authorization"));
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The countdown's label fits in its ring; the whole agreement shows above its two buttons. */
    @Test
    public void countdownAndAgreementReadInFull() throws Exception {
        Activity before = Robolectric.buildActivity(BeforeWelcomeActivity.class).setup().get();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, shadowOf(before).getNextStartedActivity()).setup().get();
        View ring = welcome.findViewById(R.id.countdownProgress);
        // The label's StaticLayout is a private field, read by reflection, so renaming it in
        // CountDownView breaks this test.
        Field label = CountDownView.class.getDeclaredField("staticLayout");
        label.setAccessible(true);
        StaticLayout text = (StaticLayout) label.get(ring);
        assertTrue(text.getWidth() <= ring.getWidth() && text.getHeight() <= ring.getHeight());

        PrivacyAgreementActivity agreement = Robolectric.buildActivity(PrivacyAgreementActivity.class,
                shadowOf(welcome).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The scroll view sits two parents above html_content; its first child must be no taller
        // than the scroll view, so nothing is left to scroll to.
        ScrollView scroll = (ScrollView) agreement.findViewById(R.id.html_content).getParent().getParent();
        assertTrue(scroll.getChildAt(0).getHeight() <= scroll.getHeight());
    }

    @Test
    public void decliningOpensVisitorMode() {
        Intent next = answerAgreement(R.id.exit);
        // Declining must not leave the accepted value stored; any other value, or none at all,
        // passes.
        assertNotEquals("authorization", CIPApplication.sApp.getString("user_authorization"));
        assertEquals(VisitorActivity.class.getName(), next.getComponent().getClassName());
    }
}
