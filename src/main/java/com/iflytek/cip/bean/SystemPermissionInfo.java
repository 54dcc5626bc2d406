/*
 * Describes one system permission entry for a permission screen: a label, the platform permission
 * names it covers, a Y/N granted flag and four integer resource ids for images and hint text.
 */
package com.iflytek.cip.bean;

public class SystemPermissionInfo {
    private String permissionName ;//权限显示名称
    private String[] permission ;//系统权限名称
    private String isAuthorization;//是否授权  Y:已授权 N：未授权
    private int imgResourceAuth ;//已鉴权显示图片
    private int imgResourceUnauth ;//未鉴权显示图片
    private int permissionHintTitle;//权限说明开启标题
    private int permissionHintContent;//权限说明开启内容

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    /**
     * Returns the stored array itself, so a caller that edits its elements changes this object's
     * permission list.
     */
    public String[] getPermission() {
        return permission;
    }

    /**
     * Varargs lets callers pass one name, several names, or an existing array; a passed array is
     * kept by reference, not copied.
     */
    public void setPermission(String... permission) {
        this.permission = permission;
    }

    /**
     * Holds text such as Y or N, so checks must use string equality; it stays null until set.
     */
    public String getIsAuthorization() {
        return isAuthorization;
    }

    public void setIsAuthorization(String isAuthorization) {
        this.isAuthorization = isAuthorization;
    }

    public int getImgResourceAuth() {
        return imgResourceAuth;
    }

    public void setImgResourceAuth(int imgResourceAuth) {
        this.imgResourceAuth = imgResourceAuth;
    }

    public int getImgResourceUnauth() {
        return imgResourceUnauth;
    }

    public void setImgResourceUnauth(int imgResourceUnauth) {
        this.imgResourceUnauth = imgResourceUnauth;
    }

    public int getPermissionHintTitle() {
        return permissionHintTitle;
    }

    public void setPermissionHintTitle(int permissionHintTitle) {
        this.permissionHintTitle = permissionHintTitle;
    }

    public int getPermissionHintContent() {
        return permissionHintContent;
    }

    public void setPermissionHintContent(int permissionHintContent) {
        this.permissionHintContent = permissionHintContent;
    }
}
