/*
 * Feedback type choice with a public text field and a public selected flag, no accessors.
 */
package com.iflytek.cip.domain;

/**
 * 反馈类型选项
 */
public class SelectTitleBean {

	public String dataValue;
	public boolean isSelect;
}
