/*
 * Wraps one Baidu LocationClient per instance, created with the default options in the
 * constructor. Pages register a listener, optionally replace the options, then call start(); start
 * and stop check isStarted under objLock, and setting new options stops a running client first.
 */
package com.iflytek.cip.util;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位服务：应用内共用一个 LocationClient。
 * 页面注册监听、设置参数后 start()，收到一次定位后自行 stop() 并注销监听。
 */
public class BaiDuLocationService {

    private LocationClient client;
    private LocationClientOption mOption;
    /**
     * An instance lock, so it orders calls on this object only, not across separate instances.
     */
    private final Object objLock = new Object();

    public BaiDuLocationService(Context context) {
        synchronized (objLock) {
            // client is always null in a new object, so each instance builds its own client.
            if (client == null) {
                client = new LocationClient(context);
                client.setLocOption(getDefaultLocationClientOption());
            }
        }
    }

    /**
     * 注册定位监听
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        // A null listener is rejected with false instead of being passed to the client.
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    /**
     * 注销定位监听
     */
    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * 设置定位参数，正在定位时先停止，新参数在下次 start() 时生效
     */
    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        if (client.isStarted()) {
            client.stop();
        }
        client.setLocOption(option);
        return true;
    }

    /**
     * 默认定位参数：百度经纬度坐标(bd09ll)，打开GPS，需要地址信息(城市、详细地址)，scanSpan为0即只定位一次
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // Built once and cached; later calls return the same object, so changes made to it are
        // shared by everyone who holds it.
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setCoorType("bd09ll");
            mOption.setScanSpan(0);
            mOption.setIsNeedAddress(true);
            mOption.setOpenGps(true);
        }
        return mOption;
    }

    public void start() {
        synchronized (objLock) {
            // A second start() while the client is already started does nothing.
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (objLock) {
            // stop() on an idle client does nothing, so it can be called more than once.
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }
}
