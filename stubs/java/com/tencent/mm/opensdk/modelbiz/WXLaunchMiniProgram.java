/*
 * Plain stand-in for the WeChat open SDK's mini-program launch (WeChat is not installed here, so it
 * is never launched): the request naming the mini program, its page and its kind.
 */
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXLaunchMiniProgram {

    public static final class Req extends BaseReq {
        public String userName;
        public String path;
        public int miniprogramType;
    }
}
