/*
 * Requests permissions picked by index into a fixed table, asking the Activity directly under the
 * single code CODE_MULTI_PERMISSION. The system's answer arrives in the Activity's
 * onRequestPermissionsResult, which has to pass it to requestMultiResult before PermissionGrant
 * hears anything. The two methods share no state, so each one receives its own grant argument.
 */
package com.iflytek.cip.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 按权限编号一次申请多个运行时权限, 结果经PermissionGrant回调
 */
public class PermissionUtils {

    /** 多权限申请的请求码 */
    public static final int CODE_MULTI_PERMISSION = 100;


    /** 权限编号(数组下标)对应的权限 */
    private static final String[] requestPermissions = {
            Manifest.permission.READ_PHONE_STATE,       // 0
            Manifest.permission.CAMERA,                 // 1
            Manifest.permission.ACCESS_FINE_LOCATION,   // 2
            Manifest.permission.WRITE_EXTERNAL_STORAGE, // 3
            Manifest.permission.ACCESS_COARSE_LOCATION, // 4
            Manifest.permission.CALL_PHONE,             // 5
            Manifest.permission.READ_EXTERNAL_STORAGE,  // 6
            Manifest.permission.GET_ACCOUNTS,           // 7
            Manifest.permission.READ_CONTACTS,          // 8
            Manifest.permission.RECORD_AUDIO            // 9
    };

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);

        void onPermissionFailed();
    }

    /**
     * 申请编号对应的权限; 已全部拥有时直接回调onPermissionGranted
     */
    public static void requestMultiPermissions(Activity activity, int[] permissionCodes, PermissionGrant grant) {
        List<String> needed = new ArrayList<String>();
        for (int code : permissionCodes) {
            // Out-of-range codes are skipped and repeated ones collapse, so {1, 1, 9, 12} asks
            // only for CAMERA and RECORD_AUDIO.
            if (code < 0 || code >= requestPermissions.length) {
                continue;
            }
            String permission = requestPermissions[code];
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                    && !needed.contains(permission)) {
                needed.add(permission);
            }
        }
        // This branch also covers Android below M and a list made up only of invalid codes.
        if (needed.isEmpty()) {
            grant.onPermissionGranted(CODE_MULTI_PERMISSION);
            return;
        }
        activity.requestPermissions(needed.toArray(new String[needed.size()]), CODE_MULTI_PERMISSION);
    }

    /**
     * 处理多权限申请结果: 全部允许回调onPermissionGranted, 否则onPermissionFailed
     */
    public static void requestMultiResult(Activity activity, String[] permissions, int[] grantResults, PermissionGrant grant) {
        // A null activity or result array returns without calling either callback.
        if (activity == null || grantResults == null) {
            return;
        }
        // The request code is not a parameter here, so the caller decides which results belong to
        // this method.
        if (grantResults.length == 0) {
            grant.onPermissionFailed();
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                grant.onPermissionFailed();
                return;
            }
        }
        grant.onPermissionGranted(CODE_MULTI_PERMISSION);
    }
}
