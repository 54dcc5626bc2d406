/*
 * Screen test that signs in and opens three pages from settings in turn. The privacy policy
 * summary's web view must load a fixed URL. The about page loads a local HTML file and must label
 * its refresh art with the word 刷新. The complaint page's single link must start a dial intent for
 * the hotline.
 */
package com.iflytek.cip.activity;

import static com.iflytek.cip.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** From the settings, an agreement page, the about page and the complaint hotline. */
@RunWith(RobolectricTestRunner.class)
public class AgreementsAboutComplaintsTest {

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
     * Depth-first search for the first WebView at or under a view, since the given id may be a
     * container rather than the web view itself; returns null when there is none.
     */
    private static WebView webIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void agreementAboutAndHotlineOpenFromSettings() {
        HomeActivity home = signIn("zhangsan", "abc12345");
        SettingActivity settings = tap(home, R.id.home_menu_speech, SettingActivity.class);

        ProtocolActivity protocol = tap(settings, R.id.privacy_policy, ProtocolActivity.class);
        assertEquals("隐私政策摘要", text(protocol, R.id.title));
        assertEquals("http://portal.example:8800/h5/privacy/zhaiyao.html",
                shadowOf(webIn(protocol.findViewById(R.id.web_view))).getLastLoadedUrl());

        AboutActivity about = tap(settings, R.id.about, AboutActivity.class);
        // Only the scheme and the file name are checked, so the path in between can vary.
        String aboutUrl = shadowOf(webIn(about.findViewById(R.id.about_webview))).getLastLoadedUrl();
        assertTrue(aboutUrl, aboutUrl.startsWith("file://") && aboutUrl.endsWith("/page/about-us.html"));
        // the art at the right of the title bar carries its word 刷新
        idle(0);
        View refresh = about.findViewById(R.id.refreshData);
        ArrayList<View> word = new ArrayList<>();
        ((View) refresh.getParent()).findViewsWithText(word, "刷新", View.FIND_VIEWS_WITH_TEXT);
        // There must be exactly one view with that text under the refresh button's parent, with a
        // real height, sharing the button's left edge and bottom.
        assertTrue(word.size() == 1 && word.get(0).getHeight() > 0 && word.get(0).getLeft() == refresh.getLeft() && word.get(0).getBottom() == refresh.getBottom());

        SafetyTreatActivity treat = tap(settings, R.id.tousu, SafetyTreatActivity.class);
        TextView safe = treat.findViewById(R.id.safe);
        Spanned shown = (Spanned) safe.getText();
        // The hotline is reached through the only clickable span in the text; calling onClick
        // directly stands for tapping it.
        ClickableSpan[] links = shown.getSpans(0, shown.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(safe);
        Intent dial = shadowOf(treat).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000", dial.getDataString());
    }
}
