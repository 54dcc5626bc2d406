/*
 * Collects runtime facts about the device and app: OS and app versions, screen size, storage
 * space, network state, telephony and device identifiers, and a user-agent string. Static helpers
 * take a Context on each call. The single instance keeps one Context and lazily builds an
 * AppConfig. That AppConfig captures version, channel and user agent once, while its network and
 * identifier getters query the system on every call. Lookup failures in the guarded helpers are
 * logged and turned into empty strings, zero or null rather than thrown.
 */
package com.iflytek.mobileXCorebusiness.base.environment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.iflytek.mobileXCorebusiness.base.log.Logging;

/**
 * 运行环境信息：系统、应用版本、屏幕、存储、网络及设备标识
 */
public final class Environment {

	private static final String TAG = "Environment";

	/** 操作系统名称 */
	private static final String OS_NAME = "Android";

	/** 清单中记录下载渠道的meta-data */
	private static final String META_CHANNEL = "UMENG_CHANNEL";

	/**
	 * Volatile so that a thread reading it outside the lock in getInstance sees a fully
	 * constructed object, which the check-lock-check pattern below relies on.
	 */
	private static volatile Environment sInstance;

	private Context mContext;

	private AppConfig mAppConfig;

	private Environment(Context context) {
		mContext = context;
	}

	/**
	 * 获取实例，只保留应用上下文
	 */
	public static Environment getInstance(Context context) {
		// The first check skips the lock once the instance exists; the second check inside the
		// lock stops two racing first callers from each building one.
		if (sInstance == null) {
			synchronized (Environment.class) {
				if (sInstance == null) {
					// When getApplicationContext returns null the given context is kept instead;
					// either way, later calls with other contexts reuse this first one.
					Context appContext = context.getApplicationContext();
					sInstance = new Environment(appContext != null ? appContext : context);
				}
			}
		}
		return sInstance;
	}

	/**
	 * 应用配置，首次获取时读取
	 */
	public synchronized AppConfig getAppConfig() {
		// Built once per process under the method lock, so the version, channel and user agent
		// inside it are fixed at first access and do not follow later changes.
		if (mAppConfig == null) {
			mAppConfig = new AppConfig(mContext);
		}
		return mAppConfig;
	}

	/** 当前是否有可用网络 */
	public boolean isNetworkAvailable() {
		NetworkInfo info = getActiveNetworkInfo(mContext);
		return info != null && info.isConnected();
	}

	public static int getMyVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		// Yields 0 when the package info lookup fails.
		return info == null ? 0 : info.versionCode;
	}

	public static String getMyVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	public static int getOSVersionCode() {
		return Build.VERSION.SDK_INT;
	}

	public static String getOSVersionName() {
		return Build.VERSION.RELEASE;
	}

	public static String getPhoneModel() {
		return Build.MODEL;
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	/** SD卡是否已挂载 */
	public static boolean isExternalStorageAvailable() {
		return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
	}

	/** 内部存储可用空间(字节)，读取失败时为0 */
	public static long getRomAvailableSize() {
		try {
			StatFs stat = new StatFs(android.os.Environment.getDataDirectory().getPath());
			// Free bytes are the blocks available to the app times the block size; for example
			// 1000 blocks of 4096 bytes give 4,096,000. The long getters keep large volumes from
			// overflowing an int.
			return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
		} catch (Exception e) {
			Logging.e(TAG, "getRomAvailableSize", e);
			return 0;
		}
	}

	/** 当前是否为WIFI网络 */
	public static boolean isWifi(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// Requires the active network to be connected, so a WIFI network that is still connecting
		// counts as false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** 当前网络类型名，如WIFI、MOBILE；无网络时为"" */
	public static String getNetworkTypeName(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		if (info == null || !info.isConnected()) {
			return "";
		}
		return info.getTypeName();
	}

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getSystemService may return null, which is treated like having no active network; an
			// exception, such as a missing permission, is also reported as null.
			return cm == null ? null : cm.getActiveNetworkInfo();
		} catch (Exception e) {
			Logging.e(TAG, "getActiveNetworkInfo", e);
			return null;
		}
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			// Flag 0 requests no optional sections, only the basic fields such as version code and
			// name.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			Logging.e(TAG, "getPackageInfo", e);
			return null;
		}
	}

	/**
	 * 应用配置信息
	 */
	public static final class AppConfig {

		private Context mContext;
		private String mVersion;
		private String mDownloadFromId;
		private String mUserAgent;

		private AppConfig(Context context) {
			mContext = context;
			mVersion = getMyVersionName(context);
			mDownloadFromId = readChannel(context);
			// Example: package com.example.demo, version 2.0, release 10 and model M give
			// com.example.demo/2.0 (Android 10; M).
			mUserAgent = context.getPackageName() + "/" + mVersion + " (" + OS_NAME + " "
					+ Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
		}

		private static String readChannel(Context context) {
			try {
				ApplicationInfo info = context.getPackageManager().getApplicationInfo(
						context.getPackageName(), PackageManager.GET_META_DATA);
				Bundle meta = info.metaData;
				// The value is read as an Object and converted with String.valueOf, so a numeric
				// manifest value also comes back as text. A missing bundle, a missing key or any
				// lookup error falls through to the empty string.
				if (meta != null && meta.get(META_CHANNEL) != null) {
					return String.valueOf(meta.get(META_CHANNEL));
				}
			} catch (Exception e) {
				Logging.e(TAG, "readChannel", e);
			}
			return "";
		}

		/** 应用版本名 */
		public String getVersion() {
			return mVersion;
		}

		/** 操作系统标识 */
		public String getOSID() {
			return OS_NAME;
		}

		/** 应用id，取应用包名 */
		public String getBlcAid() {
			// Read from the context on each call rather than cached like the other fields.
			return mContext.getPackageName();
		}

		/** 下载渠道 */
		public String getDownloadFromId() {
			return mDownloadFromId;
		}

		public String getUserAgent() {
			return mUserAgent;
		}

		/**
		 * 接入点类型：wifi，移动网络时为接入点名(如cmnet)，无网络时为""
		 */
		public String getApnType() {
			NetworkInfo info = getActiveNetworkInfo(mContext);
			if (info == null || !info.isConnected()) {
				return "";
			}
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				return "wifi";
			}
			String extra = info.getExtraInfo();
			// Non-WIFI connections use the extra info, lowercased. When that is empty, the
			// lowercased type name is the fallback, so MOBILE gives mobile.
			return TextUtils.isEmpty(extra) ? info.getTypeName().toLowerCase() : extra.toLowerCase();
		}

		/** IMEI，无权限或无电话功能时为"" */
		public String getIMEI() {
			try {
				TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
				// A missing telephony service gives null here, and a thrown exception is caught
				// below; both end as an empty string and are logged only at info level.
				String imei = tm == null ? null : tm.getDeviceId();
				return imei == null ? "" : imei;
			} catch (Exception e) {
				Logging.i(TAG, "getIMEI " + e.getMessage());
				return "";
			}
		}

		/** IMSI，无权限或无SIM卡时为"" */
		public String getIMSI() {
			try {
				TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
				String imsi = tm == null ? null : tm.getSubscriberId();
				return imsi == null ? "" : imsi;
			} catch (Exception e) {
				Logging.i(TAG, "getIMSI " + e.getMessage());
				return "";
			}
		}

		/** 设备标识(ANDROID_ID) */
		public String getUid() {
			// Unlike the telephony getters, this lookup has no try block; only a null result is
			// mapped to the empty string.
			String id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
			return id == null ? "" : id;
		}
	}
}
