/*
 * Walks a signed-in person from home through settings to the permissions list and checks that the
 * camera row reads as not granted. Tapping that row starts the description page for a result, and
 * its button opens the system app-details settings for this package. The camera is granted while
 * that page is stopped, and on its return the page finishes with RESULT_OK. That result is handed
 * back to the list by hand, and the row then reads as granted. A second visit checks that a
 * granted permission's page hides its button and still leads to the system settings. A fresh
 * server is started before each test and stopped after it.
 */
package com.iflytek.cip.activity;

import static com.iflytek.cip.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The settings list the app's permissions; the camera, not granted, opens its description,
 * which sends the person to the system settings; granted there, the list shows it granted.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPermissionsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        AppRun.stopServer(server);
    }

    /**
     * The row's name and its grant state as the list shows them; the state stands in the name's
     * row with the arrow, readable on the row.
     */
    private static String row(SystemPermissionActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.permission_recycler);
        // Forcing a layout and then draining the looper makes the children show the adapter's
        // current data, for example after the result is delivered, before any text is read.
        list.requestLayout();
        idle(0);
        // getChildAt indexes the children currently attached, so position counts visible rows; 1
        // is the second row shown.
        View row = list.getChildAt(position);
        TextView title = row.findViewById(R.id.title);
        TextView auth = row.findViewById(R.id.auth);
        View arrow = row.findViewById(R.id.arrow_img);
        for (View beside : new View[] {auth, arrow}) {
            // Two views share a row when each one's top lies above the other's bottom. For
            // example, a title spanning 10..40 and a state spanning 15..35 pass, while a state
            // spanning 45..70 fails because 45 < 40 is false.
            assertTrue(beside.getTop() < title.getBottom() && title.getTop() < beside.getBottom());
        }
        // 4.5 is the minimum contrast ratio WCAG sets for normal-size text.
        assertTrue(contrast(auth) >= 4.5);
        // Name and state are joined by one space, the form the test compares against.
        return title.getText() + " " + auth.getText();
    }

    @Test
    public void cameraIsGrantedThroughTheSystemSettings() throws Exception {
        HomeActivity home = signIn("zhangsan", "abc12345");
        SettingActivity settings = tap(home, R.id.home_menu_speech, SettingActivity.class);
        SystemPermissionActivity permissions = tap(settings, R.id.permission, SystemPermissionActivity.class);
        // The state labels are read from resources, so the assertions follow whatever the strings
        // say.
        String unauth = permissions.getString(R.string.unauth_permission);
        String auth = permissions.getString(R.string.auth_permission);
        assertEquals("相机 " + unauth, row(permissions, 1));

        Thread.sleep(1100); // the app ignores a second tap within a second
        RecyclerView list = permissions.findViewById(R.id.permission_recycler);
        JobRun.touch(permissions, list.getChildAt(1));
        // The list starts the description page for a result; this intent is reused below to hand
        // that result back.
        ShadowActivity.IntentForResult toDescribe = shadowOf(permissions).getNextStartedActivityForResult();
        assertEquals(PermissionDescribeActivity.class.getName(), toDescribe.intent.getComponent().getClassName());
        ActivityController<PermissionDescribeActivity> controller =
                Robolectric.buildActivity(PermissionDescribeActivity.class, toDescribe.intent).setup();
        PermissionDescribeActivity describe = controller.get();
        assertEquals("相机权限", text(describe, R.id.title));
        assertEquals(View.VISIBLE, describe.findViewById(R.id.auth_btn).getVisibility());

        Thread.sleep(1100);
        describe.findViewById(R.id.auth_btn).performClick();
        Intent toSystem = shadowOf(describe).getNextStartedActivity();
        // The action together with the "package:" URI names this app's own details page in the
        // system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, toSystem.getAction());
        assertEquals("package:" + describe.getPackageName(), toSystem.getDataString());

        // in the system settings the person allows the camera, then comes back
        controller.pause().stop();
        // The grant happens while the page is stopped, so restarting it mirrors a return from the
        // system settings.
        shadowOf(CIPApplication.sApp).grantPermissions(Manifest.permission.CAMERA);
        controller.restart().resume();
        assertTrue(describe.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(describe).getResultCode());

        // The description page was built on its own, so its result never reaches the list.
        // receiveResult delivers it to the list's onActivityResult directly.
        shadowOf(permissions).receiveResult(toDescribe.intent, Activity.RESULT_OK, null);
        assertEquals("相机 " + auth, row(permissions, 1));

        // a granted permission's page offers the system settings in place of 去设置
        Thread.sleep(1100);
        JobRun.touch(permissions, list.getChildAt(1));
        // This reads the intent for the second description page, the one for a now-granted
        // permission.
        PermissionDescribeActivity granted = Robolectric.buildActivity(PermissionDescribeActivity.class,
                shadowOf(permissions).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(View.GONE, granted.findViewById(R.id.auth_btn).getVisibility());
        Thread.sleep(1100);
        JobRun.touch(granted, granted.findViewById(R.id.unauth_layout));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(granted).getNextStartedActivity().getAction());
    }
}
