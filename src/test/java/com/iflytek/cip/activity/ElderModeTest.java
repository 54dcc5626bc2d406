/*
 * Robolectric tests that drive the elder-care screens through PageBridge, which opens an activity
 * by class name and relays plugin calls to its web view. openElderHome checks that the first
 * screen forwards to OldShowActivity with the elder home address and finishes itself, then opens
 * the forwarded screen. Plugin calls go out with a callback id and are answered either at once
 * (call) or later (send, then await). Elder mode's on/off state is checked in the default
 * SharedPreferences under "old_status".
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * Elder-care mode opens (OldShowActivityTwo hands on to OldShowActivity with the elder home
 * page) and the page switches it on and off through UserPlugin.
 */
@RunWith(RobolectricTestRunner.class)
public class ElderModeTest {

    private static final String OLD_SHOW = "com.iflytek.cip.activity.OldShowActivity";
    private static final String ELDER_HOME = "http://gov-portal.example:8800/lsb-h5/luoyang/shilaomoshi/index.html#/home";

    /**
     * Robolectric records the started intent instead of launching it, so the forwarded intent is
     * opened here by hand with PageBridge.open, which carries over its extra_url.
     */
    private Activity openElderHome() {
        Activity trampoline = PageBridge.open("com.iflytek.cip.activity.OldShowActivityTwo", new Intent());
        Intent next = shadowOf(trampoline).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.iflytek.cip.activity.OldShowActivity", next.getComponent().getClassName());
        assertEquals(ELDER_HOME, next.getStringExtra("extra_url"));
        assertTrue(trampoline.isFinishing());
        return PageBridge.open(next.getComponent().getClassName(), next);
    }

    @Test
    public void elderModeOpensOnItsHomePage() {
        PageBridge page = new PageBridge(openElderHome());
        // The check uses startsWith rather than equals, so the loaded URL passes even if more text
        // follows the home address.
        assertTrue(shadowOf(page.webView()).getLastLoadedUrl().startsWith(ELDER_HOME));
    }

    /** A link that names no page leaves the screen open on nothing. */
    @Test
    public void aLinkWithoutAPageOpensNothing() {
        Activity shown = PageBridge.open(OLD_SHOW, new Intent(Intent.ACTION_VIEW, Uri.parse("cip://open")));
        assertFalse(shown.isFinishing());
    }

    /** A page that asks for the location opens without it when the person refuses. */
    @Test
    public void aLocationPageOpensWhenLocationIsRefused() {
        String police = "http://gov-portal.example:8800/fwdt/find-police-index";
        Activity shown = PageBridge.open(OLD_SHOW, new Intent().putExtra("extra_url", police));
        // The screen asks for permissions as it opens; its last request is answered with
        // PERMISSION_DENIED for every permission asked, using an array sized to match.
        ShadowActivity.PermissionsRequest asked = shadowOf(shown).getLastRequestedPermission();
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        shown.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        assertTrue(shadowOf(new PageBridge(shown).webView()).getLastLoadedUrl().startsWith(police));
    }

    @Test
    public void pageSwitchesElderModeOnAndOff() throws Exception {
        Activity elder = openElderHome();
        PageBridge page = new PageBridge(elder);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

        // send does not wait for the answer, so await on the same callback id must come before the
        // preference check; otherwise "old_status" might not yet be written.
        page.send("UserPlugin", "setUpElderlyMode", "e1", "{}");
        page.await("e1");
        assertEquals("1", prefs.getString("old_status", ""));

        // call returns the answer directly; its "message" holds the status as a JSON string, here
        // "1" after the switch-on above.
        assertEquals("{\"status\":\"1\"}",
                page.call("UserPlugin", "getElderlyModeStatue", "e2", "{}").getString("message"));

        page.send("UserPlugin", "exitElderlyMode", "e3", "{}");
        page.await("e3");
        // The default "x" tells a removed key apart from an empty one: getting "" shows that
        // switching off stores an empty "old_status" rather than removing it.
        assertEquals("", prefs.getString("old_status", "x"));
        assertTrue(elder.isFinishing());
    }
}
