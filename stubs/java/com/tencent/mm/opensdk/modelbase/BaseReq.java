/*
 * Plain stand-in for the WeChat open SDK (a remote service reached through the WeChat app, which
 * is not installed here): a request to WeChat.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
