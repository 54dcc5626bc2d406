package com.iflytek.cip.jpush;

/**
 * 点击通知时附带的信息：isSkip 为 1 时打开 goPath 页面
 */
public class NewPushBean {

    private String isSkip;// 是否跳转(1 跳转)
    private String goPath;// 跳转页面地址

    public String getIsSkip() {
        return isSkip;
    }

    public String getGoPath() {
        return goPath;
    }
}
