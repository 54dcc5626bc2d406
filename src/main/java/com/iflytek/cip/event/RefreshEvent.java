/*
 * Event object carrying a refreshed access token through a plain getter and setter.
 */
package com.iflytek.cip.event;

/**
 * 令牌刷新事件（携带新的访问令牌）
 */
public class RefreshEvent {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


}
