/*
 * Persistence entity for a page row; the primary key column is named id but is read through
 * getPageId.
 */
package com.iflytek.mobileXCorebusiness.businessFramework.domain;

import com.iflytek.android.framework.db.Column;
import com.iflytek.android.framework.db.Entity;

/**
 * 页面信息实体，存于MOBILE_PAGE表，主键列为id
 */
@Entity(table = "MOBILE_PAGE")
public class PageInfo {

	public PageInfo() {
	}

	@Column(pk = true)
	private String id = "";// 页面ID

	public String getPageId() {
		return id;
	}
}
