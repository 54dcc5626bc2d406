/*
 * Plain stand-in for the bank's aggregate pay SDK (a remote payment service): its UnionPay channel.
 * No payment is made here; pay() answers unpaid (see Platform).
 */
package com.ccb.ccbnetpay.platform;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

public class CcbPayUnionPlatform extends Platform {

    private CcbPayUnionPlatform(Activity activity, CcbPayResultListener listener, String params) {
        super(activity, listener, params);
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

        public CcbPayUnionPlatform build() {
            return new CcbPayUnionPlatform(activity, listener, params);
        }
    }
}
