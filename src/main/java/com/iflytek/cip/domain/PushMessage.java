/*
 * Custom push payload: a business type, a flag whose value 1 asks for an action, a raw Map of
 * action parameters and the notice text.
 */
package com.iflytek.cip.domain;

import java.util.Map;

/**
 * 推送的自定义消息
 */
public class PushMessage {

	private String businessType;// 业务类型
	private String isAction;// 是否触发动作(1 触发)
	private Map actionParam;// 动作参数：goPath、type、url 等
	private String content;// 通知内容

	public String getBusinessType() {
		return businessType;
	}

	public String getIsAction() {
		return isAction;
	}

	public Map getActionParam() {
		return actionParam;
	}

	public String getContent() {
		return content;
	}
}
