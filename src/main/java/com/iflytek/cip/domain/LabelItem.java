/*
 * Holds a label name that can only be read, and isDelete is the only field that can be changed
 * after the object is filled.
 */
package com.iflytek.cip.domain;

/**
 * 兴趣标签，isDelete："0" 未选，"1" 已选
 */
public class LabelItem {

	private String dictName;
	private String isDelete;

	public String getDictName() {
		return dictName;
	}

	public String getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}
}
