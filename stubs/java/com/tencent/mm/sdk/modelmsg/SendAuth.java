/*
 * Plain stand-in for the old WeChat SDK's sign-in messages (WeChat is not installed here, so a
 * sign-in is never sent nor answered): the request with its scope and state, and the answer with
 * the sign-in code.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;

        @Override
        public int getType() {
            return 1;
        }
    }
}
