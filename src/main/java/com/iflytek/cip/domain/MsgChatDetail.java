/*
 * Holds one private message with sender, receiver, content and a send time string, plus an int
 * type that the list uses for layout. deviceSource and remoteIp can be set but have no getters in
 * this class.
 */
package com.iflytek.cip.domain;

/**
 * 私信内容
 */
public class MsgChatDetail {

	private String content;// 内容
	private String userFrom;// 发送者
	private String userTo;// 接收者
	private String createTime;// 发送时间 yyyyMMddHHmmss
	private String deviceSource;// 发送设备
	private String remoteIp;// 发送地址
	/**
	 * Defaults to 0 until setType is called.
	 */
	private int type;// 列表中的显示类型（是否显示时间）

	public MsgChatDetail() {
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUserFrom() {
		return userFrom;
	}

	public void setUserFrom(String userFrom) {
		this.userFrom = userFrom;
	}

	public String getUserTo() {
		return userTo;
	}

	public void setUserTo(String userTo) {
		this.userTo = userTo;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDeviceSource(String deviceSource) {
		this.deviceSource = deviceSource;
	}

	public void setRemoteIp(String remoteIp) {
		this.remoteIp = remoteIp;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
