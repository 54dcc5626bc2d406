/*
 * Adds a directory path to the fields inherited from PhotoTypeBean.
 */
package com.iflytek.cip.domain;

/**
 * 图片所在文件夹
 */
public class ImageFloder extends PhotoTypeBean {

	private String dir;

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}
}
