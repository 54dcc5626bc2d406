/*
 * Read-only record of one nearby offer: image address, title and description, exposed through
 * getters only.
 */
package com.iflytek.cip.domain;

/**
 * 附近优惠：服务端返回的一条优惠信息(图片地址、标题、描述)
 */
public class NearbyBenefit {

	private String img;
	private String title;
	private String description;

	public String getImg() {
		return img;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}
}
