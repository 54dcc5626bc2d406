/*
 * Builds the list of system permissions shown to the user. Each entry pairs a display name with
 * the Android permission strings it covers, icons for the granted and not-granted states, and hint
 * title and content string resources. A new list is built on every call, in a fixed order:
 * location, camera, photo album, phone call. Every entry starts with its authorization flag at
 * "0", so the list does not reflect the real grant state until something updates that flag.
 */
package com.iflytek.cip.logic;

import android.Manifest;

import com.iflytek.cip.R;
import com.iflytek.cip.bean.SystemPermissionInfo;

import java.util.ArrayList;
import java.util.List;

public class SystemPermissionLogic {

    /**
     * User-facing labels: Chinese names for location, camera, photo album and making phone calls.
     */
    private static final String LOCATION = "位置";
    private static final String CAMERA = "相机";
    private static final String PHOTO = "相册";
    private static final String TELEPHONE = "拨打电话";

    /**
     * Static and stateless. Each call returns a new mutable ArrayList of four entries that belongs
     * to the caller.
     */
    public static List<SystemPermissionInfo> initPermissionList(){

        List<SystemPermissionInfo> list = new ArrayList<SystemPermissionInfo>();

        SystemPermissionInfo locationInfo = new SystemPermissionInfo();
        locationInfo.setPermissionName(LOCATION);
        // The location entry covers both coarse and fine location, passed as two strings to one
        // setter.
        locationInfo.setPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        locationInfo.setIsAuthorization("0");
        locationInfo.setImgResourceAuth(R.drawable.permission_location);
        locationInfo.setImgResourceUnauth(R.drawable.permission_locaton_gray);
        locationInfo.setPermissionHintTitle(R.string.system_permission_location_title);
        locationInfo.setPermissionHintContent(R.string.system_permission_location_content);
        list.add(locationInfo);

        SystemPermissionInfo cameraInfo = new SystemPermissionInfo();
        cameraInfo.setPermissionName(CAMERA);
        cameraInfo.setPermission(Manifest.permission.CAMERA);
        cameraInfo.setIsAuthorization("0");
        cameraInfo.setImgResourceAuth(R.drawable.permission_camera);
        cameraInfo.setImgResourceUnauth(R.drawable.permission_camera_gray);
        cameraInfo.setPermissionHintTitle(R.string.system_permission_camera_title);
        cameraInfo.setPermissionHintContent(R.string.system_permission_camera_content);
        list.add(cameraInfo);

        SystemPermissionInfo photoInfo = new SystemPermissionInfo();
        photoInfo.setPermissionName(PHOTO);
        // The photo-album entry is tied to the external storage write permission.
        photoInfo.setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photoInfo.setIsAuthorization("0");
        photoInfo.setImgResourceAuth(R.drawable.permission_photo);
        photoInfo.setImgResourceUnauth(R.drawable.permission_photo_gray);
        photoInfo.setPermissionHintTitle(R.string.system_permission_photo_title);
        photoInfo.setPermissionHintContent(R.string.system_permission_photo_content);
        list.add(photoInfo);

        SystemPermissionInfo telephoneInfo = new SystemPermissionInfo();
        telephoneInfo.setPermissionName(TELEPHONE);
        telephoneInfo.setPermission(Manifest.permission.CALL_PHONE);
        telephoneInfo.setIsAuthorization("0");
        telephoneInfo.setImgResourceAuth(R.drawable.permission_telephone);
        telephoneInfo.setImgResourceUnauth(R.drawable.permission_telephone_gray);
        telephoneInfo.setPermissionHintTitle(R.string.system_permission_telephone_title);
        telephoneInfo.setPermissionHintContent(R.string.system_permission_telephone_content);
        list.add(telephoneInfo);

        return list;
    }
}
