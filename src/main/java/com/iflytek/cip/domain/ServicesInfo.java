/*
 * Row of the TLIP_SERVICES table, mapped through the framework's Entity and Column annotations:
 * user, service, home-page flag and sort order, keyed by an Integer id.
 */
package com.iflytek.cip.domain;

import com.iflytek.android.framework.db.Column;
import com.iflytek.android.framework.db.Entity;

/**
 * 注：用户服务表
 */
@Entity(table = "TLIP_SERVICES")
public class ServicesInfo {

	public ServicesInfo() {
	}

	/**
	 * A boxed Integer, so the key can stay null until a value is given through setId.
	 */
	@Column(pk = true)
	private Integer id;// 自增主键

	@Column
	private String userId;// 用户ID，default 为默认服务

	@Column
	private String serviceId;// 服务ID

	@Column
	private String isShowHome;// 是否在首页显示(-1 默认显示，1 显示)

	@Column
	private Integer serviceSort;// 排序

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public String getServiceId() {
		return serviceId;
	}
}
