/*
 * Serializable app update info: whether an update exists, whether it is forced, and the package's
 * download address, name, version and description.
 */
package com.iflytek.cip.domain;

import java.io.Serializable;

/**
 * 版本更新信息
 */
public class VersionVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * If never set, both booleans read false, which means no update and not forced.
	 */
	private boolean update;// 是否有更新
	private boolean updateForce;// 是否强制更新
	private String downloadUrl;// 下载地址
	private String upkName;// 安装包名称
	private String upkVersion;// 版本号
	private String upkDescripton;// 更新说明

	public boolean isUpdate() {
		return update;
	}

	public boolean isUpdateForce() {
		return updateForce;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getUpkName() {
		return upkName;
	}

	public String getUpkVersion() {
		return upkVersion;
	}

	public String getUpkDescripton() {
		return upkDescripton;
	}
}
