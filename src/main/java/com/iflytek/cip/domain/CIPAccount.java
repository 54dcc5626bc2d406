/*
 * Maps one user row keyed by a string id, holding login data, gesture lock settings and many
 * uppercase profile and company fields. Every column has a plain getter and setter. enCode
 * replaces twelve fields with their AESEncryptorUtils encoding and deCode reverses the same
 * twelve, so an instance must be encoded exactly once before it is written and decoded exactly
 * once after it is read. All other fields, including id and every image address, stay as set.
 * Between the two calls, the getters of the twelve fields return encoded text rather than plain
 * values.
 */
package com.iflytek.cip.domain;

import com.iflytek.android.framework.db.Column;
import com.iflytek.android.framework.db.Entity;
import com.iflytek.cip.util.AESEncryptorUtils;

/**
 * 用户账号（老用户体系，登录接口返回的账号及扩展信息），存于 CIP_USER 表。
 * 敏感字段以 AESEncryptorUtils 加密后入库，按 id 读出时解密。
 */
@Entity(table = "CIP_USER")
public class CIPAccount {

	/**
	 * Not touched by enCode, so rows are matched on the plain id.
	 */
	@Column(pk = true)
	private String id;// 用户ID（主键）

	@Column
	private String did;// 设备推送ID

	/**
	 * One of the twelve fields that enCode encodes.
	 */
	@Column
	private String loginName;// 登录名

	@Column
	private String name;// 姓名

	@Column
	private String nickName;// 昵称

	/**
	 * Encoded by enCode like the other credentials, so it reads as plain text only after deCode.
	 */
	@Column
	private String password;// 密码

	@Column
	private String photoUrl;// 头像地址

	@Column
	private String sfzh;// 身份证号

	/**
	 * Encoded by enCode; it holds plain text only between deCode and the next enCode.
	 */
	@Column
	private String token;// 令牌

	/**
	 * Not encoded; it is stored as given.
	 */
	@Column
	private String isShow;// 是否显示引导

	/**
	 * Not encoded; it is stored as the string it is set to.
	 */
	@Column
	private String errorTime;// 手势密码错误时间

	/**
	 * Compared as the strings "0" and "1"; this field is not encoded.
	 */
	@Column
	private String gestureCbStatus;// 手势开关（0开 1关）

	/**
	 * Encoded by enCode, so any pattern comparison needs the decoded value.
	 */
	@Column
	private String gesturePassword;// 手势密码

	/**
	 * Separate from id; nothing in this class keeps the two equal.
	 */
	@Column
	private String USER_ID;

	@Column
	private String USER_TYPE;

	/**
	 * Encoded by enCode together with REALNAME_CODE and the legal representative fields.
	 */
	@Column
	private String MOBILE_PHONE;

	@Column
	private String AUTHENTICATE_LEVEL;

	@Column
	private String REALNAME_CODE;

	@Column
	private String SEX;

	@Column
	private String AREA_CODE;

	@Column
	private String AUTH_STATUS;

	@Column
	private String INVITED_CODE;

	/**
	 * Held as a string like LONGITUDE, so numeric use needs parsing; neither is encoded.
	 */
	@Column
	private String LATITUDE;

	@Column
	private String LONGITUDE;

	@Column
	private String RESIDENCE_FULL;

	@Column
	private String RESIDENCE_DETAIL;

	@Column
	private String AUTH_TYPE;

	/**
	 * This and the two card image address fields are not encoded.
	 */
	@Column
	private String HAND_PHOTO_URL;

	@Column
	private String IDCARD_BACK_URL;

	@Column
	private String IDCARD_FRONT_URL;

	@Column
	private String AUTH_STATUS_ALL;

	@Column
	private String AUTH_TYPE_ALL;

	@Column
	private String LEGAL_PERSON_TYPE;

	/**
	 * Encoded by enCode, as are LEGAL_REPRESENTATIVE_NAME and OFFICE_PHONE.
	 */
	@Column
	private String LEGAL_REPRESENTATIVE_IDCARD;

	@Column
	private String LEGAL_REPRESENTATIVE_NAME;

	@Column
	private String OFFICE_PHONE;

	/**
	 * This and the other company code fields are stored as given, without encoding.
	 */
	@Column
	private String ORG_CODE;

	@Column
	private String TAX_CODE;

	@Column
	private String USC_CODE;

	@Column
	private String AIC_CODE;

	@Column
	private String OTHER_CODE;

	@Column
	private String COMPANY_EMIAL;

	@Column
	private String COMPANY_TYPE;

	@Column
	private String BUILD_TIME;

	@Column
	private String LAST_LOGIN_TIME;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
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

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * Returns encoded text after enCode until deCode runs.
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Sets the value enCode will later encode; a plain value set after deCode is encoded again on
	 * the next enCode.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getSfzh() {
		return sfzh;
	}

	public void setSfzh(String sfzh) {
		this.sfzh = sfzh;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public String getErrorTime() {
		return errorTime;
	}

	public void setErrorTime(String errorTime) {
		this.errorTime = errorTime;
	}

	public String getGestureCbStatus() {
		return gestureCbStatus;
	}

	public void setGestureCbStatus(String gestureCbStatus) {
		this.gestureCbStatus = gestureCbStatus;
	}

	public String getGesturePassword() {
		return gesturePassword;
	}

	public void setGesturePassword(String gesturePassword) {
		this.gesturePassword = gesturePassword;
	}

	public String getUSER_ID() {
		return USER_ID;
	}

	public void setUSER_ID(String USER_ID) {
		this.USER_ID = USER_ID;
	}

	public String getUSER_TYPE() {
		return USER_TYPE;
	}

	public void setUSER_TYPE(String USER_TYPE) {
		this.USER_TYPE = USER_TYPE;
	}

	public String getMOBILE_PHONE() {
		return MOBILE_PHONE;
	}

	public void setMOBILE_PHONE(String MOBILE_PHONE) {
		this.MOBILE_PHONE = MOBILE_PHONE;
	}

	public String getAUTHENTICATE_LEVEL() {
		return AUTHENTICATE_LEVEL;
	}

	public void setAUTHENTICATE_LEVEL(String AUTHENTICATE_LEVEL) {
		this.AUTHENTICATE_LEVEL = AUTHENTICATE_LEVEL;
	}

	public String getREALNAME_CODE() {
		return REALNAME_CODE;
	}

	public void setREALNAME_CODE(String REALNAME_CODE) {
		this.REALNAME_CODE = REALNAME_CODE;
	}

	public String getSEX() {
		return SEX;
	}

	public void setSEX(String SEX) {
		this.SEX = SEX;
	}

	public String getAREA_CODE() {
		return AREA_CODE;
	}

	public void setAREA_CODE(String AREA_CODE) {
		this.AREA_CODE = AREA_CODE;
	}

	public String getAUTH_STATUS() {
		return AUTH_STATUS;
	}

	public void setAUTH_STATUS(String AUTH_STATUS) {
		this.AUTH_STATUS = AUTH_STATUS;
	}

	public String getINVITED_CODE() {
		return INVITED_CODE;
	}

	public void setINVITED_CODE(String INVITED_CODE) {
		this.INVITED_CODE = INVITED_CODE;
	}

	public String getLATITUDE() {
		return LATITUDE;
	}

	public void setLATITUDE(String LATITUDE) {
		this.LATITUDE = LATITUDE;
	}

	public String getLONGITUDE() {
		return LONGITUDE;
	}

	public void setLONGITUDE(String LONGITUDE) {
		this.LONGITUDE = LONGITUDE;
	}

	public String getRESIDENCE_FULL() {
		return RESIDENCE_FULL;
	}

	public void setRESIDENCE_FULL(String RESIDENCE_FULL) {
		this.RESIDENCE_FULL = RESIDENCE_FULL;
	}

	public String getRESIDENCE_DETAIL() {
		return RESIDENCE_DETAIL;
	}

	public void setRESIDENCE_DETAIL(String RESIDENCE_DETAIL) {
		this.RESIDENCE_DETAIL = RESIDENCE_DETAIL;
	}

	public String getAUTH_TYPE() {
		return AUTH_TYPE;
	}

	public void setAUTH_TYPE(String AUTH_TYPE) {
		this.AUTH_TYPE = AUTH_TYPE;
	}

	public String getHAND_PHOTO_URL() {
		return HAND_PHOTO_URL;
	}

	public void setHAND_PHOTO_URL(String HAND_PHOTO_URL) {
		this.HAND_PHOTO_URL = HAND_PHOTO_URL;
	}

	public String getIDCARD_BACK_URL() {
		return IDCARD_BACK_URL;
	}

	public void setIDCARD_BACK_URL(String IDCARD_BACK_URL) {
		this.IDCARD_BACK_URL = IDCARD_BACK_URL;
	}

	public String getIDCARD_FRONT_URL() {
		return IDCARD_FRONT_URL;
	}

	public void setIDCARD_FRONT_URL(String IDCARD_FRONT_URL) {
		this.IDCARD_FRONT_URL = IDCARD_FRONT_URL;
	}

	public String getAUTH_STATUS_ALL() {
		return AUTH_STATUS_ALL;
	}

	public void setAUTH_STATUS_ALL(String AUTH_STATUS_ALL) {
		this.AUTH_STATUS_ALL = AUTH_STATUS_ALL;
	}

	public String getAUTH_TYPE_ALL() {
		return AUTH_TYPE_ALL;
	}

	public void setAUTH_TYPE_ALL(String AUTH_TYPE_ALL) {
		this.AUTH_TYPE_ALL = AUTH_TYPE_ALL;
	}

	public String getLEGAL_PERSON_TYPE() {
		return LEGAL_PERSON_TYPE;
	}

	public void setLEGAL_PERSON_TYPE(String LEGAL_PERSON_TYPE) {
		this.LEGAL_PERSON_TYPE = LEGAL_PERSON_TYPE;
	}

	public String getLEGAL_REPRESENTATIVE_IDCARD() {
		return LEGAL_REPRESENTATIVE_IDCARD;
	}

	public void setLEGAL_REPRESENTATIVE_IDCARD(String LEGAL_REPRESENTATIVE_IDCARD) {
		this.LEGAL_REPRESENTATIVE_IDCARD = LEGAL_REPRESENTATIVE_IDCARD;
	}

	public String getLEGAL_REPRESENTATIVE_NAME() {
		return LEGAL_REPRESENTATIVE_NAME;
	}

	public void setLEGAL_REPRESENTATIVE_NAME(String LEGAL_REPRESENTATIVE_NAME) {
		this.LEGAL_REPRESENTATIVE_NAME = LEGAL_REPRESENTATIVE_NAME;
	}

	public String getOFFICE_PHONE() {
		return OFFICE_PHONE;
	}

	public void setOFFICE_PHONE(String OFFICE_PHONE) {
		this.OFFICE_PHONE = OFFICE_PHONE;
	}

	public String getORG_CODE() {
		return ORG_CODE;
	}

	public void setORG_CODE(String ORG_CODE) {
		this.ORG_CODE = ORG_CODE;
	}

	public String getTAX_CODE() {
		return TAX_CODE;
	}

	public void setTAX_CODE(String TAX_CODE) {
		this.TAX_CODE = TAX_CODE;
	}

	public String getUSC_CODE() {
		return USC_CODE;
	}

	public void setUSC_CODE(String USC_CODE) {
		this.USC_CODE = USC_CODE;
	}

	public String getAIC_CODE() {
		return AIC_CODE;
	}

	public void setAIC_CODE(String AIC_CODE) {
		this.AIC_CODE = AIC_CODE;
	}

	public String getOTHER_CODE() {
		return OTHER_CODE;
	}

	public void setOTHER_CODE(String OTHER_CODE) {
		this.OTHER_CODE = OTHER_CODE;
	}

	public String getCOMPANY_EMIAL() {
		return COMPANY_EMIAL;
	}

	public void setCOMPANY_EMIAL(String COMPANY_EMIAL) {
		this.COMPANY_EMIAL = COMPANY_EMIAL;
	}

	public String getCOMPANY_TYPE() {
		return COMPANY_TYPE;
	}

	public void setCOMPANY_TYPE(String COMPANY_TYPE) {
		this.COMPANY_TYPE = COMPANY_TYPE;
	}

	public String getBUILD_TIME() {
		return BUILD_TIME;
	}

	public void setBUILD_TIME(String BUILD_TIME) {
		this.BUILD_TIME = BUILD_TIME;
	}

	public String getLAST_LOGIN_TIME() {
		return LAST_LOGIN_TIME;
	}

	public void setLAST_LOGIN_TIME(String LAST_LOGIN_TIME) {
		this.LAST_LOGIN_TIME = LAST_LOGIN_TIME;
	}

	/**
	 * 敏感字段加密（入库前）
	 */
	public void enCode() {
		// Each field is encoded on its own, so order does not matter; calling enCode twice encodes
		// already encoded text, and a single deCode then does not restore the plain value.
		loginName = AESEncryptorUtils.encode(loginName);
		name = AESEncryptorUtils.encode(name);
		nickName = AESEncryptorUtils.encode(nickName);
		password = AESEncryptorUtils.encode(password);
		sfzh = AESEncryptorUtils.encode(sfzh);
		token = AESEncryptorUtils.encode(token);
		gesturePassword = AESEncryptorUtils.encode(gesturePassword);
		MOBILE_PHONE = AESEncryptorUtils.encode(MOBILE_PHONE);
		REALNAME_CODE = AESEncryptorUtils.encode(REALNAME_CODE);
		LEGAL_REPRESENTATIVE_IDCARD = AESEncryptorUtils.encode(LEGAL_REPRESENTATIVE_IDCARD);
		LEGAL_REPRESENTATIVE_NAME = AESEncryptorUtils.encode(LEGAL_REPRESENTATIVE_NAME);
		OFFICE_PHONE = AESEncryptorUtils.encode(OFFICE_PHONE);
	}

	/**
	 * 敏感字段解密（出库后）
	 */
	public void deCode() {
		// Expects values produced by enCode and covers exactly the same twelve fields, so a field
		// added to one method also has to be added to the other.
		loginName = AESEncryptorUtils.decode(loginName);
		name = AESEncryptorUtils.decode(name);
		nickName = AESEncryptorUtils.decode(nickName);
		password = AESEncryptorUtils.decode(password);
		sfzh = AESEncryptorUtils.decode(sfzh);
		token = AESEncryptorUtils.decode(token);
		gesturePassword = AESEncryptorUtils.decode(gesturePassword);
		MOBILE_PHONE = AESEncryptorUtils.decode(MOBILE_PHONE);
		REALNAME_CODE = AESEncryptorUtils.decode(REALNAME_CODE);
		LEGAL_REPRESENTATIVE_IDCARD = AESEncryptorUtils.decode(LEGAL_REPRESENTATIVE_IDCARD);
		LEGAL_REPRESENTATIVE_NAME = AESEncryptorUtils.decode(LEGAL_REPRESENTATIVE_NAME);
		OFFICE_PHONE = AESEncryptorUtils.decode(OFFICE_PHONE);
	}

}
