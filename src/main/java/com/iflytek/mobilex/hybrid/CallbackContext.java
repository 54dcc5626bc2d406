/*
 * Sends the results of one page-to-plugin call back through the web view to the page callback
 * named by callbackId. Every helper builds a PluginResult and passes it through sendPluginResult.
 * That method lets any number of keep-callback results through but closes the context after the
 * first result without keepCallback; later sends are only logged.
 */
package com.iflytek.mobilex.hybrid;

import android.content.Context;
import android.util.Log;

/**
 * 页面一次插件调用的回调上下文. 结果经IFlyWebView送回页面中该callbackId对应的回调;
 * 未设置keepCallback的结果送出后, 该回调即结束, 之后的结果不再送出.
 */
public class CallbackContext {

    private static final String TAG = "CallbackContext";

    private final String callbackId;
    private final IFlyWebView webView;
    private boolean finished;

    public CallbackContext(String callbackId, IFlyWebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public boolean isFinished() {
        return finished;
    }

    public void sendPluginResult(PluginResult pluginResult) {
        // The check-and-set runs under the lock so two threads cannot both send a final result;
        // the web view call runs outside it.
        synchronized (this) {
            if (finished) {
                Log.w(TAG, "Attempted to send a second callback for ID: " + callbackId
                        + "\nResult was: " + pluginResult.getMessage());
                return;
            }
            finished = !pluginResult.getKeepCallback();
        }
        webView.sendPluginResult(pluginResult, callbackId);
    }

    /**
     * 成功, 无数据
     */
    public void success() {
        sendPluginResult(new PluginResult(Result.SUCCESS));
    }

    /**
     * 成功, 返回数据(通常为JSON字符串)
     */
    public void success(String message) {
        sendPluginResult(new PluginResult(Result.SUCCESS, message));
    }

    /**
     * 以结果码返回, 说明文字取自Result登记表, args替换其中的%s
     */
    public void result(int code, Object... args) {
        // With no view the context is null, and Result.getMessage then uses its default English
        // text.
        Context context = webView.getView() == null ? null : webView.getView().getContext();
        sendPluginResult(new PluginResult(code, Result.getMessage(context, code, args)));
    }
}
