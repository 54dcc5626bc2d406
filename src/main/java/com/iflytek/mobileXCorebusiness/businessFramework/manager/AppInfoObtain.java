/*
 * Holds one process-wide AppCommunication shared through a lazily created singleton.
 * getCommunication returns null until registCommunication is called, and a later call replaces the
 * earlier value.
 */
package com.iflytek.mobileXCorebusiness.businessFramework.manager;

/**
 * @function:     应用公共参数获取类
 */
public final class AppInfoObtain {
    public static AppInfoObtain getInstance() {
        return SingletonHolder.mInstance;
    }

    private AppCommunication mCommunication;

    static class SingletonHolder {
        static AppInfoObtain mInstance = new AppInfoObtain();
    }

    public void registCommunication(AppCommunication communication){
        this.mCommunication = communication;
    }

    public AppCommunication getCommunication(){
        return mCommunication;
    }

}
