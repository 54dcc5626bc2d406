/*
 * Sends real requests through ServerAPI to a local StandInServer and checks both the encrypted
 * envelope on the wire and the decoded ResponseData. The server is started once per class with
 * StandInServer.start(0). Its base URL is published as the server.url system property, which
 * ServerAPI.applyServerUrl uses to replace the scheme, host and port of configured addresses. post
 * builds a RequestData, idles the main looper for up to ten seconds until the Volley reply
 * arrives, then parses it through parseResponse.
 */
package com.iflytek.mobilex.uniform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.cip.BuildConfig;
import com.iflytek.cip.server.StandInServer;
import com.iflytek.cip.util.SysCode;
import com.iflytek.mobilex.uniform.domain.RequestData;
import com.iflytek.mobilex.uniform.domain.ResponseData;
import com.iflytek.mobilex.volley.VolleyError;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** The encrypted request path (RequestData → envelope → stand-in → ResponseData) and its address rule. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServerAPITest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        // Set before any ServerAPI.init, so addresses passed through applyServerUrl point at the
        // local server.
        System.setProperty("server.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so that later test classes in the same JVM do not pick up the address.
        System.clearProperty("server.url");
    }

    @Before
    public void setUp() {
        // Re-initialised before each test with BuildConfig.ROUTE_URL and ROUTE_ENC.
        ServerAPI.init(RuntimeEnvironment.getApplication(), BuildConfig.ROUTE_URL, BuildConfig.ROUTE_ENC);
    }

    private JsonObject post(String method, JsonObject params) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Holds whichever arrives first, the response String or the VolleyError, so the check
        // below can tell success from failure.
        final AtomicReference<Object> reply = new AtomicReference<>();
        ServerAPI.getInstance().httpPost(RequestData.createRequestData(context, method, params), 10000,
                new VolleyWrapper.IResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        reply.set(response);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        reply.set(error);
                    }
                });
        long end = System.currentTimeMillis() + 10000;
        // The main looper is idled between sleeps so that replies posted there are delivered.
        while (reply.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // An error or a timeout fails here, with the reply in the message.
        assertTrue("reply: " + reply.get(), reply.get() instanceof String);
        // the body on the wire is the encrypted envelope, not the plain reply
        assertTrue(((String) reply.get()).contains("\"key\""));
        ResponseData rd = ServerAPI.getInstance().parseResponse((String) reply.get());
        assertNotNull(rd);
        // The decoded reply must echo the service id that was requested.
        assertEquals(method, rd.getMethod());
        return JsonParser.parseString(rd.getResult()).getAsJsonObject();
    }

    @Test
    public void passwordLoginIsCheckedByTheServer() throws Exception {
        JsonObject params = new JsonObject();
        params.addProperty("username", "zhangsan");
        params.addProperty("pwd", "wrong-password");
        params.addProperty("type", "1");
        // With a wrong password the server answers flag false with an error text.
        JsonObject refused = post(SysCode.REQUEST_CODE.NEW_LOGIN, params);
        assertFalse(refused.get("flag").getAsBoolean());
        assertEquals("用户名或密码错误", refused.get("errMsg").getAsString());

        // The same params object with only the password replaced; a correct login returns flag
        // true and a non-empty accessToken under data.
        params.addProperty("pwd", "abc12345");
        JsonObject accepted = post(SysCode.REQUEST_CODE.NEW_LOGIN, params);
        assertTrue(accepted.get("flag").getAsBoolean());
        assertFalse(accepted.getAsJsonObject("data").get("accessToken").getAsString().isEmpty());
    }

    @Test
    public void unknownServiceIdGetsAnErrorReply() throws Exception {
        JsonObject result = post("0000000000000000000000000000dead", new JsonObject());
        assertFalse(result.get("flag").getAsBoolean());
        // An unknown service id is answered inside a normal reply, with flag false and errCode
        // 10404, not as a transport error.
        assertEquals(10404, result.get("errCode").getAsInt());
    }

    @Test
    public void serverUrlReplacesSchemeHostAndPortOnly() {
        // Only the scheme, host and port are swapped for server.url; the path and query stay as
        // given.
        assertEquals(server.baseUrl() + "/mserver/rest/ms/?a=1",
                ServerAPI.applyServerUrl("http://portal.example:8800/mserver/rest/ms/?a=1"));
        // Without server.url the address comes back unchanged; the finally restores the property
        // for the other tests.
        System.clearProperty("server.url");
        try {
            assertEquals("http://portal.example:8800/mserver", ServerAPI.applyServerUrl("http://portal.example:8800/mserver"));
        } finally {
            System.setProperty("server.url", server.baseUrl());
        }
    }
}
