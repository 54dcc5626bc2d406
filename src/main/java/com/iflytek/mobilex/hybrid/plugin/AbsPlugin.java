/*
 * Base class for plugins. privateInitialize stores the service name, activity interface, web view
 * and preferences, then calls the pluginInitialize hook. Pages reach a plugin through execute, and
 * the host reaches it through hooks for messages, navigation, resource remapping, activity
 * results, permissions, new intents, configuration changes and destruction. Every hook has a
 * default that does nothing or declines, so subclasses override only what they need.
 */
package com.iflytek.mobilex.hybrid.plugin;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;

import com.iflytek.mobilex.hybrid.ActivityInterface;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.IFlyWebView;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

/**
 * 插件基类. 页面以(服务名, action, 参数JSON字符串, 回调id)调用插件, 由execute处理,
 * 结果经CallbackContext返回页面.
 */
public abstract class AbsPlugin {

    /**
     * 各插件请求码的起始值, 避开插件中直接写定的请求码
     */
    private static final AtomicInteger sRequestCode = new AtomicInteger(0x2000);

    /** 服务名 */
    protected String serviceName;

    protected ActivityInterface activityInterface;

    protected IFlyWebView webView;

    protected IFlyPreferences mPreferences;

    /**
     * 由PluginManager在创建插件后调用
     */
    public final void privateInitialize(String serviceName, ActivityInterface activityInterface,
                                        IFlyWebView webView, IFlyPreferences preferences) {
        // The fields are set before pluginInitialize so the hook can use them; final keeps
        // subclasses from changing this order.
        this.serviceName = serviceName;
        this.activityInterface = activityInterface;
        this.webView = webView;
        this.mPreferences = preferences;
        pluginInitialize();
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * 产生进程内唯一的请求码(用于权限与Activity结果请求)
     */
    public static int generateRequestCode() {
        // incrementAndGet is atomic, so codes stay distinct across threads; the first call returns
        // 0x2001 (8193).
        return sRequestCode.incrementAndGet();
    }

    /**
     * 插件初始化, 此时activityInterface、webView、mPreferences已可用
     */
    protected void pluginInitialize() {
    }

    /**
     * 处理页面调用
     *
     * @return 该action是否被处理
     */
    public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
        // The default returns false, which reports the action as not handled.
        return false;
    }

    /**
     * 容器消息(onPageStarted、onPageFinished、onReceivedError等)
     *
     * @return 非null表示已处理
     */
    public Object onMessage(String id, Object data) {
        // null means not handled, so the default leaves every message unhandled.
        return null;
    }

    /**
     * 页面跳转前调用
     *
     * @return true表示插件已处理该地址, WebView不再加载
     */
    public boolean onOverrideUrlLoading(String url) {
        return false;
    }

    /**
     * 页面资源请求前调用, 可把请求重定向到其他地址(如本地缓存文件)
     *
     * @return 新地址, null表示不处理
     */
    public Uri remapUri(Uri uri) {
        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public boolean hasPermission() {
        // The default true means a plugin that overrides nothing reports its permissions as
        // already granted.
        return true;
    }

    public void requestPermissions(int requestCode) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onDestroy() {
    }
}
