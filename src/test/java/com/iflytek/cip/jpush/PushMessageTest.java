/*
 * Broadcasts the intents the push service would send to the app's manifest-declared receiver, then
 * inspects what the receiver did through Robolectric shadows. The first test sends a custom
 * message and checks the single notification it posts and the page that notification's tap would
 * open. The second test sends two notification-opened broadcasts and checks that only the one with
 * isSkip "1" starts an activity. Both tests go through deliver, which idles the main looper so the
 * receiver has finished before any assertion runs.
 */
package com.iflytek.cip.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A custom message the push service hands over shows a notification that opens its page;
 * opening a push notification that asks to go somewhere opens that page.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /** What the push service broadcasts to the app (its receiver is declared in the manifest). */
    private static void deliver(Application app, String action, String extra) {
        Intent intent = new Intent(action);
        // setPackage limits delivery to this app's receivers. Every extra is a plain string, and
        // the EXTRA value is the JSON text the receiver parses.
        intent.setPackage(app.getPackageName());
        intent.addCategory(app.getPackageName());
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        intent.putExtra("cn.jpush.android.MESSAGE", "message");
        intent.putExtra("cn.jpush.android.TITLE", "title");
        app.sendBroadcast(intent);
        // Robolectric queues broadcast delivery on the main looper. Idling it runs the receiver
        // now, so callers can assert as soon as deliver returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void customMessageShowsANotificationThatOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject param = new JsonObject();
        param.addProperty("goPath", "com.iflytek.cip.activity.CrossActivity");
        param.addProperty("type", "1");
        param.addProperty("url", "http://127.0.0.1:8800/h5/notice/1.html");
        JsonObject message = new JsonObject();
        message.addProperty("isAction", "1");
        message.addProperty("businessType", "notice");
        message.addProperty("content", "您的业务已办结");
        message.add("actionParam", param);
        JsonObject extra = new JsonObject();
        // The JSON is nested two levels deep. The inner message is stored as a string value under
        // extra_content, and the wrapper is then serialized again into the EXTRA string.
        extra.addProperty("extra_content", message.toString());

        deliver(app, "cn.jpush.android.intent.MESSAGE_RECEIVED", extra.toString());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadowed manager lists every notification posted so far, so a size of exactly one
        // proves that this message posted a single notification.
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("您的业务已办结", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent unwraps the notification's PendingIntent, which gives the activity intent
        // a tap would start.
        Intent page = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.iflytek.cip.activity.CrossActivity", page.getComponent().getClassName());
        // Only the prefix is checked. The url from actionParam must be followed by a params query,
        // but the query's value is not asserted.
        assertTrue(page.getStringExtra("extra_url").startsWith("http://127.0.0.1:8800/h5/notice/1.html?params="));
        assertEquals("1", page.getStringExtra("isAddHeader"));
    }

    @Test
    public void openedNotificationGoesToItsPageOnlyWhenAskedTo() {
        Application app = RuntimeEnvironment.getApplication();
        deliver(app, "cn.jpush.android.intent.NOTIFICATION_OPENED",
                "{\"isSkip\":\"0\",\"goPath\":\"http://127.0.0.1:8800/h5/notice/2.html\"}");
        // With isSkip "0", nothing may be started, so the shadow's queue of started activities is
        // empty and returns null.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        deliver(app, "cn.jpush.android.intent.NOTIFICATION_OPENED",
                "{\"isSkip\":\"1\",\"goPath\":\"http://127.0.0.1:8800/h5/notice/2.html\"}");
        // With isSkip "1", goPath is passed as extra_url exactly as sent, with no query appended,
        // unlike the custom-message case.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("com.iflytek.cip.activity.CrossActivity", page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8800/h5/notice/2.html", page.getStringExtra("extra_url"));
    }
}
