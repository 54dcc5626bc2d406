/*
 * Chrome callbacks for the container's WebView, each routed through the owning engine. Load
 * progress goes to a SystemWebView's top progress line. Page titles are posted to the plugin
 * manager as an "onReceivedTitle" message. File-chooser requests are handed to the plugin
 * manager's file chooser. The engine and its plugin manager may both be null, and each path checks
 * for that before using them.
 */
package com.iflytek.croods.cross.core.webcore;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.iflytek.croods.cross.core.controller.PluginManager;
import com.iflytek.mobilex.hybrid.plugin.CrossFileChooser;

/**
 * 容器的WebChromeClient: 显示加载进度, 页面标题转告插件与宿主, 文件选择交给文件选择插件.
 */
public class SystemWebChromeClient extends WebChromeClient {

    protected final SystemWebViewEngine parentEngine;

    public SystemWebChromeClient(SystemWebViewEngine parentEngine) {
        this.parentEngine = parentEngine;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Only SystemWebView draws the progress line; any other WebView passed in just gets the
        // default handling.
        if (view instanceof SystemWebView) {
            ((SystemWebView) view).setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        PluginManager pluginManager = parentEngine == null ? null : parentEngine.getPluginManager();
        if (pluginManager != null) {
            pluginManager.postMessage("onReceivedTitle", title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        CrossFileChooser chooser = fileChooser();
        if (chooser == null) {
            // Returning false means filePathCallback will not be invoked and WebView falls back to
            // its default handling.
            return false;
        }
        return chooser.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    /**
     * Android 5.0以下由WebView调用的文件选择
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        CrossFileChooser chooser = fileChooser();
        if (chooser == null) {
            // The callback is still answered with null, so the pending upload request is completed
            // rather than left open.
            uploadMsg.onReceiveValue(null);
            return;
        }
        chooser.openFileChooser(uploadMsg, acceptType, capture);
    }

    private CrossFileChooser fileChooser() {
        PluginManager pluginManager = parentEngine == null ? null : parentEngine.getPluginManager();
        return pluginManager == null ? null : pluginManager.getFileChooser();
    }
}
