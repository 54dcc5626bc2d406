/*
 * Maps one H5 package version per area, with the area code as primary key, so each code names at
 * most one row.
 */
package com.iflytek.cip.domain;

import com.iflytek.android.framework.db.Column;
import com.iflytek.android.framework.db.Entity;

/**
 * 注：本地H5资源包版本，每个区域一行
 */
@Entity(table = "CIP_HTML")
public class HtmlBean {

	public HtmlBean() {
	}

	@Column(pk = true)
	private String areaCode;// 区域编码

	/**
	 * Kept as a string, so any ordering of versions needs parsing.
	 */
	@Column
	private String version;// H5资源包版本

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
