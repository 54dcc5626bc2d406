/*
 * Describes one contact for display and selection: name, phone, photo bitmap, pinyin name, a
 * styled string, a contact id and a set of boolean display and state flags. All fields are private
 * with plain accessors and no logic, so booleans start false and object fields start null.
 */
package com.iflytek.cip.domain;

import android.graphics.Bitmap;
import android.text.SpannableString;

public class UserBean {
	private String userName;
	private String userPhone;
	/**
	 * The Bitmap is held by reference, so whoever sets it keeps it alive for as long as this
	 * object is reachable.
	 */
	private Bitmap userPhoto;
	//是否显示号码后的标签
	private boolean isShowInv;
	//电话本标签
	private String phonebookLabel;
	/**
	 * Stored separately from userName and never derived from it here; callers keep the two in
	 * step.
	 */
	private String pinyinName;
	/**
	 * A precomputed styled form of some text, set from outside and returned unchanged.
	 */
	private SpannableString spannableString;
	/**
	 * A boxed Long, so an unset contact id reads as null and unboxing it throws.
	 */
	private Long contactId;
	/**
	 * Selection state lives on the bean itself, so reusing the same instance in another list
	 * carries the selection along.
	 */
	private boolean isSelected;
	//是否有多个电话号码
	private boolean isHaveManyPhone;
	//是否是展开的子项
	private boolean isHide;
	//是否关联了人格  对选中人格来说
	private boolean hideChild;

	/**
	 * These last three booleans use setters named setLy, setRegister and setBatch, dropping the
	 * "is" prefix of the field names.
	 */
	private boolean isLy;//是否为本平台用户
	private boolean isRegister;//是否注册新语音开放平台
	/**
	 * isBatch has no documented meaning; it is only stored and returned.
	 */
	private boolean isBatch;

	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserPhone() {
		return userPhone;
	}
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public Bitmap getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(Bitmap userPhoto) {
		this.userPhoto = userPhoto;
	}

	public boolean isShowInv() {
		return isShowInv;
	}

	public void setShowInv(boolean isShowInv) {
		this.isShowInv = isShowInv;
	}

	public String getPhonebookLabel() {
		return phonebookLabel;
	}

	public void setPhonebookLabel(String phonebookLabel) {
		this.phonebookLabel = phonebookLabel;
	}


	public String getPinyinName() {
		return pinyinName;
	}

	public void setPinyinName(String pinyinName) {
		this.pinyinName = pinyinName;
	}

	public SpannableString getSpannableString() {
		return spannableString;
	}

	public void setSpannableString(SpannableString spannableString) {
		this.spannableString = spannableString;
	}

	public Long getContactId() {
		return contactId;
	}

	public void setContactId(Long contactId) {
		this.contactId = contactId;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public boolean isHaveManyPhone() {
		return isHaveManyPhone;
	}

	public void setHaveManyPhone(boolean isHaveManyPhone) {
		this.isHaveManyPhone = isHaveManyPhone;
	}

	public boolean isHide() {
		return isHide;
	}

	public void setHide(boolean isHide) {
		this.isHide = isHide;
	}


	public boolean isHideChild() {
		return hideChild;
	}

	public void setHideChild(boolean hideChild) {
		this.hideChild = hideChild;
	}

	public boolean isLy() {
		return isLy;
	}

	public void setLy(boolean ly) {
		isLy = ly;
	}

	public boolean isRegister() {
		return isRegister;
	}

	public void setRegister(boolean register) {
		isRegister = register;
	}

	public boolean isBatch() {
		return isBatch;
	}

	public void setBatch(boolean batch) {
		isBatch = batch;
	}
}
