/*
 * Plain holder for the answer to a user-info request: a boolean outcome and a text that carries
 * either a status message or the user data. A new instance starts as false and null.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.sdk;

/**
 * 插件向主应用请求用户信息的结果
 */
public class ResultInfo {

	/** false：主应用未打开或未登录；true：已取得用户信息 */
	private boolean mResCode;

	/** 状态消息或用户信息 */
	private String mResultStr;

	public ResultInfo() {
	}

	public boolean getResCode() {
		return mResCode;
	}

	public void setResCode(boolean resCode) {
		mResCode = resCode;
	}

	public String getResultStr() {
		return mResultStr;
	}

	public void setResultStr(String resultStr) {
		mResultStr = resultStr;
	}
}
