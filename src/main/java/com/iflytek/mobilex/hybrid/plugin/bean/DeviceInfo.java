/*
 * Builds a DeviceInfo whose UUID is read from private SharedPreferences; on first use it is
 * derived from ANDROID_ID, or made at random, and saved so later calls return the same value.
 */
package com.iflytek.mobilex.hybrid.plugin.bean;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

/**
 * 设备信息. UUID在设备上首次取用时生成并保存, 之后保持不变.
 */
public class DeviceInfo {

    private static final String PREFER_NAME = "croods_device";
    private static final String KEY_UUID = "device_uuid";

    private String UUID;

    public static DeviceInfo getDefaultDeviceInfo(Activity activity) {
        DeviceInfo info = new DeviceInfo();
        info.UUID = getDeviceUUID(activity);
        return info;
    }

    /**
     * static synchronized, so two first-time callers in this process cannot create and save
     * different values.
     */
    private static synchronized String getDeviceUUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, null);
        if (uuid == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            uuid = androidId != null && androidId.length() > 0
                    ? java.util.UUID.nameUUIDFromBytes(androidId.getBytes()).toString()
                    : java.util.UUID.randomUUID().toString();
            // apply() writes to disk asynchronously, but the in-memory preferences already hold
            // the value for the next read.
            sp.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    public String getUUID() {
        return UUID;
    }
}
