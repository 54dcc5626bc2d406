/*
 * Plain stand-in for the X5 browser engine's WebViewClient: the link decisions of an X5 WebView, which
 * passes on those of the platform web view it holds. By default a link is loaded in the view.
 */
package com.tencent.smtt.sdk;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
