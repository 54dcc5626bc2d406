/*
 * Process-wide holder for the one PluginCommunication registered by the plugin; the binder reads
 * it on every call, so a later registration replaces the earlier one.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.sdk;

/**
 * 主应用与插件交互类
 *  1、注册插件交互类
 *  2、获取插件交互类
 */
public final class ViaFlyPlugin {

    /**
     * 获取实例
     * @return ViaFlyPlugin
     */
    public static ViaFlyPlugin getInstance() {
        return SingletonHolder.mInstance;
    }

    /**
     * 单例，内部类
     */
    static class SingletonHolder {
        /**
         * Created when the holder class is first accessed, which the JVM does once.
         */
        static ViaFlyPlugin mInstance = new ViaFlyPlugin();
    }

    /**
     * 注册插件交互类
     * @param communication
     */
    public void registCommunication(PluginCommunication communication) {
        mCommunication = communication;
    }

    /**
     * 获取插件交互类
     * @return
     */
    public PluginCommunication getCommunication() {
        return mCommunication;
    }

    private PluginCommunication mCommunication;
}
