/*
 * Holds the outcome of a real-name certification as four String fields: the final result, account
 * id, channel and level. Each field has a plain getter and setter. No value is checked or
 * converted, so a field that is never set stays null.
 */
package com.iflytek.cip.activity.squser.customview;

/**
 * 认证结果
 */
public class NewCertifyResult {

	/** 认证的最终结果 */
	private String authenticationResult;
	private String accountId;// 用户id
	private String authenticationChannel;// 实名通道
	private String authenticationLevel;// 实名级别
	
	public String getAuthenticationResult() {
		return authenticationResult;
	}
	public void setAuthenticationResult(String authenticationResult) {
		this.authenticationResult = authenticationResult;
	}
	public String getAccountId() {
		return accountId;
	}
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	public String getAuthenticationChannel() {
		return authenticationChannel;
	}
	public void setAuthenticationChannel(String authenticationChannel) {
		this.authenticationChannel = authenticationChannel;
	}
	public String getAuthenticationLevel() {
		return authenticationLevel;
	}
	public void setAuthenticationLevel(String authenticationLevel) {
		this.authenticationLevel = authenticationLevel;
	}

	
}
