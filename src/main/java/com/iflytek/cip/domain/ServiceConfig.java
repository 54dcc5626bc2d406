package com.iflytek.cip.domain;

import com.iflytek.android.framework.db.Column;
import com.iflytek.android.framework.db.Entity;

/**
 * 注：服务配置表（应用的位置、分组与首页显示）
 */
@Entity(table = "TLIP_SERVICECONFIGS")
public class ServiceConfig {

	public ServiceConfig() {
	}

	@Column(pk = true)
	private String id;// 配置ID

	@Column
	private String userId;// 用户ID，空为公共配置，default 为默认配置

	@Column
	private Long serviceId;// 服务ID

	@Column
	private String name;// 名称

	@Column
	private String appName;// 应用名称

	@Column
	private String code;// 编码

	@Column
	private String pCode;// 父级编码，空为父级

	@Column
	private String isHome;// 首页位置(1、2、3 为首页)

	@Column
	private String isShowHome;// 是否在首页显示(-1 默认显示，1 显示)

	@Column
	private String serviceType;// 服务类型

	@Column
	private Integer sn;// 排序

	public String getId() {
		return id;
	}

	public String getUserId() {
		return userId;
	}
}
