/*
 * Process-wide singleton that ends the local session. It blanks each key in SESSION_KEYS through
 * the application object, optionally shows a toast, then posts an event string on MessageBus so
 * open pages can react. Logout and account cancellation differ only in the event they post.
 */
package com.iflytek.cip.util;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.application.CIPApplication;

/**
 * 账号会话：退出登录、注销后清除本地登录信息并通知各页面（MessageBus："exit_login"、"cancel_user"）。
 */
public class AccountUtil {

    /** 退出登录事件 */
    public static final String EVENT_EXIT_LOGIN = "exit_login";

    /** 注销用户事件 */
    public static final String EVENT_CANCEL_USER = "cancel_user";

    /** 登录会话相关的本地配置项 */
    private static final String[] SESSION_KEYS = {"user_token", "user_refresh_token", "userId", "userPhone",
            "loginName", "new_user_bean", "new_login_user_type", "user_certify", "LOGIN_TYPE"};

    private static AccountUtil sInstance;

    private Context mContext;

    private AccountUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized AccountUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AccountUtil(context);
        } else {
            // An existing instance only takes the new application context; it is created once per
            // process and then shared.
            sInstance.mContext = context.getApplicationContext();
        }
        return sInstance;
    }

    /**
     * 退出登录
     */
    public void exitLogin() {
        exitLogin("");
    }

    /**
     * 退出登录，msg 非空时提示
     */
    public void exitLogin(String msg) {
        // Cleared before the event is posted, so listeners already see the emptied values.
        clearSession();
        if (!TextUtils.isEmpty(msg)) {
            BaseToast.showToastNotRepeat(mContext, msg, SysCode.TOAST_TIME);
        }
        MessageBus.getBusInstance().post(EVENT_EXIT_LOGIN);
    }

    /**
     * 注销用户后清除本地登录信息，msg 非空时提示
     */
    public void cancelUser(String msg) {
        clearSession();
        if (!TextUtils.isEmpty(msg)) {
            BaseToast.showToastNotRepeat(mContext, msg, SysCode.TOAST_TIME);
        }
        MessageBus.getBusInstance().post(EVENT_CANCEL_USER);
    }

    private void clearSession() {
        // Relies on CIPApplication.sApp being set; if it is null, the first key fails.
        CIPApplication app = CIPApplication.sApp;
        for (String key : SESSION_KEYS) {
            app.setString(key, "");
        }
    }
}
