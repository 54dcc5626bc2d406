/*
 * Gives plugins their host Activity, a shared cached thread pool, and routing for activity results
 * and runtime permission results. One plugin at a time may wait for an activity result, matched by
 * request code, while permission waits are kept per request code. Across Activity recreation,
 * onSaveInstanceState saves the waiting plugin's service name and restoreInstanceState reads it
 * back; once onInit has supplied the PluginManager, onActivityResult looks the plugin up by that
 * name. Below Android M, permissions count as granted and requests are answered at once.
 */
package com.iflytek.croods.cross.core.controller;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import com.iflytek.mobilex.hybrid.ActivityInterface;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ActivityInterface的实现: 记录等待Activity结果和权限结果的插件, 在宿主收到结果时转交给它们.
 * 宿主Activity须在onActivityResult、onRequestPermissionsResult、startActivityForResult、
 * onSaveInstanceState中调用对应方法(见BaseWebActivity).
 */
public class ActivityInterfaceImpl implements ActivityInterface {

    private static final String TAG = "ActivityInterfaceImpl";

    /**
     * Bundle key under which the waiting plugin's service name survives recreation.
     */
    private static final String KEY_CALLBACK_SERVICE = "croods_callback_service";

    /**
     * Static, so every instance and every Activity share one pool.
     */
    private static final ExecutorService sThreadPool = Executors.newCachedThreadPool();

    private final Activity activity;

    private PluginManager pluginManager;

    /** 等待Activity结果的插件 */
    private AbsPlugin activityResultCallback;

    /**
     * Starts at -1 and keeps the last code even after a result arrives; it is compared only while
     * activityResultCallback is set.
     */
    private int activityResultRequestCode = -1;

    /** 重建Activity前等待结果的插件服务名 */
    private String initCallbackService;

    /** 等待权限结果的插件, 以请求码区分 */
    private final SparseArray<AbsPlugin> permissionResultCallbacks = new SparseArray<AbsPlugin>();

    public ActivityInterfaceImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public ExecutorService getThreadPool() {
        return sThreadPool;
    }

    @Override
    public void startActivityForResult(AbsPlugin plugin, Intent intent, int requestCode) {
        setActivityResultCallback(plugin);
        activityResultRequestCode = requestCode;
        // If the launch throws, the plugin is no longer recorded as waiting and the exception goes
        // on to the caller.
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            activityResultCallback = null;
            throw e;
        }
    }

    private void setActivityResultCallback(AbsPlugin plugin) {
        // 新的请求取代尚未返回的请求
        if (activityResultCallback != null && activityResultCallback != plugin) {
            // The earlier plugin is told its request was cancelled, with a null intent, before it
            // is replaced; registering the same plugin again sends nothing.
            activityResultCallback.onActivityResult(activityResultRequestCode, Activity.RESULT_CANCELED, null);
        }
        activityResultCallback = plugin;
    }

    /**
     * Changes which request code onActivityResult accepts for the plugin currently waiting.
     */
    public void setActivityResultRequestCode(int requestCode) {
        activityResultRequestCode = requestCode;
    }

    /**
     * True while a plugin waits, either held in memory or as a service name restored after
     * recreation.
     */
    public boolean hasResultCallback() {
        return activityResultCallback != null || initCallbackService != null;
    }

    /**
     * 把Activity结果交给等待的插件
     *
     * @return 是否有插件处理
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        AbsPlugin callback = null;
        if (activityResultCallback != null) {
            // 只转交插件自己发起的请求的结果
            if (requestCode != activityResultRequestCode) {
                return false;
            }
            callback = activityResultCallback;
        } else if (initCallbackService != null && pluginManager != null) {
            // Activity被回收重建后, 由服务名找回等待结果的插件
            callback = pluginManager.getPlugin(initCallbackService);
        }
        // Reached only for a matching code or a restored name; both waits are cleared even when
        // the named plugin is not found. Example: a plugin waits on code 5, a result with code 7
        // returns false and leaves it waiting, then code 5 is delivered and clears it.
        initCallbackService = null;
        activityResultCallback = null;
        if (callback != null) {
            Log.d(TAG, "Sending activity result to plugin " + callback.getServiceName());
            callback.onActivityResult(requestCode, resultCode, intent);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Before Android M permissions are granted at install time, so every check passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermission(AbsPlugin plugin, int requestCode, String permission) {
        requestPermissions(plugin, requestCode, new String[]{permission});
    }

    @Override
    public void requestPermissions(AbsPlugin plugin, int requestCode, String[] permissions) {
        // Recorded before requesting so the immediate answer below M still finds the plugin; a
        // second request with the same code replaces the earlier plugin.
        permissionResultCallbacks.put(requestCode, plugin);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        } else {
            // A new int array is all 0, which equals PERMISSION_GRANTED, so every permission
            // reports granted.
            int[] results = new int[permissions.length];
            onRequestPermissionResult(requestCode, permissions, results);
        }
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        AbsPlugin plugin = permissionResultCallbacks.get(requestCode);
        if (plugin != null) {
            // Removed before delivery, so each registration receives at most one result.
            permissionResultCallbacks.remove(requestCode);
            plugin.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 插件初始化完成
     */
    public void onInit(PluginManager pluginManager) {
        this.pluginManager = pluginManager;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (activityResultCallback != null) {
            // Only the service name is saved; after recreation the plugin is looked up again by
            // this name through the PluginManager.
            outState.putString(KEY_CALLBACK_SERVICE, activityResultCallback.getServiceName());
        }
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        // Null when nothing was waiting; the name is used only once onInit has supplied a
        // PluginManager.
        initCallbackService = savedInstanceState.getString(KEY_CALLBACK_SERVICE);
    }

    @Override
    public Object onMessage(String id, Object data) {
        // The host handles no messages, so PluginManager.postMessage yields null when no plugin
        // answers.
        return null;
    }
}
