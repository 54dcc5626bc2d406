/*
 * Holds a payment failure's error code and transaction serial number, each written through its
 * setter.
 */
package renvevex.ccb.llbt.ccbpaylibrary.utils;

/**
 * 支付失败信息：错误码与流水号
 */
public class ErrorBody {

    private String errCode;
    private String traceId;

    public ErrorBody() {
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
