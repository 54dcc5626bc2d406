/*
 * Read-only data for one home banner: name, image address and the page opened on click, exposed
 * through getters only.
 */
package com.iflytek.cip.bean;

/**
 * 首页轮播图
 */
public class BannerBean {

    private String name;// 名称
    private String imgUrl;// 图片地址
    private String htmlUrl;// 点击后打开的页面

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }
}
