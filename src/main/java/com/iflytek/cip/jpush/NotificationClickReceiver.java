/*
 * Broadcast receiver that holds the NOTIFICATION_CLICK action-name constant and takes no action on
 * the broadcasts it receives.
 */
package com.iflytek.cip.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationClickReceiver extends BroadcastReceiver {

    public static final String NOTIFICATION_CLICK = "NotificationClickReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
    }


}
