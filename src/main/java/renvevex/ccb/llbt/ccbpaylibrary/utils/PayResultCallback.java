/*
 * Hands the order status back as a string when the payment page closes.
 */
package renvevex.ccb.llbt.ccbpaylibrary.utils;

/**
 * 支付页面关闭时回传订单状态
 */
public interface PayResultCallback {

    void getSDKResult(String result);
}
