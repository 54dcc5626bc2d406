/*
 * Process-wide application object: onCreate publishes the instance and application context through
 * static fields for code that has no Context of its own. The init methods are not called from
 * onCreate; callers run them separately to set up image loading, routing, crash logging, push, the
 * database, location and bundled HTML. It also wraps preference storage, keeps in-memory state
 * shared between pages (refresh flags, version info, last location, page parameters), and derives
 * login and certification state from stored preference strings.
 */
package com.iflytek.cip.application;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.iflytek.android.framework.util.PreferencesUtils;
import com.iflytek.cip.BuildConfig;
import com.iflytek.cip.dao.MySQLiteOpenHelper;
import com.iflytek.cip.domain.VersionVo;
import com.iflytek.cip.util.BaiDuLocationService;
import com.iflytek.cip.util.ConfigUtil;
import com.iflytek.cip.util.CrashFileUtil;
import com.iflytek.cip.util.FilesCopyUtil;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.croods.daq.CrashManager;
import com.iflytek.croods.daq.ILogUploader;
import com.iflytek.croods.daq.exception.UploadError;
import com.iflytek.croods.daq.model.ExpLog;
import com.iflytek.mobileXCorebusiness.base.application.BaseBusApplication;
import com.iflytek.mobilex.hybrid.ConfigParser;
import com.iflytek.mobilex.uniform.ServerAPI;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用入口：全局状态、偏好存取，以及用户同意隐私协议后的各项初始化
 */
public class CIPApplication extends BaseBusApplication {

	/**
	 * sApp and myApplication both hold this same instance once onCreate has run, and are null
	 * before then.
	 */
	public static CIPApplication sApp;
	public static CIPApplication myApplication;
	public static Context mAppContext;

	/** 上次点击时间，防重复点击 */
	public long clickTimestamp;
	/** 正在下载的服务包地址 */
	public List<String> downUrls = new ArrayList<String>();
	/** 是否新版用户体系（新版登录 NewLoginActivity、新版个人信息）；经典版为 false */
	public boolean isNewUser = true;
	/** 定位服务 */
	public BaiDuLocationService locationService;
	/** 页面间传递的参数 */
	public Map<String, String> params;

	private BDLocation bdLocation;
	private VersionVo mVersionVo;
	private boolean isStartUpdate;
	/**
	 * Per-run flags keyed by caller-chosen strings; they are not persisted and reset when the
	 * process restarts.
	 */
	private Map<String, Boolean> refreshMap = new HashMap<String, Boolean>();

	@Override
	public void onCreate() {
		super.onCreate();
		sApp = this;
		myApplication = this;
		// The static fields are set first so that anything started later in the process can read
		// them.
		mAppContext = getApplicationContext();
		// 混合容器资源目录：应用自己的数据目录
		ConfigParser.openPublish(this);
	}

	/******************************* 偏好存取 *******************************/

	public String getString(String key) {
		// A missing key reads as an empty string, which the length check in isLogin relies on.
		return PreferencesUtils.getString(this, key, "");
	}

	public String getString(String key, String defValue) {
		return PreferencesUtils.getString(this, key, defValue);
	}

	public void setString(String key, String value) {
		PreferencesUtils.putString(this, key, value);
	}

	public boolean getBoolean(String key) {
		return PreferencesUtils.getBoolean(this, key);
	}

	public void setBoolean(String key, boolean value) {
		PreferencesUtils.putBoolean(this, key, value);
	}

	public int getInt(String key, int defValue) {
		return PreferencesUtils.getInt(this, key, defValue);
	}

	public void setInt(String key, int value) {
		PreferencesUtils.putInt(this, key, value);
	}

	/**
	 * 页面刷新标记（仅在本次运行内有效）
	 */
	public boolean getIsRefresh(String key) {
		// A key that was never set gives null, which is read as false; checking null first avoids
		// an unboxing exception.
		Boolean value = refreshMap.get(key);
		return value != null && value;
	}

	public void setIsRefresh(String key, boolean value) {
		refreshMap.put(key, value);
	}

	/******************************* 用户状态 *******************************/

	/**
	 * 是否已登录：登录后保存了用户 id，退出登录时清空
	 */
	public boolean isLogin() {
		// With the empty default from getString, a missing userId has length 0, so a user who
		// never logged in reads as logged out.
		return getString("userId").length() > 0;
	}

	/**
	 * 是否已实名认证：认证等级 1（初级）或 2（高级）
	 */
	public boolean isCertify() {
		String level = getString("user_certify");
		// Comparing constants against level keeps a missing or unexpected value false; any level
		// other than "1" or "2" counts as not certified.
		return "1".equals(level) || "2".equals(level);
	}

	public boolean isHaveThisPermission(Context context, String... permissions) {
		// Before Android 6.0 permissions are granted at install time, so every check passes.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		}
		// Every listed permission must be granted; an empty argument list returns true.
		for (String permission : permissions) {
			if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public VersionVo getmVersionVo() {
		return mVersionVo;
	}

	public void setVersionVo(VersionVo versionVo) {
		this.mVersionVo = versionVo;
	}

	public boolean isStartUpdate() {
		return isStartUpdate;
	}

	public void setIsStartUpdate(boolean isStartUpdate) {
		this.isStartUpdate = isStartUpdate;
	}

	/******************************* 定位 *******************************/

	/**
	 * 取最近一次定位结果；relocate 为 true 时重新发起一次定位
	 */
	public BDLocation getBdLocation(boolean relocate) {
		// Without a locationService (initBdLocation not yet called) relocation is skipped; the
		// field is returned as it stands, since only the listener in initBdLocation or
		// setBdLocation ever changes it.
		if (relocate && locationService != null) {
			locationService.start();
		}
		return bdLocation;
	}

	public void setBdLocation(BDLocation bdLocation) {
		this.bdLocation = bdLocation;
	}

	public void initBdLocation() {
		// Must run before getBdLocation(true) can request a fix; until then locationService is
		// null.
		locationService = new BaiDuLocationService(getApplicationContext());
		locationService.setLocationOption(locationService.getDefaultLocationClientOption());
		locationService.registerListener(new BDAbstractLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// 定位失败时（没有城市）保留上次的结果
				if (location != null && location.getCity() != null) {
					bdLocation = location;
				}
				// Stopping after each result makes every start() a single request.
				locationService.stop();
			}
		});
	}

	/******************************* 同意隐私协议后的初始化 *******************************/

	public void init() {
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/**
	 * 以下 SDK 在本版本中没有需要提前初始化的内容，调用时只记录日志
	 */
	public void initLazy() {
		LogUtil.getInstance().i("initLazy");
	}

	public void initOKHttp() {
		LogUtil.getInstance().i("initOKHttp");
	}

	public void initUmeng() {
		LogUtil.getInstance().i("initUmeng");
	}

	public void initMob() {
		LogUtil.getInstance().i("initMob");
	}

	/**
	 * 配置路由服务器地址
	 */
	public void initConfigure() {
		ServerAPI.init(this, BuildConfig.ROUTE_URL, BuildConfig.ROUTE_ENC);
		// Rewrites PORTAL_IP through the route server configured on the line before, so
		// ServerAPI.init has to come first.
		ConfigUtil.PORTAL_IP = ServerAPI.applyServerUrl(ConfigUtil.PORTAL_IP);
	}

	/**
	 * 崩溃捕获：异常先记入本地数据库，再写入本地崩溃日志文件
	 */
	public void initCrash() {
		CrashManager.init(this, new ILogUploader() {
			@Override
			public boolean upload(ExpLog log) throws UploadError {
				// Only the exception name and message are written, separated by a newline.
				CrashFileUtil.getInstance().writeLogToSdCard(log.getExpName() + "\n" + log.getExpMsg());
				return true;
			}
		});
	}

	public void initJPush() {
		JPushInterface.init(this);
	}

	public void initDb() {
		// getWritableDatabase is called only to open the database now; the finally closes the
		// helper even if opening throws.
		MySQLiteOpenHelper helper = new MySQLiteOpenHelper(this, "CIP", BuildConfig.DATABASE_VERSION);
		try {
			helper.getWritableDatabase();
		} finally {
			helper.close();
		}
	}

	/**
	 * 把内置的 html5 资源（assets/cip）拷贝到 files/cip
	 */
	public void initHTML(String areaCode) {
		// A null areaCode copies the whole cip asset folder; otherwise only that area's folder,
		// e.g. areaCode 340100 copies cip/public/wcportal/0.0.1/340100 to
		// files/cip/public/wcportal/0.0.1/340100/.
		String assetDir = areaCode == null ? "cip" : "cip/public/wcportal/0.0.1/" + areaCode;
		String dest = getFilesDir().getAbsolutePath() + "/" + assetDir + "/";
		FilesCopyUtil.CopyAssets(this, assetDir, dest);
		LogUtil.getInstance().i("html5 资源已解压到 " + dest);
	}
}
