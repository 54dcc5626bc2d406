/*
 * Contact-search result that extends UserBean with the avatar kept as PNG bytes and a flag
 * deciding whether the phone number is shown.
 */
package com.iflytek.cip.domain;

/**
 * 通讯录搜索中的联系人：联系人信息同 UserBean，另存头像字节与是否显示号码
 */
public class SearchBean extends UserBean {

	private byte[] bitmapByte;// 头像（PNG 字节）
	private boolean isShowPhoneNumber;// 是否按号码匹配并显示号码

	public SearchBean() {
	}

	public byte[] getBitmapByte() {
		return bitmapByte;
	}

	/**
	 * Stores the array reference itself, so the caller and this bean share the same bytes.
	 */
	public void setBitmapByte(byte[] bitmapByte) {
		this.bitmapByte = bitmapByte;
	}

	public boolean isShowPhoneNumber() {
		return isShowPhoneNumber;
	}

	public void setShowPhoneNumber(boolean isShowPhoneNumber) {
		this.isShowPhoneNumber = isShowPhoneNumber;
	}
}
