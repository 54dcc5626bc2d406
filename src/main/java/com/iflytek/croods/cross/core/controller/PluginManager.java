/*
 * Turns plugin entries into live AbsPlugin objects keyed by service name, dispatches page calls to
 * them by name, and passes container events and navigation questions to them in entry order. An
 * entry may carry a ready plugin, a class name, or only a service name resolved through
 * ConfigParser, whose default registrations run once when the class loads. Page calls report
 * failures back through the callback with numeric codes instead of throwing. For whitelist
 * questions only CrossWhiteList plugins vote, each question with its own rule for combining votes.
 */
package com.iflytek.croods.cross.core.controller;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.Log;

import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.ConfigParser;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.IFlyWebView;
import com.iflytek.mobilex.hybrid.PluginEntry;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;
import com.iflytek.mobilex.hybrid.plugin.CrossDeepLink;
import com.iflytek.mobilex.hybrid.plugin.CrossFileChooser;
import com.iflytek.mobilex.hybrid.plugin.CrossWhiteList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 插件管理: 按登记项创建插件, 把页面调用分发给插件, 把容器事件转告插件.
 * <p>
 * 登记项只有服务名时, 由ConfigParser中登记的类名创建插件(框架默认插件在此登记).
 */
public class PluginManager {

    private static final String TAG = "PluginManager";

    static {
        // Runs once when the class loads, before any instance exists, so findPlugin can resolve
        // default services.
        ConfigParser.registerDefaultPlugins();
    }

    private final IFlyWebView webView;
    private final ActivityInterfaceImpl activityInterface;
    private final IFlyPreferences preferences;
    private final List<PluginEntry> entries;

    /** 服务名 -> 插件, 按登记顺序 */
    private final Map<String, AbsPlugin> plugins = new LinkedHashMap<String, AbsPlugin>();

    public PluginManager(IFlyWebView webView, ActivityInterfaceImpl activityInterface,
                         List<PluginEntry> entries, IFlyPreferences preferences) {
        this.webView = webView;
        this.activityInterface = activityInterface;
        // Null arguments become empty defaults, so later loops never see null.
        this.entries = entries == null ? new ArrayList<PluginEntry>() : entries;
        this.preferences = preferences == null ? new IFlyPreferences() : preferences;
    }

    /**
     * 创建并初始化全部插件; 类不存在或创建失败的插件被跳过
     */
    public void init() {
        // Destroys plugins from an earlier init before they are dropped, so init can be called
        // again to rebuild them.
        onDestroy();
        plugins.clear();
        for (PluginEntry entry : entries) {
            String service = entry.getService();
            // Entries with a duplicate service name are ignored; the first one wins.
            if (service == null || plugins.containsKey(service)) {
                continue;
            }
            AbsPlugin plugin = entry.getPlugin();
            if (plugin == null) {
                plugin = instantiate(service, entry.getPluginClass());
            }
            if (plugin == null) {
                continue;
            }
            // Stored before initializing, so a plugin whose initialization throws stays registered
            // and reachable.
            plugins.put(service, plugin);
            try {
                plugin.privateInitialize(service, activityInterface, webView, preferences);
            } catch (RuntimeException e) {
                Log.e(TAG, "Plugin " + service + " failed to initialize", e);
            }
        }
    }

    private AbsPlugin instantiate(String service, String className) {
        if (className == null) {
            // Entries without a class name fall back to the registry of defaults.
            className = ConfigParser.findPlugin(service);
        }
        if (className == null) {
            Log.w(TAG, "No class registered for plugin " + service);
            return null;
        }
        try {
            Class<?> c = Class.forName(className);
            // The class must extend AbsPlugin; a loadable class of another type is rejected rather
            // than cast.
            if (!AbsPlugin.class.isAssignableFrom(c)) {
                Log.w(TAG, className + " is not a plugin");
                return null;
            }
            return (AbsPlugin) c.newInstance();
        } catch (Throwable e) {
            Log.w(TAG, "Cannot create plugin " + service + " (" + className + "): " + e);
            return null;
        }
    }

    public AbsPlugin getPlugin(String service) {
        return plugins.get(service);
    }

    /**
     * 执行页面的插件调用, 结果经callbackId送回页面
     */
    public void exec(String service, String action, String callbackId, String rawArgs) {
        // Each failure path answers through this context; a handled call leaves the reply to the
        // plugin.
        CallbackContext callbackContext = new CallbackContext(callbackId, webView);
        AbsPlugin plugin = plugins.get(service);
        if (plugin == null) {
            Log.w(TAG, "exec() call to unknown plugin: " + service);
            // Codes used here: 20001 unknown service, 20002 action not handled, 20003 bad
            // arguments, 99999 unexpected exception; the detail is the service, the action or the
            // error text.
            callbackContext.result(20001, service);
            return;
        }
        try {
            boolean handled = plugin.execute(action, rawArgs, callbackContext);
            if (!handled) {
                callbackContext.result(20002, action);
            }
        } catch (JSONException e) {
            Log.w(TAG, "Invalid arguments for " + service + "." + action, e);
            callbackContext.result(20003, e.getMessage());
        } catch (RuntimeException e) {
            Log.e(TAG, "Uncaught exception from plugin " + service, e);
            callbackContext.result(99999, e.toString());
        }
    }

    /**
     * 把消息依次交给插件, 第一个返回非null的结果即为结果; 都不处理时交给宿主
     */
    public Object postMessage(String id, Object data) {
        // The first plugin returning non-null ends the loop, so later plugins never see that
        // message, even for events such as onStart.
        for (AbsPlugin plugin : plugins.values()) {
            Object obj = plugin.onMessage(id, data);
            if (obj != null) {
                return obj;
            }
        }
        // The host is asked only when no plugin answered.
        return activityInterface == null ? null : activityInterface.onMessage(id, data);
    }

    /**
     * @return true表示有插件接管了该地址
     */
    public boolean onOverrideUrlLoading(String url) {
        for (AbsPlugin plugin : plugins.values()) {
            if (plugin.onOverrideUrlLoading(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 插件重定向的资源地址, 无插件处理时为null
     */
    public Uri remapUri(Uri uri) {
        for (AbsPlugin plugin : plugins.values()) {
            Uri remapped = plugin.remapUri(uri);
            if (remapped != null) {
                return remapped;
            }
        }
        return null;
    }

    /**
     * 白名单插件有一个拒绝即拒绝; 无插件判断时允许
     */
    public boolean shouldAllowNavigation(String url) {
        // Null means no plugin voted. Example: votes true then false give false, true and null
        // give true, and no votes at all give true.
        Boolean result = null;
        for (AbsPlugin plugin : plugins.values()) {
            if (plugin instanceof CrossWhiteList) {
                Boolean r = ((CrossWhiteList) plugin).shouldAllowNavigation(url);
                if (r != null) {
                    if (!r) {
                        return false;
                    }
                    result = r;
                }
            }
        }
        return result == null || result;
    }

    /**
     * Same veto rule, but abstaining and allowing both lead to true.
     */
    public boolean shouldAllowRequest(String url) {
        for (AbsPlugin plugin : plugins.values()) {
            if (plugin instanceof CrossWhiteList) {
                Boolean r = ((CrossWhiteList) plugin).shouldAllowRequest(url);
                if (r != null && !r) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 白名单插件中有一个允许才允许
     */
    public boolean shouldOpenExternalUrl(String url) {
        // Starts false, so an external URL opens only if at least one plugin allowed it and none
        // refused.
        boolean allowed = false;
        for (AbsPlugin plugin : plugins.values()) {
            if (plugin instanceof CrossWhiteList) {
                Boolean r = ((CrossWhiteList) plugin).shouldOpenExternalUrl(url);
                if (r != null) {
                    if (!r) {
                        return false;
                    }
                    allowed = true;
                }
            }
        }
        return allowed;
    }

    public CrossDeepLink getDeepLink() {
        // The first matching plugin in entry order is returned; null if none is registered.
        for (AbsPlugin plugin : plugins.values()) {
            if (plugin instanceof CrossDeepLink) {
                return (CrossDeepLink) plugin;
            }
        }
        return null;
    }

    public CrossFileChooser getFileChooser() {
        for (AbsPlugin plugin : plugins.values()) {
            if (plugin instanceof CrossFileChooser) {
                return (CrossFileChooser) plugin;
            }
        }
        return null;
    }

    public void onNewIntent(Intent intent) {
        // Unlike postMessage, every plugin receives the intent whatever the others do.
        for (AbsPlugin plugin : plugins.values()) {
            plugin.onNewIntent(intent);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (AbsPlugin plugin : plugins.values()) {
            plugin.onConfigurationChanged(newConfig);
        }
    }

    public void onDestroy() {
        for (AbsPlugin plugin : plugins.values()) {
            // A RuntimeException from one plugin is logged and the loop goes on, so the remaining
            // plugins are still cleaned up.
            try {
                plugin.onDestroy();
            } catch (RuntimeException e) {
                Log.w(TAG, "Plugin " + plugin.getServiceName() + " failed in onDestroy", e);
            }
        }
    }
}
