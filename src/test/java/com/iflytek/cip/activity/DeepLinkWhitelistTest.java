/*
 * Each test opens the hybrid container on a contact page and keeps the activity, a PageBridge and
 * the web view's WebViewClient read from Robolectric's shadow. Navigation is tested by calling
 * shouldOverrideUrlLoading directly: false means the container loads the link itself, true means
 * it handled or stopped it, and the started-activity queue shows which of the two. The plugin
 * tests go through PageBridge.call and feed answers back with receiveResult.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.iflytek.cip.plugins.CustomDeepLinkPlugin;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Links a page follows are checked against the container's whitelist (PluginWhiteList,
 * the cc_whitelist preference of config.xml); allowed outside links go to the deep-link plugin
 * (CustomDeepLinkPlugin), which hands them to other apps.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkWhitelistTest {

    /**
     * Set anew before each test by openPage, so no test sees another's started activities.
     */
    private Activity activity;
    private PageBridge page;
    private WebViewClient client;

    @Before
    public void openPage() {
        activity = PageBridge.open(HybridContainerTest.CROSS,
                new Intent().putExtra("extra_url", "http://service-portal.example:8800/h5/page/contact.html"));
        page = new PageBridge(activity);
        // The client comes from the shadow because the container installs it; tests call it
        // directly rather than loading pages.
        client = shadowOf(page.webView()).getWebViewClient();
    }

    @Test
    public void webLinksLoadInTheContainer() {
        assertFalse(client.shouldOverrideUrlLoading(page.webView(), "https://service-portal.example/h5/next.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void whitelistedSchemeOpensInAnotherApp() {
        assertTrue(client.shouldOverrideUrlLoading(page.webView(), "tel:12345"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("tel:12345", intent.getDataString());
    }

    @Test
    public void otherSchemesAreBlocked() {
        // true with nothing started means the link is stopped, not handed to another app.
        assertTrue(client.shouldOverrideUrlLoading(page.webView(), "ftp://files.example/a.bin"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void appOpenedForAnAnswerCallsThePageBack() throws Exception {
        page.call(CustomDeepLinkPlugin.PLUGIN_NAME, "open", "d2",
                new JSONObject().put("url", "partnerapp://pick/hook").toString());
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("partnerapp://pick/hook", opened.intent.getDataString());
        // The callback and arguments extras become javascript:callback(arguments); in the page,
        // here onPicked with id 7.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK,
                new Intent().putExtra("callback", "onPicked").putExtra("arguments", "{\"id\":\"7\"}"));
        assertEquals("javascript:onPicked({\"id\":\"7\"});", shadowOf(page.webView()).getLastLoadedUrl());
        // an app that answers OK with nothing leaves the page as it is
        page.call(CustomDeepLinkPlugin.PLUGIN_NAME, "open", "d3",
                new JSONObject().put("url", "partnerapp://pick/hook").toString());
        // A RESULT_OK with a null intent loads nothing, so the last URL is still the earlier
        // onPicked call.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("javascript:onPicked({\"id\":\"7\"});", shadowOf(page.webView()).getLastLoadedUrl());
    }

    @Test
    public void openingAnAddressNoAppHandlesFails() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        JSONObject result = page.call(CustomDeepLinkPlugin.PLUGIN_NAME, "open", "d1",
                new JSONObject().put("url", "nosuchapp://pay").toString());
        assertEquals(20003, result.getInt("code"));
    }
}
