/*
 * Holds the payload of one routed request; Gson turns it into the JSON that ServerAPI packs into
 * the form. createRequestData fills a request with a fresh serial number, the service method and
 * its parameters, plus app and device details read from the Context. The transient request path is
 * not serialised and only chooses the URL.
 */
package com.iflytek.mobilex.uniform.domain;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * 客户端请求数据结构实体：序列化后即为报文明文。
 * requestPath 为请求路径（不参与序列化），缺省为 {@link #DEFAULT_REQUEST_PATH}。
 */
public class RequestData {

    /** 缺省请求路径（业务服务） */
    public static final String DEFAULT_REQUEST_PATH = "/rest/ms";

    /** 请求流水号 */
    private String requestSn;

    /** 服务编号 */
    private String method;

    /** 请求参数 */
    private JsonObject requestParams;

    /** 应用标识 */
    private String appId;

    /** 应用版本 */
    private String appVersion;

    /** 设备信息 */
    private JsonObject deviceInfo;

    /** 请求路径 */
    private transient String requestPath = DEFAULT_REQUEST_PATH;

    public static RequestData createRequestData(Context context, String method, JsonObject requestParams) {
        RequestData data = new RequestData();
        // Each request gets a new random UUID, so two requests for the same method still have
        // different serial numbers.
        data.requestSn = UUID.randomUUID().toString();
        data.method = method;
        // Null parameters become an empty object, so the JSON always carries a requestParams
        // object.
        data.requestParams = requestParams != null ? requestParams : new JsonObject();
        data.appId = context.getPackageName();
        try {
            // Any failure while reading package info leaves appVersion empty instead of failing
            // the request.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            data.appVersion = info.versionName;
        } catch (Exception e) {
            data.appVersion = "";
        }
        data.deviceInfo = deviceInfo(context);
        return data;
    }

    private static JsonObject deviceInfo(Context context) {
        JsonObject device = new JsonObject();
        // OS and CPU are fixed strings here, not values read from the device.
        device.addProperty("OS", "A");
        device.addProperty("CPU", "");
        device.addProperty("deviceModelNo", Build.PRODUCT);
        device.addProperty("OSVersion", Build.VERSION.RELEASE);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Screen sizes are sent as strings of pixel counts, such as 1920 and 1080, taken from the
        // given context's display metrics.
        device.addProperty("screenHeight", String.valueOf(dm.heightPixels));
        device.addProperty("screenWidth", String.valueOf(dm.widthPixels));
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is sent as an empty string, so the UUID key is always present.
        device.addProperty("UUID", androidId == null ? "" : androidId);
        return device;
    }

    public String getRequestSn() {
        return requestSn;
    }

    public String getMethod() {
        return method;
    }

    public JsonObject getRequestParams() {
        return requestParams;
    }

    public String getRequestPath() {
        return requestPath;
    }

    /**
     * Setting null is allowed; ServerAPI uses the default path in its place when it builds the
     * URL.
     */
    public void setRequestPath(String requestPath) {
        this.requestPath = requestPath;
    }
}
