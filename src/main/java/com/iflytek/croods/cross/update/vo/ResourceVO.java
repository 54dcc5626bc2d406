/*
 * One resource package from the update check, carrying only its zip download address.
 */
package com.iflytek.croods.cross.update.vo;

/**
 * 需更新的资源包
 */
public class ResourceVO {

    /** 资源包(zip)下载地址 */
    private String updateAddr;

    public String getUpdateAddr() {
        return updateAddr;
    }
}
