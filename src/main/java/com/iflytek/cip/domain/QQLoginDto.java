/*
 * Read-only QQ sign-in result: access token, its expiry and the openid, all kept as strings.
 */
package com.iflytek.cip.domain;

/**
 * QQ 登录授权返回
 */
public class QQLoginDto {

	private String access_token;
	private String expires_in;
	private String openid;

	public String getAccess_token() {
		return access_token;
	}

	public String getExpires_in() {
		return expires_in;
	}

	public String getOpenid() {
		return openid;
	}
}
