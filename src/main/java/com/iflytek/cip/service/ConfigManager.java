/*
 * Hands out one lazily created ConfigManager and, on every getInstance call, overwrites the static
 * context with the caller's application context.
 */
package com.iflytek.cip.service;

import android.content.Context;

public class ConfigManager {

    private static ConfigManager configManager;
    private static Context mContext;

    public static ConfigManager getInstance(Context context) {
        // The application context lives as long as the process, so keeping it in a static field
        // does not pin an activity.
        mContext = context.getApplicationContext();

        if (configManager == null) {
            configManager = new ConfigManager();
        }

        return configManager;
    }

    public static boolean loadConfig(String mFileName){
        return true;
    }

    public static boolean getConfig(String rsp) {
        return true;
    }

    public static boolean saveZip(String serviceName, String zipURL) {
        return true;
    }

}
