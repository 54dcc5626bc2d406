/*
 * Stand-in for the maker's request envelope bean (com.iflytek.uniform.domain, not served by any
 * registry): serialised with Gson it is the plain text of a backend request
 * {requestSn, method, requestParams, appId, appVersion, deviceInfo}.
 */
package com.iflytek.uniform.domain;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.google.gson.JsonObject;

import java.util.UUID;

public class RequestData {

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

	/** 设备信息（按实际类型序列化） */
	private Object deviceInfo;

	/**
	 * 按当前应用和设备生成一次请求
	 */
	public static RequestData createRequestData(Context context, String method, JsonObject requestParams) {
		RequestData data = new RequestData();
		data.setRequestSn(UUID.randomUUID().toString());
		data.setMethod(method);
		data.setRequestParams(requestParams != null ? requestParams : new JsonObject());
		data.setAppId(context.getPackageName());
		String version = "";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = info.versionName;
		} catch (Exception e) {
			// 取不到版本号时留空
		}
		data.setAppVersion(version);
		data.setDeviceInfo(deviceInfo(context));
		return data;
	}

	private static JsonObject deviceInfo(Context context) {
		JsonObject device = new JsonObject();
		device.addProperty("OS", "A");
		device.addProperty("CPU", "");
		device.addProperty("deviceModelNo", Build.PRODUCT);
		device.addProperty("OSVersion", Build.VERSION.RELEASE);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		device.addProperty("screenHeight", String.valueOf(dm.heightPixels));
		device.addProperty("screenWidth", String.valueOf(dm.widthPixels));
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		device.addProperty("UUID", androidId == null ? "" : androidId);
		return device;
	}

	public void setRequestSn(String requestSn) {
		this.requestSn = requestSn;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setRequestParams(JsonObject requestParams) {
		this.requestParams = requestParams;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setDeviceInfo(Object deviceInfo) {
		this.deviceInfo = deviceInfo;
	}
}
