/*
 * Event object carrying only the position string, exposed read-only.
 */
package com.iflytek.cip.bean;

/**
 * 扫码结果回调事件，position 标明发起扫码的页面
 */
public class EventCallBackQrCode {

	private String position;

	public String getPosition() {
		return position;
	}
}
