/*
 * Service item shared by the home, recommended and all-services lists: id, name, icon, column, an
 * added-to-home flag and an AndroidDetail describing how to open it.
 */
package com.iflytek.cip.domain;

/**
 * 服务信息（首页定制服务、推荐服务、全部服务等列表项）
 */
public class ServiceBean {

	private String id;// 服务ID
	private String serviceName;// 服务名称
	private String iconUrl;// 图标地址
	private String channelName;// 所属栏目
	/**
	 * String flag where "1" means already on the home page; it has a setter, so the page can flip
	 * it locally after adding or removing.
	 */
	private String isAdded;// 是否已添加到首页（1 已添加）
	private AndroidDetail androidDetail;// 服务打开方式

	public ServiceBean() {
	}

	public String getId() {
		return id;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getIsAdded() {
		return isAdded;
	}

	public void setIsAdded(String isAdded) {
		this.isAdded = isAdded;
	}

	public AndroidDetail getAndroidDetail() {
		return androidDetail;
	}
}
