/*
 * Plain stand-in for the JPush push service (a remote service reached through a native library):
 * there is no push server here, so the app is never registered with one and its registration id is
 * empty; the device id is the platform's id of this device.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.provider.Settings;

public class JPushInterface {

    /** Starts the push service: there is none to connect to. */
    public static void init(Context context) {
    }

    /** The id the push service gave this app: none, as it never registered. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** This device's id (the platform's ANDROID_ID). */
    public static String getUdid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
