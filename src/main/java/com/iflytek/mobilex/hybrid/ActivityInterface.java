package com.iflytek.mobilex.hybrid;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

import java.util.concurrent.ExecutorService;

/**
 * 插件访问其宿主Activity的接口
 */
public interface ActivityInterface {

    /**
     * 宿主Activity
     */
    Activity getActivity();

    /**
     * 插件执行耗时任务的线程池
     */
    ExecutorService getThreadPool();

    /**
     * 启动Activity, 结果回调给该插件的onActivityResult
     */
    void startActivityForResult(AbsPlugin plugin, Intent intent, int requestCode);

    /**
     * 是否已获得权限
     */
    boolean hasPermission(String permission);

    /**
     * 请求单个权限, 结果回调给该插件的onRequestPermissionResult
     */
    void requestPermission(AbsPlugin plugin, int requestCode, String permission);

    /**
     * 请求多个权限, 结果回调给该插件的onRequestPermissionResult
     */
    void requestPermissions(AbsPlugin plugin, int requestCode, String[] permissions);

    /**
     * 插件向宿主发送的消息
     *
     * @return 宿主处理后的结果, 未处理时为null
     */
    Object onMessage(String id, Object data);
}
