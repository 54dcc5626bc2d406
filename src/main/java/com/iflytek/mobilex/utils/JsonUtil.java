/*
 * Converts between JSON text and objects with one shared Gson instance. Blank or unparsable input
 * returns null instead of throwing.
 */
package com.iflytek.mobilex.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

/**
 * JSON工具(gson)
 */
public class JsonUtil {

    private static final String TAG = "JsonUtil";

    private static final Gson GSON = new Gson();

    /**
     * JSON字符串转为对象; 字符串为空或格式错误时返回null
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            Log.w(TAG, "Cannot parse json to " + classOfT.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * A null argument serialises to the text null.
     */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * 解析JSON对象字符串; 为空或不是JSON对象时返回null
     */
    public static JsonObject parseJsonObject(String json) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            // getAsJsonObject throws IllegalStateException for arrays or primitives such as [1].
            // The RuntimeException catch turns these into null, together with syntax errors.
            return new JsonParser().parse(json).getAsJsonObject();
        } catch (RuntimeException e) {
            Log.w(TAG, "Not a json object: " + json);
            return null;
        }
    }
}
