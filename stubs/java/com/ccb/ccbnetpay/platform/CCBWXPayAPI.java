/*
 * Plain stand-in for the bank's aggregate pay SDK (a remote payment service): its WeChat settings.
 * No WeChat app id is configured here, so the id is empty.
 */
package com.ccb.ccbnetpay.platform;

public class CCBWXPayAPI {

    private static final CCBWXPayAPI INSTANCE = new CCBWXPayAPI();

    private CCBWXPayAPI() {
    }

    public static CCBWXPayAPI getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return "";
    }
}
