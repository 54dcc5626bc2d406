package com.iflytek.cip.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.cip.activity.CommonWebActivity;
import com.iflytek.cip.activity.HomeActivity;
import com.iflytek.cip.activity.JobRunAccess;
import com.iflytek.cip.domain.AppInfo;
import com.iflytek.cip.util.OriginalRootManager;
import com.iflytek.mobilex.hybrid.IFlyWebView;
import com.iflytek.mobilex.hybrid.base.BaseWebActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * A page opened through the router asks PayPlugin to pay with Alipay; the payment
 * service (a stand-in that never takes money) answers that the payment was not made, and the
 * page is told payState "0" with its trade number.
 */
@RunWith(RobolectricTestRunner.class)
public class AlipayPayTest {

    @BeforeClass
    public static void startServer() throws Exception {
        JobRunAccess.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobRunAccess.stopServer();
    }

    @Test
    public void unpaidAnswerReachesThePage() throws Exception {
        HomeActivity home = JobRunAccess.startHome();
        String page = JobRunAccess.baseUrl() + "/h5/pay/index.html";
        // Routing does not build the web screen. It only records a started activity on home, which
        // the test reads and then builds itself with Robolectric.
        OriginalRootManager.routeUrl(home, "ct://LocalService@app@CommonWebUrl@url=" + page, new AppInfo(), "");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(page, intent.getStringExtra("url"));
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();

        // mAppView is private in BaseWebActivity, so it is read by reflection. The test needs it
        // both to call plugins and to reach the underlying WebView.
        Field field = BaseWebActivity.class.getDeclaredField("mAppView");
        field.setAccessible(true);
        IFlyWebView appView = (IFlyWebView) field.get(web);
        final WebView view = (WebView) appView.getView();
        // "cb7" is the callback id. The plugin's reply script contains it, and that is how the
        // wait below recognizes the answer to this call.
        appView.getPluginManager().exec("PayPlugin", "toAlipay", "cb7",
                "{\"outTradeNo\":\"T20261217001\",\"payStr\":\"app_id=2021&biz_content=%7B%7D\"}");

        // The answer arrives asynchronously, so the test polls the last evaluated script until it
        // mentions cb7.
        JobRunAccess.waitFor(() -> {
            String js = shadowOf(view).getLastEvaluatedJavascript();
            return js != null && js.contains("cb7");
        });
        String js = shadowOf(view).getLastEvaluatedJavascript();
        // Takes the text between ".onResult(" and the last closing parenthesis, so a script ending
        // in ".onResult({...})" yields "{...}". Its message field is itself a JSON string, which
        // is parsed a second time below.
        String json = js.substring(js.indexOf(".onResult(") + ".onResult(".length(), js.lastIndexOf(')'));
        JsonObject result = JsonParser.parseString(json).getAsJsonObject();
        JsonObject message = JsonParser.parseString(result.get("message").getAsString()).getAsJsonObject();
        assertEquals("0", message.get("payState").getAsString());
        assertEquals("T20261217001", message.get("outTradeNo").getAsString());
        // Only the leading status part of alipayResult is checked. The rest of the result string
        // is not asserted.
        assertTrue(message.get("alipayResult").getAsString().startsWith("resultStatus={4000}"));

        // a page that sends no JSON is told the arguments are wrong
        appView.getPluginManager().exec("PayPlugin", "toAlipay", "cb8", "not json");
        // Waiting for cb8 ensures the next assertion reads the reply to this second call, not the
        // cb7 script still held as the last evaluated one.
        JobRunAccess.waitFor(() -> shadowOf(view).getLastEvaluatedJavascript().contains("cb8"));
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("参数错误"));
    }
}
