/*
 * Callback through which a caller receives a mini-program payment result string.
 */
package renvevex.ccb.llbt.ccbpaylibrary.linstener;

/**
 * 微信小程序支付结果回调
 */
public interface PayAppletsResultLinstener {

    void payWeChatAppletsResult(String result);
}
