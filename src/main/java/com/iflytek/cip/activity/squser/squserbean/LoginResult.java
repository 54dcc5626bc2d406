/*
 * Holds the access token and refresh token returned by a user-centre login or token refresh, with
 * plain getters and setters.
 */
package com.iflytek.cip.activity.squser.squserbean;

/**
 * 新用户中心登录/刷新令牌结果
 */
public class LoginResult {

    private String accessToken;// 访问令牌

    private String refreshToken;// 刷新令牌

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }


}
