/*
 * Plain stand-in for the old WeChat SDK: receives WeChat's requests and answers (none arrive here,
 * as WeChat is not installed).
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
