/*
 * Process-wide holder for the current payment order number, created on the first getInstance call.
 * Whatever one caller sets, every later get returns until it is replaced.
 */
package renvevex.ccb.llbt.ccbpaylibrary.utils;

/**
 * 支付过程中共享的数据：当前的支付订单号
 */
public class PayDataCenter {

    private static PayDataCenter instance;
    private String Py_Ordr_No;

    private PayDataCenter() {
    }

    public static synchronized PayDataCenter getInstance() {
        if (instance == null) {
            instance = new PayDataCenter();
        }
        return instance;
    }

    public void setPy_Ordr_No(String py_Ordr_No) {
        this.Py_Ordr_No = py_Ordr_No;
    }

    public String getPy_Ordr_No() {
        return Py_Ordr_No;
    }
}
