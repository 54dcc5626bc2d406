/*
 * Plain stand-in for the old WeChat SDK (a remote service reached through the WeChat app, which is
 * not installed here): a request to WeChat.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
