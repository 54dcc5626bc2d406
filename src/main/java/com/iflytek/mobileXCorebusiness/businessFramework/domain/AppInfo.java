/*
 * Persistence entity for an app or plugin row, mapped by column annotations, with id as the
 * primary key. Fields start from non-null defaults: an empty string, or the string false for the
 * install flag. The install flag is the only field with a setter here.
 */
package com.iflytek.mobileXCorebusiness.businessFramework.domain;

import com.iflytek.android.framework.db.Column;
import com.iflytek.android.framework.db.Entity;

/**
 * 应用(插件)信息实体，存于MOBILE_APP表
 */
@Entity(table = "MOBILE_APP")
public class AppInfo {

	public AppInfo() {
	}

	@Column(pk = true)
	private String id = "";// 主键

	@Column
	private String appId = "";// 应用ID

	@Column
	private String appType = "";// 应用类型：APK、HTML5、NATIVE、URL

	@Column
	private String appPackage = "";// APK插件包名

	@Column
	private String isInstall = "false";// 是否已安装("true"/"false")

	@Column
	private String isInStore = "";// 是否在应用商店中显示(1 是)

	@Column
	private String sort = "";// 排序

	public String getId() {
		return id;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppType() {
		return appType;
	}

	public String getAppPackage() {
		return appPackage;
	}

	public String getIsInstall() {
		return isInstall;
	}

	public void setIsInstall(String isInstall) {
		this.isInstall = isInstall;
	}
}
