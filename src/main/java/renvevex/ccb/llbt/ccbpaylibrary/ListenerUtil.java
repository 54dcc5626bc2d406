/*
 * Lazily created, process-wide holder for one PayResultListener. setListener replaces any earlier
 * listener, and getListener returns null until one is set.
 */
package renvevex.ccb.llbt.ccbpaylibrary;

/**
 * 支付结果监听的持有者：调用方设置监听，支付页面关闭时把订单状态回传给它
 */
public class ListenerUtil {

    /**
     * 支付结果监听，result 为订单状态（如“成功”“取消”）
     */
    public interface PayResultListener {
        void payResultCallBack(String result);
    }

    private static ListenerUtil instance;
    /**
     * Held strongly until it is replaced or set to null.
     */
    private PayResultListener listener;

    private ListenerUtil() {
    }

    public static synchronized ListenerUtil getInstance() {
        if (instance == null) {
            instance = new ListenerUtil();
        }
        return instance;
    }

    public void setListener(PayResultListener listener) {
        this.listener = listener;
    }

    public PayResultListener getListener() {
        return listener;
    }
}
