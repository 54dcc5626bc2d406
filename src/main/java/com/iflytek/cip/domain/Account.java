/*
 * Maps one row of an account table keyed by an Integer id, holding the user id, names, identity
 * number, card image references, certification state and avatar address. Each column field has a
 * plain getter and setter with no checks. Unlike CIPAccount, no field here passes through an
 * encryption step, so values are held exactly as they are set.
 */
package com.iflytek.cip.domain;

import com.iflytek.android.framework.db.Column;
import com.iflytek.android.framework.db.Entity;

/**
 * 用户认证信息，存于 CIP_ACCOUNT 表（按 userId 匹配）。
 */
@Entity(table = "CIP_ACCOUNT")
public class Account {

	/**
	 * Integer rather than int, so a new object has a null id until one is set.
	 */
	@Column(pk = true)
	private Integer id;// 主键（自增）

	@Column
	private Integer orderNum;// 排序

	@Column
	private String userId;// 用户ID

	@Column
	private String loginName;// 登录名

	@Column
	private String name;// 姓名

	@Column
	private String sex;// 性别

	/**
	 * Held in plain text in this class.
	 */
	@Column
	private String sfzh;// 身份证号

	@Column
	private String sfzhFront;// 身份证正面

	@Column
	private String sfzhOpposite;// 身份证反面

	@Column
	private String certifyType;// 认证类型

	@Column
	private String authenticateLevel;// 认证级别

	/**
	 * Stored as a string code, so comparisons must use string values such as "2", not integers.
	 */
	@Column
	private String isAuthority;// 认证状态（0未认证 1认证中 2成功 3失败 4拒绝）

	@Column
	private String certifyImgUrl;// 认证图片

	@Column
	private String headAddress;// 头像地址

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSfzh() {
		return sfzh;
	}

	public void setSfzh(String sfzh) {
		this.sfzh = sfzh;
	}

	public String getSfzhFront() {
		return sfzhFront;
	}

	public void setSfzhFront(String sfzhFront) {
		this.sfzhFront = sfzhFront;
	}

	public String getSfzhOpposite() {
		return sfzhOpposite;
	}

	public void setSfzhOpposite(String sfzhOpposite) {
		this.sfzhOpposite = sfzhOpposite;
	}

	public String getCertifyType() {
		return certifyType;
	}

	public void setCertifyType(String certifyType) {
		this.certifyType = certifyType;
	}

	public String getAuthenticateLevel() {
		return authenticateLevel;
	}

	public void setAuthenticateLevel(String authenticateLevel) {
		this.authenticateLevel = authenticateLevel;
	}

	public String getIsAuthority() {
		return isAuthority;
	}

	public void setIsAuthority(String isAuthority) {
		this.isAuthority = isAuthority;
	}

	public String getCertifyImgUrl() {
		return certifyImgUrl;
	}

	public void setCertifyImgUrl(String certifyImgUrl) {
		this.certifyImgUrl = certifyImgUrl;
	}

	public String getHeadAddress() {
		return headAddress;
	}

	public void setHeadAddress(String headAddress) {
		this.headAddress = headAddress;
	}


}
