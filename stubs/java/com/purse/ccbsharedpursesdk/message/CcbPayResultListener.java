/*
 * Plain stand-in for the bank's shared-wallet pay SDK (a remote payment service): how a payment
 * answers, as a JSON text with its ERRCODE.
 */
package com.purse.ccbsharedpursesdk.message;

public interface CcbPayResultListener {
    void sendMessage(String msg);
}
