/*
 * Maps a table row holding one user's added and removed service id lists for one area, under a
 * primary key built from both ids.
 */
package com.iflytek.cip.domain;

import com.iflytek.android.framework.db.Column;
import com.iflytek.android.framework.db.Entity;

/**
 * 注：用户在某个区域定制的首页服务（新增与删除的服务ID），每个用户每个区域一行
 */
@Entity(table = "CIP_LOCAL_SERVICE")
public class LocalServiceBean {

	public LocalServiceBean() {
	}

	/**
	 * 主键由 userId 与 areaId 组成，更新时按它找到同一用户同一区域的那一行
	 */
	@Column(pk = true)
	private String id;

	@Column
	private String userId;// 用户ID

	@Column
	private String areaId;// 区域ID

	@Column
	private String addList;// 新增服务ID的 JSON 数组

	@Column
	private String deleteList;// 删除服务ID的 JSON 数组

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
		// Each setter rebuilds the key, so they can be called in either order; with userId "u1"
		// and areaId "a9" the key ends as "u1@a9", but after only setUserId it is "u1@null".
		this.id = userId + "@" + areaId;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
		// Uses the current userId, so setting areaId first gives "null@a9" until setUserId runs.
		this.id = userId + "@" + areaId;
	}

	public String getAddList() {
		return addList;
	}

	public void setAddList(String addList) {
		this.addList = addList;
	}

	public String getDeleteList() {
		return deleteList;
	}

	public void setDeleteList(String deleteList) {
		this.deleteList = deleteList;
	}
}
