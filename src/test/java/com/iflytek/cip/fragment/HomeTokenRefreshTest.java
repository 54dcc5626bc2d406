package com.iflytek.cip.fragment;

import static com.iflytek.cip.AppRun.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each load of the home tab trades the refresh token for new tokens. (The refresh on a 2000
 * reply and the forced logout on 2001/20008 are in util.RequestPathTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTokenRefreshTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        AppRun.stopServer(server);
    }

    @Test
    public void homeLoadRefreshesTheTokens() {
        // the home tab loads once storage may be used (allowed on an earlier start)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("zhangsan", "abc12345");
        CIPApplication app = CIPApplication.sApp;
        await("first refresh", () -> !app.getString("user_refresh_token").isEmpty());
        String token = app.getString("user_token");
        String refresh = app.getString("user_refresh_token");

        home();
        await("new tokens", () -> !refresh.equals(app.getString("user_refresh_token")));
        assertNotEquals(token, app.getString("user_token"));
        assertFalse(app.getString("user_token").isEmpty());
        assertTrue(app.isLogin());
    }
}
