/*
 * Static helpers for the request layer: reading the platform SDK level, escaping text so it can
 * sit inside a JSON string, turning an implicit service Intent into an explicit one, checking for
 * an active network, and packing a string map into a request body. bindData chains the others. It
 * converts the map with changeJson, wraps the result in a RequestData, serializes that with Gson,
 * and then either encrypts it or passes it through. The result comes back under the keys k and d.
 */
package com.iflytek.mobileXCorebusiness.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionService;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionVO;
import com.iflytek.uniform.domain.RequestData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提供类中方法的实现
 * <p>
 * 功能:提供本包下一些方法的具体实现。
 *
 */

public class CommonUtil {

    private static final String TAG = "CommonUtil";


    /**
     * 获取用户手机SDK版本，解析失败时返回3
     */
    public static int getAndroidSDKVersion() {
        // Fallback returned when Build.VERSION.SDK cannot be parsed as an integer; the parse
        // failure is only printed, not rethrown.
        int version = 3;
        try {
            version = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "getAndroidSDKVersion()|version=" + version);
        return version;
    }


    /**
     * 将str中不符合json规范的字符过滤，确保能被解析
     * <p>
     * 功能:将str中不符合json规范的字符过滤，确保能被解析。
     *
     * @param str
     * @return
     * @说明 该字符串中包含的双引号特殊字符，非json字符，json不合法。
     * 不要轻易改动，一旦改动，请进行充分测试。
     */
    public static String jsonCharFilter(String str) {
        LogUtil.i(TAG, "jsonCharFilter begin, sourceStr is " + str);
        // Each input character becomes one or two output characters, so the output is never
        // shorter than the input. str must not be null, since length() is called on it. Example:
        // a"b/c becomes a\"b\/c, and a tab becomes a backslash followed by t.
        StringBuffer retStr = new StringBuffer();
        int len = str.length();
        //循环直到将全文中不符合的json字符都全部过滤完毕。
        for (int index = 0; index < len; index++) {
            char c = str.charAt(index);

            switch (c) {
                case '\\':
                    retStr.append("\\\\");
                    break;
                case '/':
                    retStr.append("\\/");
                    break;
                case '\'':
                    retStr.append("\\'");
                    break;
                case '\"':
                    retStr.append("\\\"");
                    break;
                case '\f':
                    retStr.append("\\f");
                    break;
                case '\b':
                    retStr.append("\\b");
                    break;
                case '\n':
                    retStr.append("\\n");
                    break;
                case '\r':
                    retStr.append("\\r");
                    break;
                case '\t':
                    retStr.append("\\t");
                    break;
                default:
                    retStr.append(c);
                    break;
            }
        }
        String strOut = retStr.toString();
        LogUtil.i(TAG, "jsonCharFilter end, resultStr is " + strOut);
        return strOut;
    }

    /**
     * 根据给定的intent获取该service所在包的名以及service的名字，用来生成显式Intent
     *
     * @param context
     * @param implicitIntent
     * @return 返回一个显式的Intent， 如果找不到或者找到不止一个该intent可以对应的service，那么返回null。
     * 因为显式Intent确保能找到确定的类。
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        // Only a single matching service yields a result. Zero matches or several matches fall
        // through to return null, because no one component can be chosen.
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);

        if (null != resolveInfo) {
            if (resolveInfo.size() == 1) {
                ResolveInfo serviceInfo = resolveInfo.get(0);
                String packageName = serviceInfo.serviceInfo.packageName;
                String className = serviceInfo.serviceInfo.name;
                ComponentName component = new ComponentName(packageName, className);

                // The copy keeps the caller's action, extras and other fields, so the implicit
                // intent passed in is left unchanged and only the copy gets the component.
                Intent explicitIntent = new Intent(implicitIntent);
                explicitIntent.setComponent(component);

                return explicitIntent;
            }
        }
        return null;
    }


    /**
     * 判断网络是否已经连接
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = cm.getActiveNetworkInfo();
        // 判断是否联网
        boolean connected = (netinfo != null) ? netinfo.isAvailable() : false;

        return connected;

    }

    public static JsonObject changeJson(Map<String, String> mapValues) {
        JsonObject jsonObject = new JsonObject();
        // Every value is added as a JSON string property under its map key, so the result is a
        // flat object with one entry per map entry.
        for (String key : mapValues.keySet()) {
            jsonObject.addProperty(key, mapValues.get(key));
        }
        return jsonObject;
    }


    /**
     * mapValues is a raw Map and is handed to changeJson, which expects String keys and values.
     * The returned map always holds exactly two entries, k and d.
     */
    public static Map bindData(boolean needEncryption, String serviceType, Map mapValues, Context context) {
        Map resultMap = new HashMap<String, String>();
        JsonObject jsonObject = changeJson(mapValues);
        RequestData mRequestData = RequestData.createRequestData(context, serviceType, jsonObject);
        String jsonStr = new Gson().toJson(mRequestData);
        EncryptionVO encryptionVo = null;
        // With encryption, k holds the key and d the data from EncryptionService. Without it, k is
        // empty and d is the plain JSON, so callers can always read both keys.
        if (needEncryption) {
            encryptionVo = EncryptionService.encrypt(jsonStr, context);
            resultMap.put("k", encryptionVo.getKey());
            resultMap.put("d", encryptionVo.getData());
        } else {
            resultMap.put("k", "");
            resultMap.put("d", new Gson().toJson(mRequestData));
        }

        return resultMap;

    }


}
