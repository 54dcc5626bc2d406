/*
 * Plain stand-in for the bank's aggregate pay SDK (a remote payment service): a payment channel.
 * No payment is made here, so pay() answers unpaid: the listener's onFailed, on the main thread.
 */
package com.ccb.ccbnetpay.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

public abstract class Platform {

    public enum PayStyle {
        APP_OR_H5_PAY
    }

    /** The answer of every payment here. */
    static final String UNPAID = "支付未完成";

    protected final Activity activity;
    protected final CcbPayResultListener listener;
    protected final String params;

    Platform(Activity activity, CcbPayResultListener listener, String params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void pay() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailed(UNPAID);
                }
            }
        });
    }
}
