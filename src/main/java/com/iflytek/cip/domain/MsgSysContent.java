/*
 * Holds one system message with id, title, content, an extension JSON string and a read status.
 * Only readStatus can be changed after the object is filled, and the class is Serializable with a
 * fixed version id.
 */
package com.iflytek.cip.domain;

import java.io.Serializable;

/**
 * 系统消息
 */
public class MsgSysContent implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mid;// 消息ID
	private String title;// 标题
	private String content;// 内容
	private String extend;// 扩展信息（JSON 串，resource 为跳转地址）
	private String createTime;// 发送时间
	private String readStatus;// 阅读状态

	public String getMid() {
		return mid;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getExtend() {
		return extend;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getReadStatus() {
		return readStatus;
	}

	/**
	 * Changes only this in-memory object.
	 */
	public void setReadStatus(String readStatus) {
		this.readStatus = readStatus;
	}
}
