/*
 * Holds an area's id, code, name and alias in public fields with getters, and is Serializable with
 * a fixed serialVersionUID.
 */
package com.iflytek.cip.domain;

import java.io.Serializable;

/**
 * 区域（城市/社区）信息
 */
public class AreaBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String areaId;// 区域ID
	public String areaCode;// 区域编码
	public String areaName;// 区域名称
	public String areaAlias;// 区域别名

	public String getAreaId() {
		return areaId;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getAreaAlias() {
		return areaAlias;
	}
}
