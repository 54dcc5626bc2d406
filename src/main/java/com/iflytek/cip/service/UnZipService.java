/*
 * Started service that runs CIPApplication.sApp.initHTML(null) on an AsyncTask background thread
 * and posts ZipSuccess on the MessageBus afterwards. Start requests that arrive while a task is
 * running are skipped, and a finished task is replaced before the next run.
 */
package com.iflytek.cip.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.domain.ZipSuccess;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.cip.util.MessageBus;

/**
 * 解压缩service
 */

public class UnZipService extends Service {

    /**
     * Static and recreated in onCreate, so a new service instance begins with a pending task.
     */
    private static AsyncTask mAsyncTask;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAsyncTask = new MyAsyncTask();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start while the task is running does not queue another extraction.
        if (mAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            return super.onStartCommand(intent, flags, startId);
        }
        LogUtil.getInstance().i("解压缩服务，启动了zip解压服务");
        // 一个AsyncTask只能执行一次，已完成时重新创建
        if (mAsyncTask.getStatus() == AsyncTask.Status.FINISHED) {
            mAsyncTask = new MyAsyncTask();
        }
        mAsyncTask.execute();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private static class MyAsyncTask extends AsyncTask<Object, String, String> {

        @Override
        protected String doInBackground(Object... objects) {
            LogUtil.getInstance().i("开启子线程，进行解压缩操作");
            CIPApplication.sApp.initHTML(null);
            // Always returns "ok", so onPostExecute, which runs on the main thread, posts
            // ZipSuccess whenever initHTML returns without throwing.
            return "ok";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if ("ok".equals(s)) {
                LogUtil.getInstance().i("加压缩完成，发送成功通知报文");
                MessageBus.getBusInstance().post(new ZipSuccess());
            }
        }
    }
}
