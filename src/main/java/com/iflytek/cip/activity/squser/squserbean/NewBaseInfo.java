/*
 * Serializable bean carrying a user's base profile: identity fields, mobile number, verification
 * level, user type, avatar address, and company name and credit code for legal-person accounts.
 * Every field is a String with a plain getter and setter. The only logic is canUpdateUsername,
 * which reads the updateName flag. Because it is Serializable, an instance can be put into an
 * Intent extra or a Bundle.
 */
package com.iflytek.cip.activity.squser.squserbean;

import java.io.Serializable;

/**
 * 新用户中心用户基本信息（NEW_GET_USERINFO 返回的 baseInfo）
 */
public class NewBaseInfo implements Serializable {

    private String id;

    private String userId;// 用户ID

    private String account;// 账号

    private String userName;// 用户名

    private String updateName;// 用户名是否可修改（1 可修改）

    private String mobile;// 手机号

    private String realName;// 真实姓名

    private String idCode;// 证件号

    private String gender;// 性别

    /**
     * Codes such as authLevel, updateName and userType are kept as strings, so comparisons must
     * use String values like "1", not numbers.
     */
    private String authLevel;// 认证级别（空或0 未认证）

    private String userType;// 用户类型（1 个人 2 法人）

    private String imgAddr;// 头像地址

    private String enterpriseName;// 企业名称

    private String creditCode;// 统一社会信用代码

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUpdateName() {
        return updateName;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAuthLevel() {
        return authLevel;
    }

    public void setAuthLevel(String authLevel) {
        this.authLevel = authLevel;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getImgAddr() {
        return imgAddr;
    }

    public void setImgAddr(String imgAddr) {
        this.imgAddr = imgAddr;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    /**
     * 用户名是否还可以修改
     */
    public boolean canUpdateUsername() {
        // Only the exact string "1" counts; null, empty, "0" or " 1" all return false. Calling
        // equals on the literal avoids a NullPointerException when updateName was never set.
        return "1".equals(updateName);
    }

}
