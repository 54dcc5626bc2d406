/*
 * Lazily created single holder for one applet payment listener. The last setListener call wins,
 * and getListener returns null before any call.
 */
package renvevex.ccb.llbt.ccbpaylibrary;

import renvevex.ccb.llbt.ccbpaylibrary.linstener.PayAppletsResultLinstener;

/**
 * 微信小程序支付结果监听的持有者
 */
public class PayAppletsManager {

    private static PayAppletsManager instance;
    private PayAppletsResultLinstener listener;

    private PayAppletsManager() {
    }

    /**
     * Synchronised so that two threads calling at once cannot create two instances.
     */
    public static synchronized PayAppletsManager getInstance() {
        if (instance == null) {
            instance = new PayAppletsManager();
        }
        return instance;
    }

    public void setListener(PayAppletsResultLinstener listener) {
        this.listener = listener;
    }

    public PayAppletsResultLinstener getListener() {
        return listener;
    }
}
