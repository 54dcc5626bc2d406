/*
 * Stand-in for the Baidu Map SDK's SDKInitializer (a remote map service and renderer): the SDK's
 * start-up call. There is no native engine or key check to start here, so it only keeps the
 * application context.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return appContext != null;
    }
}
