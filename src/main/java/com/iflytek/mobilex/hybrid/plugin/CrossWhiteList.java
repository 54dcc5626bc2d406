/*
 * Base class for whitelist plugins, with checks for navigation, resource requests and opening in
 * other apps; each returns true or false, and the default null means no opinion.
 */
package com.iflytek.mobilex.hybrid.plugin;

/**
 * 白名单插件基类. 各方法返回true允许, false拒绝, null表示不作判断.
 */
public class CrossWhiteList extends AbsPlugin {

    /**
     * 是否允许WebView跳转到该地址
     */
    public Boolean shouldAllowNavigation(String url) {
        return null;
    }

    /**
     * 是否允许页面请求该地址的资源
     */
    public Boolean shouldAllowRequest(String url) {
        return null;
    }

    /**
     * 是否允许交给外部应用打开该地址
     */
    public Boolean shouldOpenExternalUrl(String url) {
        return null;
    }
}
