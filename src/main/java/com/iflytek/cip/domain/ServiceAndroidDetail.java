/*
 * Describes one service record persisted to the CIP_SERVICE table through the framework's Entity
 * and Column annotations. All fourteen fields are marked as columns, and serviceId is the primary
 * key. id is an ordinary column, not the key. Apart from those annotations the class only stores
 * and returns Strings, with no checks on the coded values given in the field comments.
 */
package com.iflytek.cip.domain;

import com.iflytek.android.framework.db.Column;
import com.iflytek.android.framework.db.Entity;

/**
 * The table name here must match the one the framework creates and queries; renaming it points the
 * entity at a different table.
 */
@Entity(table = "CIP_SERVICE")
public class ServiceAndroidDetail {

	/**
	 * id is a plain column and is separate from the primary key below.
	 */
	@Column
	private String id;//消息的id
	
	/**
	 * pk = true makes serviceId, not id, the key column for this table.
	 */
	@Column(pk = true)
	private String serviceId;// 服务id
	@Column
	private String serviceName;//服务名
	@Column
	private String iconUrl;// 服务图标路径
	/**
	 * Stored as text, so "0" and "1" are the meaningful values; nothing here rejects any other
	 * string.
	 */
	@Column
	private String serviceAddrType;// 服务地址类型 0 URL地址；1 服务名
	@Column
	private String serviceAddr;// 服务地址
	@Column
	private String packageName;// 提供该服务的应用包名
	/**
	 * Only 0 and 2 are documented; 1 has no meaning given here.
	 */
	@Column
	private String serviceJoinType;// 服务加入类型 0 内嵌 ； 2 不加入
	@Column
	private String serviceVersion;// 服务版本号
	@Column
	private String installPackageName;// 检测是否安装的包名
	@Column
	private String startPage;// 该服务的默认首页名称
	@Column
	private String versionName;// 版本名称
	/**
	 * Kept as a String flag, so the encoding of yes and no lies with the code that writes it.
	 */
	@Column
	private String authType;// 是否鉴权
	/**
	 * Like authType, a String column flag with its meaning left to callers.
	 */
	@Column
	private String isAddHeader;//是否添加header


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

    /**
     * The accessors are not in field order; getIsAddHeader and setIsAddHeader are split around the
     * serviceName pair.
     */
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
