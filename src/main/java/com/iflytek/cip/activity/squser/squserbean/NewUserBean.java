/*
 * Pairs a user's base information with a token string. Because it is Serializable, a non-null
 * baseInfo must itself be serializable for writing to succeed.
 */
package com.iflytek.cip.activity.squser.squserbean;

import java.io.Serializable;

public class NewUserBean implements Serializable {
    private NewBaseInfo baseInfo;
    private String token;

    public NewBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(NewBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
