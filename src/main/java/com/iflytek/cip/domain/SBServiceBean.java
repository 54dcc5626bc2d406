/*
 * One electronic social-security card service entry: name, icon, address, an open flag where "1"
 * means open, and the message shown otherwise.
 */
package com.iflytek.cip.domain;

/**
 * 电子社保卡服务项
 */
public class SBServiceBean {

	private String serviceName;
	private String iconUrl;
	private String serviceAdress;
	/** 是否已开放："1" 开放 */
	private String isPut;
	/** 未开放时的提示 */
	private String msg;

	public String getServiceName() {
		return serviceName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getServiceAdress() {
		return serviceAdress;
	}

	public String getIsPut() {
		return isPut;
	}

	public String getMsg() {
		return msg;
	}
}
