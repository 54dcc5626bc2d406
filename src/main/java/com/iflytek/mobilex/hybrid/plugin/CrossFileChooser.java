/*
 * Handles file-input requests from the page: it launches a content picker and hands the chosen
 * URIs back through the WebView's ValueCallback. onShowFileChooser serves the multi-URI callback
 * and openFileChooser the single-URI one. Each stores its callback until onActivityResult,
 * filtered by this class's request code, delivers the result and clears it. If launching fails, or
 * the plugin is destroyed, the stored callbacks are answered with null.
 */
package com.iflytek.mobilex.hybrid.plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 页面文件选择(input type=file)插件. 容器的WebChromeClient把选择请求交给它;
 * 默认打开系统文件选择, 选中结果回传页面.
 */
public class CrossFileChooser extends AbsPlugin {

    /**
     * One code for the whole class, drawn from the shared counter, so results meant for other
     * plugins are ignored here.
     */
    private static final int REQUEST_CODE = generateRequestCode();

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mFilePathCallback;

    /**
     * Android 5.0及以上的文件选择
     */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        if (mFilePathCallback != null) {
            // A new request first cancels any pending one with null.
            mFilePathCallback.onReceiveValue(null);
        }
        mFilePathCallback = filePathCallback;
        // createIntent builds a picker from the page's accept types; with no params or no intent,
        // an any-type content intent is used.
        Intent intent = fileChooserParams != null ? fileChooserParams.createIntent() : null;
        if (intent == null) {
            intent = contentIntent("*/*");
        }
        try {
            activityInterface.startActivityForResult(this, intent, REQUEST_CODE);
        } catch (Exception e) {
            mFilePathCallback = null;
            // The callback is answered with null to cancel the request when no picker can be
            // started.
            filePathCallback.onReceiveValue(null);
        }
        // Returning true tells WebView the request is taken and the callback will be invoked.
        return true;
    }

    /**
     * Android 5.0以下的文件选择
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        mUploadMessage = uploadMsg;
        // A missing or empty accept type falls back to any type.
        Intent intent = contentIntent(acceptType == null || acceptType.length() == 0 ? "*/*" : acceptType);
        try {
            activityInterface.startActivityForResult(this, Intent.createChooser(intent, null), REQUEST_CODE);
        } catch (Exception e) {
            mUploadMessage = null;
            uploadMsg.onReceiveValue(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (mFilePathCallback != null) {
            // parseResult yields null for a cancelled pick and otherwise the picked URIs.
            mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            mFilePathCallback = null;
        }
        if (mUploadMessage != null) {
            // Only RESULT_OK with an intent yields its data URI; anything else answers null.
            Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    @Override
    public void onDestroy() {
        // Pending callbacks get null so the page is not left waiting for a result that will not
        // arrive.
        super.onDestroy();
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    private static Intent contentIntent(String type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        return intent;
    }
}
