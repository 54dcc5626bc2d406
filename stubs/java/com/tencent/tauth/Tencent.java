/*
 * Plain stand-in for the QQ connect SDK's Tencent object (a remote sign-in service reached through
 * the QQ app, which is not installed here): a sign-in is never made; login answers the listener's
 * onError, on the main thread. It keeps the access token and open id the app hands it.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    /** The error code login answers: QQ is not installed. */
    private static final int ERROR_NOT_INSTALLED = -1;

    private final String appId;
    private String accessToken;
    private String expiresIn;
    private String openId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Signs in with QQ: QQ is not installed, so the listener gets onError. Answers the error code. */
    public int login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ未安装", "QQ is not installed"));
                }
            }
        });
        return ERROR_NOT_INSTALLED;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
