/*
 * Carries the parsed parts of a routed address and the extras for opening a page, as plain fields
 * with getters and setters.
 */
package com.iflytek.cip.domain;

import java.util.Map;

/**
 * 路由信息：ct://服务@类型@地址@参数 拆分后的各段，以及页面跳转时附带的参数
 */
public class AppInfo {

	private String app;// 协议头，固定为 ct
	private String service;// 服务：LocalService / ThirdService
	private String type;// 类型：app / h5zip / html
	private String url;// 地址或本地页面名
	private String params;// @ 之后的参数串
	private String pageName;// 要打开的页面
	private String callbackMethod;// 回调方法
	private Integer requestCode;// 为空时普通跳转，否则 startActivityForResult
	private Map<String, Object> intnetParams;// 附带到 Intent 的参数

	public AppInfo() {
	}

	public String getApp() {
		return app;
	}

	public void setApp(String app) {
		this.app = app;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public String getCallbackMethod() {
		return callbackMethod;
	}

	public void setCallbackMethod(String callbackMethod) {
		this.callbackMethod = callbackMethod;
	}

	public Integer getRequestCode() {
		return requestCode;
	}

	/**
	 * Takes a primitive int, so after any call getRequestCode no longer returns null for this
	 * object.
	 */
	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public Map<String, Object> getIntnetParams() {
		return intnetParams;
	}

	/**
	 * Takes a raw Map, so entries are not type-checked here and any key type can end up behind the
	 * Map<String, Object> getter.
	 */
	public void setIntnetParams(Map intnetParams) {
		this.intnetParams = intnetParams;
	}
}
