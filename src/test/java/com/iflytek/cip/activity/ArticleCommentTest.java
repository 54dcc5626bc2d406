/*
 * Tests commenting on the info detail screen, with a fresh server around each test. In the first,
 * a signed-in send succeeds and the server stores the text. In the second, a send made after the
 * server expires its tokens fails; the next send then starts sign-in for a result, and nothing is
 * stored. In the third, a signed-out send opens sign-in, and an SMS sign-in there returns to the
 * screen, which then sends. openWithComment only builds the screen and types the comment, so each
 * test signs in before it, after it, or not at all.
 */
package com.iflytek.cip.activity;

import static com.iflytek.cip.AppRun.awaitToast;
import static com.iflytek.cip.AppRun.home;
import static com.iflytek.cip.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A signed-in person comments on an article the route InfoWithCommentDetail opens; the
 * stand-in takes the comment and the screen says it was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleCommentTest {

    /**
     * Each test creates its own server, so its comment store starts empty.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        AppRun.stopServer(server);
    }

    /** The article the route InfoWithCommentDetail opens, a comment typed in. */
    private static InfoWithCommentDetailActivity openWithComment() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InfoWithCommentDetailActivity.class);
        open.putExtra("title", "通知详情");
        // isAddHeader is passed as the string "1", not as a number.
        open.putExtra("isAddHeader", "1");
        InfoWithCommentDetailActivity detail = Robolectric.buildActivity(InfoWithCommentDetailActivity.class, open).setup().get();
        // The comment is typed before any sign-in step, so it has to survive the trip to sign-in
        // and back.
        type(detail, R.id.et_comment_send, "办事很方便");
        return detail;
    }

    @Test
    public void signedInCommentIsSent() throws Exception {
        HomeActivity home = home();
        // Signing in before the screen opens means the first tap on send posts right away.
        JobRun.signIn(new Intent(home, NewLoginActivity.class), "13800000001", "abc12345");

        InfoWithCommentDetailActivity detail = openWithComment();
        // 标题栏上的刷新按钮现出形状：与白色标题栏不同色
        assertNotEquals(((ColorDrawable) detail.findViewById(R.id.login_title).getBackground()).getColor(),
                ((GradientDrawable) ((ImageView) detail.findViewById(R.id.right_share)).getDrawable()).getColor().getDefaultColor());
        // The send is asynchronous; awaitToast waits for the result toast before the store is
        // read.
        detail.findViewById(R.id.btn_send).performClick();
        awaitToast("发送成功");
        // Index 0 is the only stored comment, because this test's server started empty.
        assertEquals("办事很方便", server.backend().comments().get(0).get("content").getAsString());
    }

    /** A send that fails on an expired session signs the person out; the next 发送 asks for sign-in. */
    @Test
    public void failedSendThenSignedOutSendAsksForSignIn() throws Exception {
        // A fresh account registered on this test's server signs in here and later has its token
        // expired.
        AppRun.register(server, "13900000071", "pass1234");
        HomeActivity home = home();
        JobRun.signIn(new Intent(home, NewLoginActivity.class), "13900000071", "pass1234");

        InfoWithCommentDetailActivity detail = openWithComment();
        // Tokens are expired after sign-in but before the send, so the first send is refused by
        // the server.
        server.backend().expireTokens();
        detail.findViewById(R.id.btn_send).performClick();
        awaitToast("登录已失效，请重新登录");
        // After the expiry toast the person is signed out, so this second tap starts sign-in
        // instead of sending.
        detail.findViewById(R.id.btn_send).performClick();
        ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(NewLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Neither tap stored anything.
        assertTrue(server.backend().comments().isEmpty());
    }

    /** Signed out, 发送 opens sign-in; a sign-in by SMS code there sends the comment on return. */
    @Test
    public void smsSignInFromSendSendsTheComment() throws Exception {
        AppRun.register(server, "13900000072", "pass1234");
        InfoWithCommentDetailActivity detail = openWithComment();
        // The tap starts sign-in for a result, and the sign-in activity it started is returned for
        // driving.
        NewLoginActivity login = AppRun.tapForResult(detail, R.id.btn_send, NewLoginActivity.class);
        AppRun.smsSignIn(server, login, "13900000072");
        // Finishing sign-in returns its result to the detail screen, which then sends the comment
        // typed earlier.
        AppRun.finishTo(detail, login);
        awaitToast("发送成功");
        assertEquals("办事很方便", server.backend().comments().get(0).get("content").getAsString());
    }
}
