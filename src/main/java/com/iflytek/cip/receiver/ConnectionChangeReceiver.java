/*
 * On each connectivity broadcast, refreshes a process-wide online flag through checkNetState and
 * posts a NetConnectEvent on the default EventBus. The two can differ: the flag comes from the
 * Wi-Fi and mobile network states, while the event reflects whether the active network is
 * available.
 */
package com.iflytek.cip.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.iflytek.cip.bean.NetConnectEvent;

import org.greenrobot.eventbus.EventBus;

public class ConnectionChangeReceiver extends BroadcastReceiver {

    /**
     * Static, so every caller of getIsNeting sees the result of the latest checkNetState call.
     */
    private static boolean isNeting = false;

    public static boolean getIsNeting() {
        return isNeting;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        //检测是否联网
        checkNetState(context);

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // No active network, or one reported as unavailable, posts false; otherwise the event
        // carries true.
        if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
            EventBus.getDefault().post(new NetConnectEvent(false));
        } else {
            EventBus.getDefault().post(new NetConnectEvent(true));
        }

    }

    /**
     * 检测网络状态
     */
    public static boolean checkNetState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = null;
        if (manager != null) {
            state = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        }
        if (NetworkInfo.State.CONNECTED == state) {
            isNeting = true;
        } else {
            isNeting = false;
        }
        state = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null ? manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() : null;
        // Mobile can only turn the flag on, so the result is true when either link is connected:
        // Wi-Fi disconnected and mobile connected gives true.
        if (NetworkInfo.State.CONNECTED == state) {
            isNeting = true;
        }
        return isNeting;
    }
}
