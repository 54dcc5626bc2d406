/*
 * Exposes a conversation summary through getters only; the class has no setters, so unreadCount
 * reads 0 and the strings read null unless something outside the class fills them.
 */
package com.iflytek.cip.domain;

/**
 * 私信会话：与某个用户的最后一条私信及未读数
 */
public class MsgChat {

	private String userFrom;// 发送者
	private String userTo;// 接收者
	private String lastUser;// 最后一条信息的发送者
	private String lastContent;// 最后一条信息内容
	private String lastTime;// 最后一条信息时间
	private int unreadCount;// 未读数

	public String getUserFrom() {
		return userFrom;
	}

	public String getUserTo() {
		return userTo;
	}

	public String getLastUser() {
		return lastUser;
	}

	public String getLastContent() {
		return lastContent;
	}

	public String getLastTime() {
		return lastTime;
	}

	public int getUnreadCount() {
		return unreadCount;
	}
}
