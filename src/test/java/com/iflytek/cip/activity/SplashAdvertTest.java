package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Home fetches the stand-in's advertisements; a later start shows them on the welcome
 * screen with the countdown and the skip button, and skip goes straight home, once.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdvertTest {

    @BeforeClass
    public static void startServer() throws Exception {
        JobRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobRun.stopServer();
    }

    @Test
    public void laterStartShowsAdvertWithSkip() throws Exception {
        // home fetches and stores the adverts; the next starts fetch their images and show them
        JobRun.startHome();
        WelcomeActivity welcome = null;
        ActivityController<WelcomeActivity> shown = null;
        for (int run = 0; run < 3 && welcome == null; run++) {
            ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
            WelcomeActivity w = controller.get();
            for (int i = 0; i < 10 && w.findViewById(R.id.skipImage).getVisibility() != View.VISIBLE; i++) {
                JobRun.idle(100);
                Thread.sleep(200);
            }
            if (w.findViewById(R.id.skipImage).getVisibility() == View.VISIBLE) {
                welcome = w;
                shown = controller;
            } else {
                JobRun.idle(3000);
                Thread.sleep(1000);
            }
        }
        assertTrue("no advert shown", welcome != null);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.myImageSwitcher).getVisibility());
        assertEquals(View.GONE, welcome.findViewById(R.id.bg_img).getVisibility());

        welcome.findViewById(R.id.skipImage).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // the page closes, and its countdown opens no second home page
        shown.pause().stop().destroy();
        JobRun.idle(10000);
        for (Intent later = shadowOf(welcome).getNextStartedActivity(); later != null; later = shadowOf(welcome).getNextStartedActivity()) {
            assertNotEquals(HomeActivity.class.getName(), later.getComponent().getClassName());
        }
    }

    @Test
    public void leftAtOnceItOpensNothing() throws Exception {
        JobRun.consentGiven();
        // back on the welcome page before it goes home by itself
        ActivityController<WelcomeActivity> left = Robolectric.buildActivity(WelcomeActivity.class).setup();
        left.pause().stop().destroy();
        JobRun.idle(3000);
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        // a start whose tables are made before it goes on, left before they are ready
        CIPApplication.sApp.setBoolean("request_h51.1.23", true);
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        ActivityController<WelcomeActivity> waiting = Robolectric.buildActivity(WelcomeActivity.class).setup();
        waiting.pause().stop().destroy();
        for (Runnable task : held) {
            Thread worker = new Thread(task);
            worker.start();
            worker.join();
        }
        JobRun.idle(3000);
        assertNull(shadowOf(waiting.get()).getNextStartedActivity());
    }
}
