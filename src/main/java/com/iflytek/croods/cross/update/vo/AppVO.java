/*
 * Describes a new app version from the update check. No constructor or setter fills the fields
 * here, so they keep null or 0 unless populated from outside.
 */
package com.iflytek.croods.cross.update.vo;

/**
 * 应用新版本信息
 */
public class AppVO {

    /** 版本号 */
    private String updateVer;

    /** 更新说明 */
    private String updateDesc;

    /** 应用名称 */
    private String updateName;

    /** 安装包下载地址 */
    private String updateAddr;

    /** 更新方式, 1 为强制更新 */
    private int updateMode;

    public String getUpdateVer() {
        return updateVer;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public String getUpdateName() {
        return updateName;
    }

    public String getUpdateAddr() {
        return updateAddr;
    }

    public int getUpdateMode() {
        return updateMode;
    }
}
