/*
 * Recommended topic entry with a name, source id, picture address and an AndroidDetail that says
 * how to open the related service.
 */
package com.iflytek.cip.domain;

/**
 * 推荐专题（热门专题、办事大厅）
 */
public class TJFWBean {

	private String serviceName;// 名称
	private String sourceId;// 来源ID
	private String picUrl;// 图片地址
	private AndroidDetail serviceAndroidDetail;// 服务打开方式

	public String getServiceName() {
		return serviceName;
	}

	public String getSourceId() {
		return sourceId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public AndroidDetail getServiceAndroidDetail() {
		return serviceAndroidDetail;
	}
}
