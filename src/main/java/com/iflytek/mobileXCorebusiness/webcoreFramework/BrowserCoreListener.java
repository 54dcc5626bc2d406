/*
 * Callback contract that a browser container implements to receive page loading, title, progress,
 * download and full-screen view events from the browser core. The methods that return boolean tell
 * the core whether the listener has handled the event.
 */
package com.iflytek.mobileXCorebusiness.webcoreFramework;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 浏览器内核监听器，由容器实现，接收页面加载、下载、全屏视频等事件
 */
public interface BrowserCoreListener {

    /**
     * 页面请求跳转
     *
     * @return true 由监听器处理，内核不再处理
     */
    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onLoadResource(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    /**
     * Paired with onPageStarted for the same url.
     */
    void onPageFinished(WebView view, String url);

    /**
     * 页面加载出错
     *
     * @return true 由监听器处理
     */
    boolean onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onReceivedTitle(WebView view, String title);

    /**
     * newProgress follows the WebChromeClient range of 0 to 100.
     */
    void onProgressChanged(WebView view, int newProgress);

    /**
     * 下载请求
     *
     * @return true 由监听器处理，内核不再交给系统打开
     */
    boolean onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength);

    /** 全屏视频加载时显示的视图 */
    View getVideoLoadingProgressView();

    /**
     * The callback must be kept so the custom view can be dismissed later.
     */
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    /**
     * Ends the full-screen view shown by onShowCustomView.
     */
    void onHideCustomView();
}
