/*
 * One album folder option; id is read-only, while name and the selected flag can be changed so a
 * list can mark its current choice.
 */
package com.iflytek.cip.domain;

/**
 * 相册分类（文件夹）选项
 */
public class PhotoTypeBean {

	private String id;
	private String name;
	private boolean selected;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
