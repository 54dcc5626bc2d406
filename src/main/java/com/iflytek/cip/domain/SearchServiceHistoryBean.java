/*
 * One saved service search, holding only the query text, which is write-only here.
 */
package com.iflytek.cip.domain;

/**
 * 服务搜索历史
 */
public class SearchServiceHistoryBean {

	private String condition;// 搜索条件

	public SearchServiceHistoryBean() {
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}
}
