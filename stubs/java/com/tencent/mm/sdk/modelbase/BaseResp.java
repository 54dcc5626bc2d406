/*
 * Plain stand-in for the old WeChat SDK (WeChat is not installed here, so none is ever received):
 * WeChat's answer to a request, with its kind (getType: 1 sign-in, 2 message sent) and error code.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
    }

    public int errCode;

    public abstract int getType();
}
