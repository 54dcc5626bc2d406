/*
 * Describes one service entry in table CIP_SERVICE: where it lives (address and its type), how it
 * is joined, which package and start page it uses, its versions and its permission type. The db
 * framework maps each @Column field to a column, with serviceId, not id, as the primary key. Every
 * field is a String with no default, so any unset value reads null. The accessors only store and
 * return values; nothing is checked or converted.
 */
package com.iflytek.cip.domain;

import com.iflytek.android.framework.db.Column;
import com.iflytek.android.framework.db.Entity;

/**
 * 注：创建表
 *
 */
@Entity(table = "CIP_SERVICE")
public class AndroidDetail {

	public AndroidDetail() {
	}

	/**
	 * authType 权限类型 id 主键Id packageName 包名
	 *
	 */
	@Column
	private String authType;// 权限类型(0 不需要、1 必要、2需要)

	@Column
	private String iconUrl;// 图标地址

	/**
	 * Despite its comment, this is an ordinary column; rows are keyed by serviceId.
	 */
	@Column
	private String id;// 主键Id

	/**
	 * A separate column from packageName, though both are commented as package name; each has its
	 * own accessors, and they are not kept in sync.
	 */
	@Column
	private String installPackageName;// 包名

	@Column
	private String packageName;// 包名

	@Column
	private String isAddHeader;

	@Column
	private String serviceAddr;// service地址

	/**
	 * Type codes are kept as strings, so "3" (Http in the comment) is matched as text.
	 */
	@Column
	private String serviceAddrType;// service地址类型(1:IOS Scheme,2:Android
									// Scheme,3:Http)

	@Column(pk = true)
	private String serviceId;// service编码

	/**
	 * Uses the same code set as serviceAddrType according to its comment, but the two are stored
	 * and set independently.
	 */
	@Column
	private String serviceJoinType;// service接入类型(1:IOS Scheme,2:Android
									// Scheme,3:Http)

	@Column
	private String serviceVersion;

	@Column
	private String versionName;// 版本名称

	@Column
	private String startPage;// 启动页，全路径名称

	@Column
	private String serviceName;// service名称

	public String getAuthType() {
		return authType;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInstallPackageName() {
		return installPackageName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setInstallPackageName(String installPackageName) {
		this.installPackageName = installPackageName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getServiceAddr() {
		return serviceAddr;
	}

	public void setServiceAddr(String serviceAddr) {
		this.serviceAddr = serviceAddr;
	}

	public String getServiceAddrType() {
		return serviceAddrType;
	}

	public void setServiceAddrType(String serviceAddrType) {
		this.serviceAddrType = serviceAddrType;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getServiceJoinType() {
		return serviceJoinType;
	}

	public void setServiceJoinType(String serviceJoinType) {
		this.serviceJoinType = serviceJoinType;
	}

	public String getServiceVersion() {
		return serviceVersion;
	}

	public void setServiceVersion(String serviceVersion) {
		this.serviceVersion = serviceVersion;
	}

	public String getStartPage() {
		return startPage;
	}

	public void setStartPage(String startPage) {
		this.startPage = startPage;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getIsAddHeader() {
		return isAddHeader;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setIsAddHeader(String isAddHeader) {
		this.isAddHeader = isAddHeader;
	}
}
