/*
 * Sends real requests from VolleyUtil, NewUserVolleyUtil, VolleyImageUtil and Renovator to a local
 * StandInServer started once on a free port. server.url is set before setUp re-runs the app's
 * configuration. Every test hands the utils one main-looper Handler that stores a copy of each
 * message in the messages list. awaitMessage idles the looper until the nth message has arrived,
 * so results are numbered 1, 2, 3 in arrival order within a test. Tests then act like the login
 * screens, writing userId and tokens into the app's stored strings, which isLogin and later
 * requests read. tearDown restores the backend's token lifetime after each test.
 */
package com.iflytek.cip.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.server.StandInServer;
import com.iflytek.croods.cross.update.Renovator;
import com.iflytek.croods.cross.update.vo.UpgradeVO;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VolleyUtil and NewUserVolleyUtil against the backend stand-in: the real envelope both ways, the
 * SoapResult their handlers read, a refused password, token refresh (2000) and forced logout
 * (20008, 2001).
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {

    private static StandInServer server;

    private CIPApplication app;
    private Activity activity;
    private final List<Message> messages = new ArrayList<>();
    private Handler handler;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS choose a free port, and baseUrl reports the port actually bound.
        server = StandInServer.start(0);
        // The property must be set before initConfigure runs in setUp. The portal test below
        // expects ConfigUtil.PORTAL_IP to start with this base URL.
        System.setProperty("server.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so later test classes do not pick up this closed server's address.
        System.clearProperty("server.url");
    }

    @Before
    public void setUp() {
        app = CIPApplication.sApp;
        // the server configuration step the start screens run (WelcomeActivity, PrivacyAgreementActivity)
        app.initConfigure();
        // A bare Activity is enough as the utils' context, since every result is read from the
        // handler.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles a message once handleMessage returns, so a copy is stored.
                // Keeping msg itself could leave its what and obj reset.
                Message copy = Message.obtain();
                copy.copyFrom(msg);
                messages.add(copy);
            }
        };
    }

    @After
    public void tearDown() {
        // 2 * 60 * 60 * 1000 = 7,200,000 ms, i.e. two hours, so a test that expires tokens does
        // not affect the next one.
        server.backend().tokenLifetimeMs = 2 * 60 * 60 * 1000L;
    }

    /** Runs the main looper until the handler has received n messages. */
    private Object awaitMessage(int n) throws InterruptedException {
        // The deadline is 15 s. Each pass idles the looper to deliver replies already posted from
        // network threads, then sleeps 10 ms so more can arrive.
        long end = System.currentTimeMillis() + 15000;
        while (messages.size() < n && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // On timeout the failure message reports the count, for example "handler got 1 of 2
        // results".
        assertTrue("handler got " + messages.size() + " of " + n + " results", messages.size() >= n);
        // n is 1-based: awaitMessage(2) returns the obj of the second message received.
        return messages.get(n - 1).obj;
    }

    private SoapResult awaitResult(int n) throws InterruptedException {
        return (SoapResult) awaitMessage(n);
    }

    private Map<String, String> loginInfo(String password) {
        // The whole login description is sent as one JSON string under the loginInfo key, not as
        // separate parameters.
        JsonObject info = new JsonObject();
        info.addProperty("userName", "13800000001");
        info.addProperty("password", password);
        info.addProperty("type", "1");
        info.addProperty("did", "");
        info.addProperty("dvcType", "0");
        Map<String, String> params = new HashMap<>();
        params.put("loginInfo", info.toString());
        return params;
    }

    @Test
    public void volleyUtilLogsInReadsTheUserAndIsLoggedOutOn20008() throws Exception {
        VolleyUtil volley = new VolleyUtil(activity, handler);

        // 4097 is the what code the handler gets back, which is checked on the successful login
        // below.
        volley.init(SysCode.REQUEST_CODE.LOGIN, loginInfo("wrong"), 4097, false, false, "");
        SoapResult refused = awaitResult(1);
        assertFalse(refused.isFlag());
        assertEquals("用户名或密码错误", refused.getErrorName());

        volley.init(SysCode.REQUEST_CODE.LOGIN, loginInfo("abc12345"), 4097, false, false, "");
        SoapResult login = awaitResult(2);
        assertTrue(login.isFlag());
        assertEquals(4097, messages.get(1).what);
        JsonObject account = JsonParser.parseString(login.getData()).getAsJsonObject();
        assertEquals("zhangsan", account.get("loginName").getAsString());
        // what the login screens store
        app.setString("userId", AESEncryptorUtils.encode(account.get("id").getAsString()));
        app.setString("user_token", account.get("token").getAsString());
        assertTrue(app.isLogin());

        // the token now rides along with every call
        volley.init(SysCode.REQUEST_CODE.FIND_USER_CERTIFY, new HashMap<String, String>(), 4098, false, false, "");
        SoapResult user = awaitResult(3);
        assertTrue(user.isFlag());
        assertEquals("13800000001", JsonParser.parseString(user.getData()).getAsJsonObject().get("phone").getAsString());

        // the server drops the session: 20008, and the app logs out
        server.backend().revokeTokens();
        volley.init(SysCode.REQUEST_CODE.GESTURE_GET, new HashMap<String, String>(), 4099, false, false, "");
        SoapResult dropped = awaitResult(4);
        assertFalse(dropped.isFlag());
        assertEquals("20008", dropped.getErrorCode());
        assertFalse(app.isLogin());
    }

    @Test
    public void volleyImageUtilPostsTheEnvelopeToThePortalAddress() throws Exception {
        // This login only supplies the account id that the image request below needs.
        new VolleyUtil(activity, handler).init(SysCode.REQUEST_CODE.LOGIN, loginInfo("abc12345"), 4097, false, false, "");
        JsonObject account = JsonParser.parseString(awaitResult(1).getData()).getAsJsonObject();

        // the adapters' direct Volley request: CommUtil's envelope posted to the portal address
        assertTrue("the portal address follows server.url", ConfigUtil.PORTAL_IP.startsWith(server.baseUrl()));
        Map<String, String> params = new HashMap<>();
        params.put("userId", account.get("id").getAsString());
        // CommUtil.requestData builds the request envelope, and VolleyImageUtil posts it. The
        // reply arrives as an ImageData wrapping the SoapResult, not as a SoapResult directly.
        new VolleyImageUtil(activity, "", CommUtil.requestData(true, SysCode.REQUEST_CODE.LOGIN, params, app),
                handler, 4097, 1, false, "", null, null, null).sendRequest();
        awaitMessage(2);
        SoapResult head = ((ImageData) messages.get(1).obj).getResult();
        assertTrue(head.isFlag());
        assertEquals("张三", JsonParser.parseString(head.getData()).getAsJsonObject().get("nickName").getAsString());
    }

    private void newLogin() throws Exception {
        NewUserVolleyUtil util = new NewUserVolleyUtil(activity, handler);
        Map<String, String> params = new HashMap<>();
        params.put("username", "zhangsan");
        params.put("pwd", "abc12345");
        params.put("type", "1");
        util.init(SysCode.REQUEST_CODE.NEW_LOGIN, params, 1, false, false, "");
        // Waiting for messages.size() + 1 lets newLogin work whatever came before. In these tests
        // it runs first, so it waits for message 1.
        SoapResult login = awaitResult(messages.size() + 1);
        assertTrue(login.isFlag());
        JsonObject tokens = JsonParser.parseString(login.getData()).getAsJsonObject();
        app.setString("user_token", tokens.get("accessToken").getAsString());
        app.setString("user_refresh_token", tokens.get("refreshToken").getAsString());
        app.setString("new_login_user_type", "1");
        // This is the state a new-style login leaves behind: access token, refresh token, user
        // type "1" and the AES-encoded userId.
        app.setString("userId", AESEncryptorUtils.encode("zhangsan"));
    }

    @Test
    public void newUserVolleyUtilRefreshesAnExpiredTokenAndReplays() throws Exception {
        newLogin();
        String firstToken = app.getString("user_token");
        // Expiring the tokens makes the next call fail with 2000 while the refresh token stays
        // usable for the util's automatic refresh.
        server.backend().expireTokens();

        NewUserVolleyUtil util = new NewUserVolleyUtil(activity, handler);
        util.init(SysCode.REQUEST_CODE.NEW_GET_USERINFO, new HashMap<String, String>(), 2, false, false, "");
        // Message 2 is the failed first attempt. Message 3 is the replayed call, and it keeps the
        // caller's what code 2.
        SoapResult expired = awaitResult(2);
        assertFalse(expired.isFlag());
        assertEquals("2000", expired.getErrorCode());

        // the util refreshed the token on its own and replayed the call
        SoapResult replayed = awaitResult(3);
        assertTrue(replayed.isFlag());
        assertEquals(2, messages.get(2).what);
        // A different stored token shows that the refresh wrote a new access token before the call
        // was replayed.
        assertNotEquals(firstToken, app.getString("user_token"));
        JsonObject bean = JsonParser.parseString(replayed.getData()).getAsJsonObject();
        assertEquals("zhangsan", bean.getAsJsonObject("baseInfo").get("account").getAsString());
        assertTrue(app.isLogin());
    }

    @Test
    public void newUserVolleyUtilLogsOutOn2001() throws Exception {
        newLogin();
        // Revoked rather than expired tokens give 2001, which logs the user out, and only the
        // failed result reaches the handler.
        server.backend().revokeTokens();
        NewUserVolleyUtil util = new NewUserVolleyUtil(activity, handler);
        util.init(SysCode.REQUEST_CODE.NEW_GET_USERINFO, new HashMap<String, String>(), 3, false, false, "");
        SoapResult invalid = awaitResult(2);
        assertFalse(invalid.isFlag());
        assertEquals("2001", invalid.getErrorCode());
        assertFalse(app.isLogin());
    }

    @Test
    public void renovatorFetchesTheFrameworkUpgradeSynchronously() {
        // Called directly on the test thread with no handler, so the upgrade is returned rather
        // than posted.
        UpgradeVO upgrade = new Renovator().checkFromServer(app, 0L, 10);
        assertTrue(upgrade.getAppVO().getUpdateAddr().startsWith(server.baseUrl() + "/files/"));
        assertEquals(1, upgrade.getResVOs().size());
        // nothing newer than the latest upgrade: no package offered
        assertEquals(0, new Renovator().checkFromServer(app, upgrade.getLatestUpdateTime(), 10).getResVOs().size());
    }
}
