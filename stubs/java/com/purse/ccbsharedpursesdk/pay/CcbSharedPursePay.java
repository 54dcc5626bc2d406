/*
 * Plain stand-in for the bank's shared-wallet pay SDK (a remote payment service). No payment is
 * made here, so pay() answers unpaid, {"ERRCODE":"1","ERRMSG":"支付未完成"}, on the main thread.
 */
package com.purse.ccbsharedpursesdk.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.purse.ccbsharedpursesdk.message.CcbPayResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class CcbSharedPursePay {

    private final Activity activity;
    private final CcbPayResultListener listener;
    private final String params;

    private CcbSharedPursePay(Activity activity, CcbPayResultListener listener, String params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    /**
     * This stub ignores the activity and params and opens no payment page, unlike the real SDK,
     * which starts the bank's payment with them. The listener always gets ERRCODE 1, posted after
     * the current main-thread task.
     */
    public void pay() {
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ERRCODE", "1");
            answer.put("ERRMSG", "支付未完成");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.sendMessage(answer.toString());
                }
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private CcbPayResultListener listener;
        private String params;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setListener(CcbPayResultListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        public CcbSharedPursePay build() {
            return new CcbSharedPursePay(activity, listener, params);
        }
    }
}
