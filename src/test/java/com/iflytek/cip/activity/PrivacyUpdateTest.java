/*
 * Runs one Robolectric scenario against a server that is started once for the whole class. The
 * test signs in and has the backend publish a privacy update. It then starts home, waits for the
 * re-consent activity to be launched and confirms there. Finally it starts home again and checks
 * that no re-consent is launched. The helper privacyUpdateStarted drains every activity intent
 * that home has queued, so it must only run after home has had time to do its checks.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.NewLoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * After the server publishes a new privacy policy, a signed-in start of home asks for
 * consent again; once confirmed, the next start no longer asks.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyUpdateTest {

    @BeforeClass
    public static void startServer() throws Exception {
        JobRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobRun.stopServer();
    }

    /** The re-consent screen home started, or null. */
    private static Intent privacyUpdateStarted(HomeActivity home) throws Exception {
        // Pending work is run first, so any activity that home starts has been queued before the
        // queue is read.
        JobRun.idle(3000);
        Intent next;
        // Each getNextStartedActivity call removes the intent it returns, so other started
        // activities are consumed while searching, and a second call on the same home finds
        // nothing.
        while ((next = shadowOf(home).getNextStartedActivity()) != null) {
            if (PrivacyUpdateActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void updatedPolicyIsConfirmedOnce() throws Exception {
        HomeActivity first = JobRun.startHome();
        JobRun.signIn(new Intent(first, NewLoginActivity.class), "13800000001", "abc12345");
        JobRun.server.backend().publishPrivacyUpdate();

        HomeActivity home = JobRun.startHome();
        final Intent[] asked = new Intent[1];
        // The lambda can only write through an effectively final holder, so the one-element array
        // carries the found intent out of the waitFor condition.
        JobRun.waitFor(() -> (asked[0] = privacyUpdateStarted(home)) != null);
        PrivacyUpdateActivity update = JobRun.start(asked[0]);
        // Confirming is expected to start ProtocolActivity next, which the two asserts below
        // check.
        update.findViewById(R.id.confirm).performClick();
        Intent protocol = shadowOf(update).getNextStartedActivity();
        assertNotNull(protocol);
        assertEquals(ProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        // the consent reaches the stand-in before the next start
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of a 100 ms idle plus a 100 ms real sleep, about 4 s in all, cover
            // work queued on the main looper and work running on real threads.
            JobRun.idle(100);
            Thread.sleep(100);
        }

        HomeActivity again = JobRun.startHome();
        // Idling a full 5000 ms before the check means a late re-consent launch would be caught
        // rather than missed.
        JobRun.idle(5000);
        assertNull(privacyUpdateStarted(again));
    }
}
