/*
 * Plain stand-in for the QQ connect SDK's Tencent object (a remote sign-in service; QQ is not
 * installed here and nothing is signed in by it): it keeps the access token and open id the app
 * hands it.
 */
package com.tencent.tauth;

public class Tencent {

    private String accessToken;
    private String expiresIn;
    private String openId;

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
