package com.iflytek.cip.domain;

/**
 * 年龄段选项，type："1" 选中，"0" 未选中
 */
public class AgeBean {

	public String id;
	public String optionValue;
	public String type;
}
