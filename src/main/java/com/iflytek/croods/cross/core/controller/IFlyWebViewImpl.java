/*
 * Adapts a system WebView engine to the IFlyWebView interface: init builds the PluginManager,
 * hands it to the engine and then creates the plugins, after which navigation, script calls and
 * lifecycle events pass through here. Page loads go through the plugin whitelist check and tell
 * plugins to reset, while javascript: URLs run in the current page without either step. Plugin
 * results and JS function calls are turned into script text and sent through the engine. Lifecycle
 * methods do nothing before init, and init may run only once.
 */
package com.iflytek.croods.cross.core.controller;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.iflytek.croods.cross.core.webcore.SystemCookieManager;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.croods.cross.core.webcore.SystemWebViewEngine;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.IFlyWebView;
import com.iflytek.mobilex.hybrid.PluginEntry;
import com.iflytek.mobilex.hybrid.PluginResult;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IFlyWebView的实现, 基于系统WebView引擎.
 * <p>
 * 插件结果以{@code CroodsBridge.onResult({"callbackId":"..","code":10000,"message":"..","keepCallback":false})}
 * 在页面中执行; code为结果码, message为插件返回的数据或错误说明.
 */
public class IFlyWebViewImpl implements IFlyWebView {

    private static final String TAG = "IFlyWebViewImpl";

    /** 页面中接收插件结果的js对象 */
    public static final String JS_RESULT_RECEIVER = "CroodsBridge";

    private final SystemWebViewEngine engine;
    private PluginManager pluginManager;
    /**
     * Set before pluginManager.init(), so plugins already see isInitialized() as true while they
     * initialize.
     */
    private boolean initialized = false;

    public IFlyWebViewImpl(SystemWebViewEngine engine) {
        this.engine = engine;
    }

    public static SystemWebViewEngine createEngine(Activity activity) {
        return new SystemWebViewEngine(activity);
    }

    @Override
    public void init(ActivityInterfaceImpl activityInterface, List<PluginEntry> pluginEntries, IFlyPreferences preferences) {
        if (initialized) {
            throw new IllegalStateException("Already initialized!");
        }
        pluginManager = new PluginManager(this, activityInterface, pluginEntries, preferences);
        // The engine receives the manager before any plugin is created.
        engine.init(pluginManager);
        initialized = true;
        pluginManager.init();
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public View getView() {
        return engine.getView();
    }

    @Override
    public SystemWebViewEngine getEngine() {
        return engine;
    }

    @Override
    public SystemCookieManager getCookieManager() {
        return engine.getCookieManager();
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public void loadUrl(String url) {
        loadUrlIntoView(url, true);
    }

    @Override
    public void loadUrlIntoView(String url, boolean recreatePlugins) {
        Log.d(TAG, ">>> loadUrl(" + url + ")");
        if (url != null && url.startsWith("javascript:")) {
            // 在当前页面中执行脚本
            engine.loadUrl(url);
            return;
        }
        // Before init there is no manager, so no whitelist check is made.
        if (pluginManager != null && !pluginManager.shouldAllowNavigation(url)) {
            Log.w(TAG, "Blocked (not in whitelist) loading " + url);
            return;
        }
        if (recreatePlugins && pluginManager != null) {
            // Plugins learn of the reset, with the target URL, before the engine starts loading
            // it.
            pluginManager.postMessage("onReset", url);
        }
        engine.loadUrl(url);
    }

    @Override
    public void executeJsFunction(String function, Object... args) {
        // Builds a call expression; example: ("f", 1, "a\"b", null) becomes f(1,"a\"b",null).
        StringBuilder script = new StringBuilder(function).append('(');
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    script.append(',');
                }
                script.append(toJs(args[i]));
            }
        }
        script.append(')');
        engine.sendJavascript(script.toString());
    }

    private static String toJs(Object arg) {
        if (arg == null) {
            return "null";
        }
        // Numbers, booleans and JSON values print as valid JS literals; anything else becomes a
        // quoted, escaped string.
        if (arg instanceof Number || arg instanceof Boolean
                || arg instanceof JSONObject || arg instanceof JSONArray) {
            return arg.toString();
        }
        return JSONObject.quote(arg.toString());
    }

    @Override
    public void sendPluginResult(PluginResult pluginResult, String callbackId) {
        JSONObject result = new JSONObject();
        try {
            result.put("callbackId", callbackId);
            result.put("code", pluginResult.getStatus());
            // A null message is stored as JSON null, because put with a plain null would remove
            // the key.
            result.put("message", pluginResult.getMessage() == null ? JSONObject.NULL : pluginResult.getMessage());
            result.put("keepCallback", pluginResult.getKeepCallback());
        } catch (JSONException e) {
            // On failure the partly filled object is still sent.
            Log.w(TAG, e);
        }
        // Example script: window.CroodsBridge&&CroodsBridge.onResult({...}); the window check
        // makes the call a no-op when the receiver is not defined.
        engine.sendJavascript("window." + JS_RESULT_RECEIVER + "&&" + JS_RESULT_RECEIVER + ".onResult(" + result + ")");
    }

    @Override
    public String getUrl() {
        return engine.getView().getUrl();
    }

    @Override
    public boolean canGoBack() {
        return engine.getView().canGoBack();
    }

    @Override
    public void backHistory() {
        SystemWebView view = engine.getView();
        // Does nothing at the start of history.
        if (view.canGoBack()) {
            view.goBack();
        }
    }

    @Override
    public void reload() {
        engine.getView().reload();
    }

    @Override
    public void stopLoading() {
        engine.getView().stopLoading();
    }

    @Override
    public void clearCache() {
        engine.clearCache();
    }

    @Override
    public void clearHistory() {
        engine.clearHistory();
    }

    @Override
    public void handlePause(boolean keepRunning) {
        if (!initialized) {
            return;
        }
        engine.getView().onPause();
        if (!keepRunning) {
            // 不保持运行时暂停页面的js计时器
            engine.getView().pauseTimers();
        }
    }

    @Override
    public void handleResume(boolean keepRunning) {
        if (!initialized) {
            return;
        }
        // Timers resume whatever keepRunning is, undoing a pause made with keepRunning false.
        engine.getView().resumeTimers();
        engine.getView().onResume();
    }

    @Override
    public void handleStart() {
        if (pluginManager != null) {
            pluginManager.postMessage("onStart", null);
        }
    }

    @Override
    public void handleStop() {
        if (pluginManager != null) {
            pluginManager.postMessage("onStop", null);
        }
    }

    @Override
    public void handleDestroy() {
        if (!initialized) {
            return;
        }
        // Plugins get onDestroy while the engine is still alive; the engine is destroyed last.
        pluginManager.onDestroy();
        engine.destroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (pluginManager != null) {
            pluginManager.onNewIntent(intent);
        }
    }
}
