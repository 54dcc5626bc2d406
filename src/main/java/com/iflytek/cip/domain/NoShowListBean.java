/*
 * One service category and the services under it; ServiceUtilBean builds lists of these from a
 * JSON array with Gson.
 */
package com.iflytek.cip.domain;

import java.util.List;

/**
 * 全部服务中的一个分类：分类名称及其下的服务
 */
public class NoShowListBean {

	private String name;// 分类名称
	private List<ServiceBean> serviceList;// 分类下的服务

	public String getName() {
		return name;
	}

	public List<ServiceBean> getServiceList() {
		return serviceList;
	}
}
