/*
 * Contract for the hybrid web view. init wires in the activity interface, plugin entries and
 * preferences; pages then load through loadUrl or loadUrlIntoView, and plugin results return
 * through sendPluginResult. Accessors expose the view, engine, cookie manager and plugin manager.
 * The handle methods and onNewIntent pass activity lifecycle events and new intents through to it.
 */
package com.iflytek.mobilex.hybrid;

import android.content.Intent;
import android.view.View;

import com.iflytek.croods.cross.core.controller.ActivityInterfaceImpl;
import com.iflytek.croods.cross.core.controller.PluginManager;
import com.iflytek.croods.cross.core.webcore.SystemCookieManager;
import com.iflytek.croods.cross.core.webcore.SystemWebViewEngine;

import java.util.List;

/**
 * 混合容器的WebView: 加载页面, 管理插件, 在页面与插件之间传递调用和结果.
 */
public interface IFlyWebView {

    /**
     * 初始化插件
     */
    void init(ActivityInterfaceImpl activityInterface, List<PluginEntry> pluginEntries, IFlyPreferences preferences);

    boolean isInitialized();

    View getView();

    SystemWebViewEngine getEngine();

    SystemCookieManager getCookieManager();

    PluginManager getPluginManager();

    /**
     * 加载地址; "javascript:"开头时在当前页面中执行该脚本
     */
    void loadUrl(String url);

    /**
     * 加载页面地址
     *
     * @param recreatePlugins 为true时新页面开始前通知插件重置
     */
    void loadUrlIntoView(String url, boolean recreatePlugins);

    /**
     * 执行页面中的js方法, 参数转为JSON
     */
    void executeJsFunction(String function, Object... args);

    /**
     * 将插件结果送回页面
     */
    void sendPluginResult(PluginResult pluginResult, String callbackId);

    String getUrl();

    boolean canGoBack();

    void backHistory();

    void reload();

    void stopLoading();

    void clearCache();

    void clearHistory();

    void handlePause(boolean keepRunning);

    void handleResume(boolean keepRunning);

    void handleStart();

    void handleStop();

    void handleDestroy();

    void onNewIntent(Intent intent);
}
