/*
 * Read-only pair of a user's nickname and avatar address.
 */
package com.iflytek.cip.domain;

/**
 * 用户昵称与头像
 */
public class UserHeadPic {

	private String nickName;// 昵称
	private String photoUrl;// 头像地址

	public String getNickName() {
		return nickName;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}
}
