/*
 * Callback receiving a permission request's code, its permissions and their parallel results.
 */
package com.iflytek.cip.util;

/**
 * 运行时权限申请结果回调, 由页面在onRequestPermissionsResult中转交
 */
public interface PermissionsResultCallback {

    void permissionCallBack(int requestCode, String[] permissions, int[] results);
}
