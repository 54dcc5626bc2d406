/*
 * Write-only paging parameters, page number and page size; both stay 0 until their setters are
 * called.
 */
package com.iflytek.cip.domain;

/**
 * 分页参数
 */
public class Page {

	private int currentPageNo;// 当前页
	private int pageSize;// 每页条数

	public Page() {
	}

	public void setCurrentPageNo(int currentPageNo) {
		this.currentPageNo = currentPageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
