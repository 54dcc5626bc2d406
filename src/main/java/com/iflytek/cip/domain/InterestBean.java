package com.iflytek.cip.domain;

/**
 * 兴趣选项，type："1" 选中，"0" 未选中
 */
public class InterestBean {

	public String name;
	public String type;
}
