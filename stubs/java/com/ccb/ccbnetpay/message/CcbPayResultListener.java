/*
 * Plain stand-in for the bank's aggregate pay SDK (a remote payment service): how a payment
 * answers, with the bank's result fields or a failure message.
 */
package com.ccb.ccbnetpay.message;

import java.util.Map;

public interface CcbPayResultListener {

    void onSuccess(Map<String, String> result);

    void onFailed(String msg);
}
