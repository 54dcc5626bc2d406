package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.domain.AppInfo;
import com.iflytek.cip.util.OriginalRootManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The screens a page opens through the router: the information list (its page asks the
 * plugin for the params it was opened with) and my comments (its page asks to reply to a comment,
 * the reply is sent and the stand-in takes it).
 */
@RunWith(RobolectricTestRunner.class)
public class InformationAndMyCommentsTest {

    private static final String PAGES = "/cip/public/wcportal/0.0.1/page/";

    @BeforeClass
    public static void startServer() throws Exception {
        JobRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobRun.stopServer();
    }

    /** Opens the route from home as a page does and starts the screen it asks for. */
    private static <T extends android.app.Activity> T route(HomeActivity home, String url, Class<T> expected)
            throws Exception {
        shadowOf(home).clearNextStartedActivities();
        OriginalRootManager.routeUrl(home, url, new AppInfo(), "");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return JobRun.start(next);
    }

    @Test
    public void informationListGivesItsPageTheParams() throws Exception {
        HomeActivity home = JobRun.startHome();
        String params = "{\"name\":\"办事指南\",\"alias\":\"luoyang-BSZN\"}";
        InformationListActivity list = route(home, "ct://LocalService@app@InformationList@params=" + params,
                InformationListActivity.class);
        PageBridge page = new PageBridge(list);
        String loaded = shadowOf(page.webView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.endsWith(PAGES + "list-common.html"));

        assertEquals(params, page.call("InformationPlugin", "getTitle", "t1", "{}").getString("message"));
    }

    @Test
    public void myCommentsReplyIsSent() throws Exception {
        HomeActivity first = JobRun.startHome();
        JobRun.signIn(new Intent(first, NewLoginActivity.class), "13800000001", "abc12345");
        HomeActivity home = JobRun.startHome();
        MyCommentsActivity mine = route(home, "ct://LocalService@app@MyComments", MyCommentsActivity.class);
        PageBridge page = new PageBridge(mine);
        assertTrue(shadowOf(page.webView()).getLastLoadedUrl().endsWith(PAGES + "my-comments.html"));

        // the page's reply button under someone's comment on an article
        page.send("myCommentsPlugin", "reply", "r1",
                "{\"params\":{\"id\":\"c7\",\"name\":\"李四\",\"majorId\":\"art-3\",\"majorType\":\"2\"}}");
        JobRun.idle(1500);
        EditText box = mine.findViewById(R.id.et_comment_send);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_comment_send).getVisibility());
        assertEquals("回复李四的评论", box.getHint().toString());

        int before = JobRun.server.backend().comments().size();
        box.setText("同意，办得很快");
        page.webView().loadUrl("about:blank");  // so that the reload below shows
        mine.findViewById(R.id.btn_send).performClick();
        JobRun.waitFor(() -> JobRun.server.backend().comments().size() > before);
        List<JsonObject> comments = JobRun.server.backend().comments();
        JsonObject sent = comments.get(comments.size() - 1);
        assertEquals("同意，办得很快", sent.get("content").getAsString());
        assertEquals("c7", sent.get("toCommentId").getAsString());
        assertEquals("art-3", sent.get("majorId").getAsString());
        assertEquals("2", sent.get("majorType").getAsString());

        // on success the box closes and the page is loaded again with the new comment
        JobRun.waitFor(() -> shadowOf(page.webView()).getLastLoadedUrl().endsWith("my-comments.html"));
        assertEquals(View.GONE, mine.findViewById(R.id.rl_comment_send).getVisibility());
        assertEquals("", box.getText().toString());
    }
}
