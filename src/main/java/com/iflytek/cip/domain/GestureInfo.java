/*
 * Maps a row keyed by a user id that also has a login name; only the id has an accessor.
 */
package com.iflytek.cip.domain;

import com.iflytek.android.framework.db.Column;
import com.iflytek.android.framework.db.Entity;

/**
 * 注：手势密码表
 */
@Entity(table = "GESTURE_ACCOUNT")
public class GestureInfo {

	public GestureInfo() {
	}

	@Column(pk = true)
	private String id;// 用户ID

	@Column
	private String loginName;// 登录名

	public String getId() {
		return id;
	}
}
