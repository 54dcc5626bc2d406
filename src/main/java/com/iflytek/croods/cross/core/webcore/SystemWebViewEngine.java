/*
 * Owns one lazily created SystemWebView and wires it to a PluginManager: init applies settings,
 * installs the WebViewClient and chrome client, and exposes CrossJsBridge to page scripts. Page
 * calls arrive on a WebView binder thread and are reposted to the main thread before reaching the
 * plugin manager. Script results travel back through sendJavascript, which also runs on the main
 * thread. Navigations and subresource requests pass through the plugin manager's whitelist and
 * remapping checks before WebView loads them. Until init sets a plugin manager, every hook falls
 * back to WebView's default behaviour and bridge calls are dropped.
 */
package com.iflytek.croods.cross.core.webcore;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.croods.cross.core.controller.IFlyResourceAPI;
import com.iflytek.croods.cross.core.controller.PluginManager;
import com.iflytek.mobilex.hybrid.CrossFileURL;
import com.iflytek.mobilex.hybrid.plugin.CrossDeepLink;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统WebView引擎.
 * <p>
 * 页面与插件之间的桥: 引擎以{@link #BRIDGE_NAME}为名向页面注入{@link CrossJsBridge}, 页面以
 * {@code CroodsNative.exec(服务名, action, 回调id, 参数JSON字符串)}调用插件; 插件结果由
 * {@link #sendJavascript(String)}在页面中执行
 * {@code CroodsBridge.onResult({"callbackId":..,"code":..,"message":..,"keepCallback":..})}送回,
 * 页面据callbackId找到回调(见IFlyWebViewImpl.sendPluginResult).
 */
public class SystemWebViewEngine {

    private static final String TAG = "SystemWebViewEngine";

    /** 注入页面的桥对象名 */
    public static final String BRIDGE_NAME = "CroodsNative";

    private final Context context;
    private SystemWebView webView;
    private SystemCookieManager cookieManager;
    private PluginManager pluginManager;
    /**
     * Main-looper handler that moves bridge calls and script evaluation onto the UI thread WebView
     * requires.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SystemWebViewEngine(Context context) {
        this.context = context;
    }

    /**
     * 配置WebView并连接插件
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void init(PluginManager pluginManager) {
        this.pluginManager = pluginManager;
        SystemWebView view = getView();
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        view.setWebViewClient(new SystemWebViewClient());
        view.setWebChromeClient(new SystemWebChromeClient(this));
        // The bridge is reachable under the name CroodsNative from any page loaded in this view;
        // the WebViewClient's navigation checks decide which pages get loaded.
        view.addJavascriptInterface(new CrossJsBridge(), BRIDGE_NAME);
    }

    /**
     * Creates the view on first use with the engine's context, so any method here works before
     * init; later calls return the same instance.
     */
    public SystemWebView getView() {
        if (webView == null) {
            webView = new SystemWebView(context);
        }
        return webView;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Built lazily on the same view; constructing it enables third-party cookies for that view as
     * a side effect.
     */
    public SystemCookieManager getCookieManager() {
        if (cookieManager == null) {
            cookieManager = new SystemCookieManager(getView());
        }
        return cookieManager;
    }

    public void loadUrl(String url) {
        getView().loadUrl(url);
    }

    /**
     * 在页面中执行脚本(主线程)
     */
    public void sendJavascript(final String script) {
        // The evaluation is posted because evaluateJavascript must run on the UI thread; the
        // result callback is null, so the script's return value is discarded.
        final SystemWebView view = getView();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                view.evaluateJavascript(script, null);
            }
        });
    }

    public void clearCache() {
        getView().clearCache(true);
    }

    public void clearHistory() {
        getView().clearHistory();
    }

    /**
     * The interface is removed first so pages can no longer reach the bridge while the view is
     * torn down; the webView field still refers to the destroyed view afterwards, so getView
     * returns it rather than creating a new one.
     */
    public void destroy() {
        if (webView != null) {
            webView.removeJavascriptInterface(BRIDGE_NAME);
            webView.stopLoading();
            webView.destroy();
        }
    }

    /**
     * 页面调用插件的入口
     */
    public class CrossJsBridge {

        /**
         * @param service    插件服务名
         * @param action     插件动作
         * @param callbackId 页面回调id
         * @param args       参数(JSON字符串)
         */
        @JavascriptInterface
        public void exec(final String service, final String action, final String callbackId, final String args) {
            // A call made while no plugin manager is set is dropped silently, and the page's
            // callback never fires.
            if (pluginManager == null) {
                return;
            }
            // 插件在主线程执行
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The arguments are passed on exactly as received; parsing the JSON string and
                    // sending the result back are left to the plugin manager.
                    pluginManager.exec(service, action, callbackId, args);
                }
            });
        }
    }

    /**
     * 容器的WebViewClient: 跳转先问插件与白名单, 页面事件转告插件与宿主, 资源请求可由插件重定向.
     */
    private class SystemWebViewClient extends WebViewClient {

        /**
         * Decision order: a plugin may claim the URL outright; otherwise a web-type scheme on the
         * navigation whitelist loads in the view; anything else is opened externally or blocked.
         * Returning true keeps the view from loading it. E.g. a whitelisted "https" URL returns
         * false and loads, while "tel:123" is not a web scheme and goes to the external check.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Without a plugin manager every navigation loads in the view.
            if (pluginManager == null) {
                return false;
            }
            // A plugin returning true has handled the URL itself, so no whitelist check follows.
            if (pluginManager.onOverrideUrlLoading(url)) {
                return true;
            }
            if (isWebScheme(url) && pluginManager.shouldAllowNavigation(url)) {
                return false;
            }
            // Whether the URL is opened externally or blocked, the view itself stays on its
            // current page.
            if (pluginManager.shouldOpenExternalUrl(url)) {
                openExternal(url);
            } else {
                Log.w(TAG, "Blocked (not in whitelist) navigation to " + url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (pluginManager != null) {
                pluginManager.postMessage("onPageStarted", url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (pluginManager != null) {
                pluginManager.postMessage("onPageFinished", url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failures of subresources such as images are ignored; only failures of the top-level
            // document are reported.
            if (pluginManager == null || !request.isForMainFrame()) {
                return;
            }
            // A JSON failure is only logged, so the message is still posted with whichever fields
            // were set.
            JSONObject data = new JSONObject();
            try {
                data.put("errorCode", error.getErrorCode());
                data.put("description", String.valueOf(error.getDescription()));
                data.put("url", request.getUrl().toString());
            } catch (JSONException e) {
                Log.w(TAG, e);
            }
            pluginManager.postMessage("onReceivedError", data);
        }

        /**
         * Runs on a WebView worker thread, not the main thread. The order is: whitelist block,
         * then URLs that CrossFileURL maps to a local path, then plugin remapping. Returning null
         * lets WebView fetch the request normally.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (pluginManager == null) {
                return null;
            }
            String url = request.getUrl().toString();
            if (!pluginManager.shouldAllowRequest(url)) {
                Log.w(TAG, "URL blocked by whitelist: " + url);
                // Answering with an empty text/plain body keeps WebView from fetching the URL; the
                // page receives an empty response.
                return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
            }
            String localPath = CrossFileURL.toPath(url);
            if (localPath != null) {
                // A non-null path means the URL maps to a local file, which is served directly
                // from disk.
                return fileResponse(Uri.fromFile(new File(localPath)));
            }
            Uri remapped = pluginManager.remapUri(request.getUrl());
            if (remapped != null) {
                return fileResponse(remapped);
            }
            return null;
        }

        /**
         * Opens file URIs with a plain stream and any other scheme through the ContentResolver,
         * and hands the stream to WebView to read. An open failure returns null, so WebView then
         * loads the original request itself.
         */
        private WebResourceResponse fileResponse(Uri uri) {
            try {
                InputStream in = "file".equals(uri.getScheme())
                        ? new FileInputStream(uri.getPath())
                        : context.getContentResolver().openInputStream(uri);
                String mime = IFlyResourceAPI.getMimeType(context.getContentResolver(), uri);
                return new WebResourceResponse(mime, "UTF-8", in);
            } catch (IOException e) {
                Log.w(TAG, "Cannot open " + uri, e);
                return null;
            }
        }
    }

    /**
     * Lists the schemes WebView loads itself. A URL with no scheme counts as web, so it still goes
     * through the whitelist check. Lowercasing with the English locale makes "HTTPS" match and
     * avoids locale-specific case rules such as the Turkish dotted i.
     */
    private static boolean isWebScheme(String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null) {
            return true;
        }
        scheme = scheme.toLowerCase(Locale.ENGLISH);
        return "http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)
                || "data".equals(scheme) || "about".equals(scheme) || "javascript".equals(scheme)
                || CrossFileURL.SCHEME.equals(scheme);
    }

    /**
     * A deep-link plugin, when present, takes over entirely; otherwise a browsable VIEW intent is
     * started, with NEW_TASK because the engine's context need not be an Activity.
     */
    private void openExternal(String url) {
        CrossDeepLink deepLink = pluginManager.getDeepLink();
        if (deepLink != null) {
            deepLink.openExternal(url);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No activity for " + url);
        }
    }
}
