/*
 * Serves the AIDL login interface to plugins. The host pushes login state through loginSuccess and
 * quitLogin, which are kept in memory, and plugins receive user info only while the stored status
 * is true. The host package and activity names come from the AppCommunication registered in
 * AppInfoObtain, with "" returned when none is registered.
 */
package com.iflytek.mobileXCorebusiness.businessFramework.manager;

import android.os.RemoteException;

import com.iflytek.mobilex_coreframework.IRemoteLogin;

/**
 * @function:     插件与宿主的aidl文件交换类
 */
class UserInfoRemoteBinder extends IRemoteLogin.Stub {
    //登录状态
    private boolean mIsLogin = false;
    //登录信息
    private String mUserInfo;

    private AppInfoObtain obtain;

    public UserInfoRemoteBinder() {
        obtain = AppInfoObtain.getInstance();
    }

    @Override
    public void loginSuccess(boolean status, String userInfo) throws RemoteException {
        this.mIsLogin = status;
        this.mUserInfo = userInfo;
    }

    @Override
    public void quitLogin() throws RemoteException {
        mIsLogin = false;
        mUserInfo = "";
    }

    @Override
    public String getLoginInfo(String appId, String reqId, String version) throws RemoteException {
        // appId, reqId and version are ignored; a status of false passed to loginSuccess yields ""
        // even though userInfo was stored.
        if (mIsLogin) {
            return mUserInfo;
        } else {
            return "";
        }
    }

    @Override
    public String getMainAppPackageName() throws RemoteException {
        // The communication is looked up on each call, so one registered after this binder was
        // built is still used.
        if(obtain.getCommunication()!=null) {
            return obtain.getCommunication().getAppPackName();
        }else{
            return "";
        }
    }

    @Override
    public String getMainAppLoginActivityName() throws RemoteException {
        if(obtain.getCommunication()!=null) {
            return obtain.getCommunication().getLoginActivityName();
        }else{
            return "";
        }
    }

    @Override
    public String getMainAppUserInfoActivityName() throws RemoteException {
        if(obtain.getCommunication()!=null) {
            return obtain.getCommunication().getUserInfoActivityName();
        }else{
            return "";
        }
    }
}
