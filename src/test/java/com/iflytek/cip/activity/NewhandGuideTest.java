package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 54: after a person's first sign-in, showing the home tab again asks the stand-in how often
 * they signed in (GET_LOGINWAY); at once, the guide opens and its steps lead on one by one.
 */
@RunWith(RobolectricTestRunner.class)
public class NewhandGuideTest {

    @BeforeClass
    public static void startServer() throws Exception {
        JobRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobRun.stopServer();
    }

    /** Taps the view and returns the guide step the tap opened. */
    private static NewhandGuideActivity next(Activity step, int button, int flag) throws Exception {
        step.findViewById(button).performClick();
        assertTrue(step.isFinishing());
        Intent intent = shadowOf(step).getNextStartedActivity();
        assertEquals(flag, intent.getIntExtra("flag", -1));
        return JobRun.start(intent);
    }

    @Test
    public void firstSignInShowsTheGuideWhenHomeIsShownAgain() throws Exception {
        final HomeActivity home = JobRun.startHome();
        home.findViewById(R.id.home_menu_discover).performClick();
        JobRun.signIn(shadowOf(home).getNextStartedActivity(), "13800000001", "abc12345");

        // the guide is still to be shown (nothing in the app writes this flag but the guide's own
        // "shown", and the stand-in preferences read an unwritten flag as false)
        CIPApplication.sApp.setBoolean("homeGuide", true);
        home.findViewById(R.id.home_menu_mine).performClick();
        JobRun.idle(200);
        home.findViewById(R.id.home_menu_home).performClick();
        final Intent[] guide = new Intent[1];
        JobRun.waitFor(() -> {
            Intent started;
            while ((started = shadowOf(home).getNextStartedActivity()) != null) {
                if (NewhandGuideActivity.class.getName().equals(started.getComponent().getClassName())) {
                    guide[0] = started;
                }
            }
            return guide[0] != null;
        });
        assertEquals(0, guide[0].getIntExtra("flag", -1));
        assertFalse(CIPApplication.sApp.getBoolean("homeGuide"));

        NewhandGuideActivity first = JobRun.start(guide[0]);
        NewhandGuideActivity second = next(first, R.id.home_novice_btn, 1);
        NewhandGuideActivity third = next(second, R.id.more_novice_btn, 2);
        third.findViewById(R.id.notice_novice_btn).performClick();
        assertTrue(third.isFinishing());
        assertTrue(CIPApplication.sApp.getBoolean("appshowpop"));

        // the menu step: no step opens it, so it is started as a declared screen; a signed-in
        // person's feedback entry opens the settings
        Intent menuIntent = new Intent(home, NewhandGuideActivity.class).putExtra("flag", 5);
        NewhandGuideActivity menu = JobRun.start(menuIntent);
        menu.findViewById(R.id.iv_feedback).performClick();
        assertTrue(menu.isFinishing());
        assertEquals(SettingActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
