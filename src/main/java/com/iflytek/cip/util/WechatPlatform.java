/*
 * Starts a WeChat authorization login: public login creates and registers an IWXAPI for
 * WECHAT_APP_ID, then sends a SendAuth request with a fixed scope and state.
 */
package com.iflytek.cip.util;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信登录平台接口
 *
 */
public class WechatPlatform {
	private static final String TAG = "WechatPlatform";
	public final static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";//微信APP_ID

	private IWXAPI api;

	/**
	 * register must run first because it assigns api; each login builds a new IWXAPI.
	 */
	private void login(Context context, String appId) {
		register(context, appId);
		final SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_message,snsapi_userinfo,snsapi_friend,snsapi_contact";
		req.state = "wx_login";
		api.sendReq(req);
	}

	private void register(Context context, String appId) {
		api = WXAPIFactory.createWXAPI(context, appId);
		api.registerApp(appId);
	}


	public void login(Context context) {
		login(context, WECHAT_APP_ID);
	}

}
