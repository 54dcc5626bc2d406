/*
 * Handles JPush broadcast intents by action. Registration ids are saved under "rid", custom
 * messages become local notifications, and a tapped notification opens CrossActivity when its
 * extra asks for it. Custom messages also raise a running count that drives the launcher badge in
 * setHUAWEIIcon and the reflective badge field in showNotifycation. showNotifycation reads
 * actionParam's goPath, type and url to choose the target component and build the page URL extra.
 * Each notification takes an id from getNotificationId that this instance has not used before.
 */
package com.iflytek.cip.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.CrossActivity;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.domain.PushMessage;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    private CIPApplication application;
    /**
     * Raised once per custom message and never lowered here; both badge updates show this running
     * total.
     */
    private int messageCount = 0;
    /**
     * Cleared the first time the badge call throws, so later messages on this instance skip that
     * call.
     */
    private boolean mIsSupportedBade = true;
    /**
     * Every notification id this instance has handed out, so getNotificationId never returns one
     * twice.
     */
    private final HashSet<Integer> integerHashSet = new HashSet<>();
    private final Random random = new Random();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The outer catch logs any failure, such as a null bundle when the intent carries no
        // extras, so one bad broadcast does not escape onReceive.
        try {
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            if (application==null){
                application=new CIPApplication();
            }
            // A blank registration id is only logged and never overwrites a saved one.
            if (StringUtils.isNotBlank(regId)){
                application.setString("rid",regId);
            }
            Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // The count rises before the badge update, so the first message shows a badge of 1.
            messageCount++;
            if (mIsSupportedBade) setHUAWEIIcon(context, messageCount);
            String messageString = bundle.getString("cn.jpush.android.MESSAGE");
            String title = bundle.getString("cn.jpush.android.TITLE");
            String extraJson = bundle.getString("cn.jpush.android.EXTRA");
            Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + messageString + title + extraJson);
            try {
                // The extra must be a JSON object whose extra_content field is itself a JSON
                // string for PushMessage; any parse failure is caught and no notification is
                // shown.
                JsonObject jsonObject = new JsonParser().parse(extraJson).getAsJsonObject();
                PushMessage pushMessage = new Gson().fromJson(jsonObject.get("extra_content").getAsString(), PushMessage.class);
                if (pushMessage != null) {
                    showNotifycation(context, pushMessage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            // 收到通知时不做处理
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
            String extraJson = bundle.getString("cn.jpush.android.EXTRA");
            NewPushBean newPushBean = null;
            try {
                // Malformed extra JSON leaves the bean null, so nothing is opened.
                newPushBean = new Gson().fromJson(extraJson, NewPushBean.class);
            } catch (JsonSyntaxException e) {

            }
            // Only isSkip "1" opens CrossActivity, with goPath as extra_url; NEW_TASK is required
            // because a receiver's context is not an activity.
            if (newPushBean != null && ("1".equals(newPushBean.getIsSkip()))) {
                Intent intentHtmlActivity = new Intent(context, CrossActivity.class);
                intentHtmlActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentHtmlActivity.putExtra("extra_url", newPushBean.getGoPath());
                context.startActivity(intentHtmlActivity);
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // A missing extra reads as disconnected.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
        }catch (Exception r){
            Logger.w(TAG, "[MyReceiver] handle intent " + intent.getAction() + " error: " + r);
            r.printStackTrace();
        }

    }

    /**
     * Returns the first three dot-separated segments only when the name has more than three. For
     * example, "com.iflytek.cip.activity.CrossActivity" splits into 5 parts and yields
     * "com.iflytek.cip", while "a.b.c" yields null.
     */
    private String getPackageName(String activityName) {
        String[] strings = activityName.split("\\.");
        if (strings.length > 3) {
            String packageName = strings[0] + "." + strings[1] + "." + strings[2];
            return packageName;
        }
        return null;
    }

    private void showNotifycation(Context mContext, PushMessage pushMessage) {
        // When no application was set by a registration broadcast, it is taken from the context.
        if (application==null){
            application=(CIPApplication)mContext.getApplicationContext();
        }
        int notifyId = getNotificationId();//int类型的通知id，要保证每个消息该值都不同

        Intent intent = new Intent();
        if (pushMessage != null) {
            // A component is set only when isAction is "1"; otherwise the intent carries just the
            // community extras below.
            if ("1".equals(pushMessage.getIsAction())) {
                Map actionParam = pushMessage.getActionParam();
                // goPath takes the form "class@...", and only the part before the first "@" is
                // used, as a class inside package com.iflytek.luoshiban. For example,
                // "com.iflytek.cip.activity.CrossActivity@x" targets that class.
                if (actionParam != null && actionParam.get("goPath") != null) {
                    String goPath = actionParam.get("goPath").toString();
                    String[] strings = goPath.split("@");
                    if (strings.length > 0 && StringUtils.isNotBlank(strings[0])) {
                        if ("com.iflytek.luoshiban".equals(getPackageName(strings[0]))) {
                            intent.setComponent(new ComponentName("com.iflytek.luoshiban", strings[0]));
                        } else {
                            intent.setComponent(new ComponentName("com.iflytek.luoshiban", strings[0]));
                        }
                        if (actionParam.get("type") != null) {
                            // 根据 type 选择 url 前缀：1 无前缀，2 本地 wcportal 页面，3 外部存储下载目录
                            String type = actionParam.get("type").toString();
                            // An unrecognised type leaves the prefix empty, just as type "1" does.
                            String prefix = "";
                            if ("1".equals(type)) {
                                prefix = "";
                            } else if ("2".equals(type)) {
                                // Type "2" uses the area's own page folder only when area_encode
                                // is set and its directory exists, e.g. area_encode "x" gives
                                // ".../0.0.1/x/page/". Otherwise it falls back to the shared
                                // ".../0.0.1/page/".
                                String area_encode = application.getString("area_encode", "");
                                if (!TextUtils.isEmpty(area_encode)) {
                                    File file = new File(application.getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/" + area_encode);
                                    if (file.exists()) {
                                        prefix = "file://" + application.getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/" + area_encode + "/page/";
                                    } else {
                                        prefix = "file://" + application.getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/";
                                    }
                                } else {
                                    prefix = "file://" + application.getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/";
                                }
                            } else if ("3".equals(type)) {
                                prefix = "file://" + Environment.getExternalStorageDirectory() + File.separator + "CIP_DOWNLOAD" + File.separator;
                            }
                            if (actionParam.get("url") != null) {
                                //如果需要增加参数，直接在actionParam中增加 params
                                if ("com.iflytek.cip.activity.CrossActivity".equals(strings[0])) {
                                    // The URL is prefix + url + "?params=" + the whole actionParam
                                    // map as JSON, including goPath, type and url. With type "1"
                                    // and url "a.html" it becomes "a.html?params={...}".
                                    // CrossActivity reads it as extra_url with isAddHeader "1";
                                    // any other target reads it as url.
                                    intent.putExtra("extra_url", prefix + actionParam.get("url") + "?params=" + new Gson().toJson(actionParam));
                                    intent.putExtra("isAddHeader", "1");
                                } else {
                                    intent.putExtra("url", prefix + actionParam.get("url") + "?params=" + new Gson().toJson(actionParam));
                                }
                            }
                        }
                    }
                } else {
                    // Without a goPath, the notification opens HomeActivity in package
                    // com.iflytek.cip.
                    intent.setComponent(new ComponentName("com.iflytek.cip", "com.iflytek.cip.activity.HomeActivity"));
                }
            }
            if ("".equals(pushMessage.getBusinessType())) {
                //业务类型

            }
            if ("".equals(pushMessage.getIsAction())) {
                //是否触发动作

            }
            // Both community values ride on every intent built for a non-null message, whatever
            // target was chosen.
            intent.putExtra("community_code", application.getString("community_code"));
            intent.putExtra("community_name", application.getString("community_name"));
        }
        // Using the unique notifyId as the request code gives each notification its own
        // PendingIntent. FLAG_UPDATE_CURRENT therefore cannot overwrite the extras of an earlier
        // notification.
        PendingIntent intent1 = PendingIntent.getActivity(mContext, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(mContext)
                .setSmallIcon(R.drawable.lkb_logo)
                .setTicker("洛快办")
                .setContentTitle("洛快办")
                .setContentText(pushMessage.getContent())
                .setNumber(1)
                .setContentIntent(intent1)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .build();
        //点击通知内容后清除
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // 通过反射设置角标数量，不支持的系统会抛出异常
        try {
            Field extraNotificationField = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = extraNotificationField.get(notification);
            Method setMessageCountMethod = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            // The count set is the running messageCount, not this notification's 1.
            setMessageCountMethod.invoke(extraNotification, messageCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NotificationManager mNM = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNM != null) {
            // The same notifyId is used for posting and for the PendingIntent, and the post is
            // skipped if the service is unavailable.
            mNM.notify(notifyId, notification);
        }
    }

    private int getNotificationId() {
        // Draws an id in the range 0 to MAX_VALUE - 1 and retries recursively on a collision. The
        // set grows by one entry per notification for the life of this instance.
        int notifyId = random.nextInt(Integer.MAX_VALUE);
        if (!integerHashSet.contains(notifyId)) {
            integerHashSet.add(notifyId);
            return notifyId;
        } else {
            return getNotificationId();
        }
    }

    private void setHUAWEIIcon(Context context, int count) {
        try {
            Bundle bunlde = new Bundle();
            bunlde.putString("package", "com.iflytek.luoshiban");
            bunlde.putString("class", "com.iflytek.cip.activity.CrossActivity");
            bunlde.putInt("badgenumber", count);
            // Passes the package, the launcher activity class and the count to the launcher
            // provider's "change_badge" method; any exception switches badge updates off for this
            // instance.
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bunlde);
        } catch (Exception e) {
            mIsSupportedBade = false;
        }
    }

}
