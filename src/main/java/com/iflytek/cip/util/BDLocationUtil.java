/*
 * Converts Baidu BD-09 coordinates to GCJ-02 with a fixed closed-form formula in polar form.
 */
package com.iflytek.cip.util;

import com.baidu.mapapi.model.LatLng;

/**
 * 百度坐标转换工具
 */
public class BDLocationUtil {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 百度坐标(BD-09)转火星坐标(GCJ-02)，高德地图使用GCJ-02
     */
    public static LatLng bd09_To_Gcj02(LatLng bd) {
        double x = bd.longitude - 0.0065;
        double y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // LatLng takes latitude first, so z·sin(theta) is the latitude and z·cos(theta) the
        // longitude.
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }
}
