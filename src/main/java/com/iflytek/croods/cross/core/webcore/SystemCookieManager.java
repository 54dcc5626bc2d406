/*
 * Wraps the process-wide CookieManager: the constructor turns on first- and third-party cookies
 * for the given WebView, and clearCookies wipes every cookie.
 */
package com.iflytek.croods.cross.core.webcore;

import android.webkit.CookieManager;
import android.webkit.WebView;

/**
 * 容器WebView的Cookie管理
 */
public class SystemCookieManager {

    private final CookieManager cookieManager;

    public SystemCookieManager(WebView webView) {
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
    }

    /**
     * 清除全部Cookie
     */
    public void clearCookies() {
        cookieManager.removeAllCookies(null);
        // Flushing writes the removal to persistent storage right away.
        cookieManager.flush();
    }
}
