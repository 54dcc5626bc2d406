/*
 * Holds the fields of one request as a plain mutable object: several string flags and codes, a
 * message, a content body, a string-to-string parameter map, one boolean mask flag, and jump,
 * third-party and page-type values. Every field has a bare getter and setter with no checks,
 * defaults or conversion, so string fields and the map read as null until set, and maskFlag reads
 * as false. Callers fill it with setters and read it back field by field; no call order is needed.
 */
package com.iflytek.cip.domain;

import java.util.Map;

public class JsRequest {
	/**
	 * The flag-like values are Strings rather than booleans, so callers must compare them by
	 * content with equals, and null is a distinct third state.
	 */
	private String isAuth;
	private String requestCode;
	private String isDiag;
	private String requestMsg;
	/**
	 * The map is stored and returned as the same reference, so changes made through getParams()
	 * after setParams() show up in this request.
	 */
	private Map<String,String> params;
	/**
	 * maskFlag is the only primitive field, so it can never be null and is false on a new object.
	 */
	private boolean maskFlag;
	private String type;
	private String content;
	private String jumpUrl;
	/**
	 * Kept as free text; nothing here parses or compares versions.
	 */
	private String requestVer;
	private String pageType;
	private String waitFlag;
	private String showFlag;
	
	private String thirdUrl;//第三方的url
	
	
	public String getThirdUrl() {
		return thirdUrl;
	}
	public void setThirdUrl(String thirdUrl) {
		this.thirdUrl = thirdUrl;
	}
	public String getPageType() {
		return pageType;
	}
	public void setPageType(String pageType) {
		this.pageType = pageType;
	}
	public String getWaitFlag() {
		return waitFlag;
	}
	public void setWaitFlag(String waitFlag) {
		this.waitFlag = waitFlag;
	}
	public String getShowFlag() {
		return showFlag;
	}
	public void setShowFlag(String showFlag) {
		this.showFlag = showFlag;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public boolean isMaskFlag() {
		return maskFlag;
	}
	public void setMaskFlag(boolean maskFlag) {
		this.maskFlag = maskFlag;
	}
	public Map<String, String> getParams() {
		return params;
	}
	public void setParams(Map<String, String> params) {
		this.params = params;
	}
	public String getRequestMsg() {
		return requestMsg;
	}
	public void setRequestMsg(String requestMsg) {
		this.requestMsg = requestMsg;
	}
	public String getIsDiag() {
		return isDiag;
	}
	public void setIsDiag(String isDiag) {
		this.isDiag = isDiag;
	}
	public String getRequestCode() {
		return requestCode;
	}
	public void setRequestCode(String requestCode) {
		this.requestCode = requestCode;
	}
	public String getIsAuth() {
		return isAuth;
	}
	public void setIsAuth(String isAuth) {
		this.isAuth = isAuth;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getJumpUrl() {
		return jumpUrl;
	}
	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}
	public String getRequestVer() {
		return requestVer;
	}
	public void setRequestVer(String requestVer) {
		this.requestVer = requestVer;
	}
}
