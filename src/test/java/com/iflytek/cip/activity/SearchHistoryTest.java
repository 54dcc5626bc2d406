/*
 * Checks the search-history plugin. The test routes from home to SearchServiceActivity, reaches
 * its web view by reflection, and calls plugin actions directly through the plugin manager. call
 * waits until the web view's last evaluated JavaScript mentions its callback id, then parses the
 * JSON passed to onResult. add fires addHistory and only idles, without reading any result.
 * appView and view are set inside the test before either helper is used.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.cip.domain.AppInfo;
import com.iflytek.cip.util.OriginalRootManager;
import com.iflytek.mobilex.hybrid.IFlyWebView;
import com.iflytek.mobilex.hybrid.base.BaseWebActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The route "SearchService" opens the service search page; its plugin keeps the search
 * history (newest first, no repeats, at most five) and clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    private IFlyWebView appView;
    private WebView view;

    @BeforeClass
    public static void startServer() throws Exception {
        JobRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobRun.stopServer();
    }

    /** What the page gets back from a plugin call. */
    private String call(String action, String args) throws Exception {
        // nanoTime gives each call a fresh id, so JavaScript left over from an earlier call cannot
        // satisfy the wait.
        final String id = "cb" + System.nanoTime();
        appView.getPluginManager().exec("SearchServicePlugin", action, id, args);
        JobRun.waitFor(() -> {
            String js = shadowOf(view).getLastEvaluatedJavascript();
            return js != null && js.contains(id);
        });
        String js = shadowOf(view).getLastEvaluatedJavascript();
        JsonObject result = JsonParser.parseString(
                js.substring(js.indexOf(".onResult(") + ".onResult(".length(), js.lastIndexOf(')'))).getAsJsonObject();
        return result.get("message").getAsString();
    }

    private void add(String condition) throws Exception {
        appView.getPluginManager().exec("SearchServicePlugin", "addHistory", "add",
                "{\"params\":{\"condition\":\"" + condition + "\"}}");
        JobRun.idle(100);
    }

    @Test
    public void historyKeepsTheLastFiveDistinctSearches() throws Exception {
        HomeActivity home = JobRun.startHome();
        OriginalRootManager.routeUrl(home, "ct://LocalService@app@SearchService", new AppInfo(), "");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchServiceActivity.class.getName(), intent.getComponent().getClassName());
        SearchServiceActivity search = JobRun.start(intent);
        // mAppView is a private field of BaseWebActivity; reflection reads it to reach the plugin
        // manager and the underlying WebView.
        Field field = BaseWebActivity.class.getDeclaredField("mAppView");
        field.setAccessible(true);
        appView = (IFlyWebView) field.get(search);
        view = (WebView) appView.getView();

        // Seven adds, with 医保 given twice. The repeat moves 医保 to the front instead of adding a
        // copy. With six distinct terms the oldest, 社保, drops out, leaving 户籍, 医保, 驾照, 水费, 公积金.
        for (String condition : new String[] {"社保", "医保", "公积金", "水费", "驾照", "医保", "户籍"}) {
            add(condition);
        }
        JsonArray history = JsonParser.parseString(call("getHistory", "")).getAsJsonArray();
        assertEquals(5, history.size());
        String[] expected = {"户籍", "医保", "驾照", "水费", "公积金"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], history.get(i).getAsJsonObject().get("condition").getAsString());
        }

        // The result of clearHistory is ignored; the getHistory that follows must return an empty
        // array.
        call("clearHistory", "");
        assertEquals(0, JsonParser.parseString(call("getHistory", "")).getAsJsonArray().size());
    }
}
