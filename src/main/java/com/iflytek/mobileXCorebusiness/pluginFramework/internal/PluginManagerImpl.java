/*
 * Runs a plugin framework from one shared instance: the public request methods pack their
 * arguments into a PluginMessage and post it to PluginHandler, which runs on a private
 * HandlerThread, so install, start, stop, delete, load and APK events run one at a time in the
 * order they were posted. Results go back through noticeEventMessage and NoticeHandler, which
 * calls the caller's PluginEventCallback or tells PluginRegisterImpl that a plugin was enabled or
 * disabled. Query methods read PluginLoader under mLock but only through tryLock, so while a load
 * holds the lock they return a default at once instead of waiting. initManager must run first,
 * because the loader and installer stay null until then and most paths do nothing while they are
 * null. mApkEventCallbackMap carries callbacks from a request to the later APK package event that
 * finishes it.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.internal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.mobileXCorebusiness.base.log.DebugLog;
import com.iflytek.mobileXCorebusiness.base.log.Logging;
import com.iflytek.mobileXCorebusiness.base.utils.FileManager;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.CustomConstant;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginInfo;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginInterface;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginSqlInfo;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginSummary;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IPlugin;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IPluginInfo;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IPluginManager;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.PluginEventCallback;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.PluginNetUpdateListener;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.PluginStateObserver;
import com.iflytek.mobileXCorebusiness.pluginFramework.plugin.IPluginAbility;
import com.iflytek.mobileXCorebusiness.pluginFramework.settings.IflySetting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One instance is created lazily by SingletionHolder, while the context, loader and installer are
 * static fields filled only by initManager and shared by every caller.
 */
final class PluginManagerImpl implements IPluginManager {
	/** 消息类型定义 日志使用 */
	private static final String TAG = "PluginManagerImpl";
	/**
	 * Values 1 to 11 are message codes for mPluginHandler, except MSG_NOTICE_REGISTRAR, which goes
	 * to mNoticeHandler; that handler also receives event codes 1000 to 1004 as msg.what, and
	 * neither range overlaps the other.
	 */
	private static final int MSG_PLUGIN_INSTALL = 1;
	private static final int MSG_PLUGIN_DELETE = 2;
	private static final int MSG_PLUGIN_START = 3;
	private static final int MSG_PLUGIN_STOP = 4;
	private static final int MSG_PLUGIN_NETCHECK = 5;
	private static final int MSG_APK_PLUGIN_INSTALL = 6;
	private static final int MSG_APK_PLUGIN_DELETE = 7;
	private static final int MSG_NOTICE_REGISTRAR = 8;// 消息转发
	private static final int MSG_PLUGIN_LOAD = 9;
	private static final int MSG_PLUGIN_ENTER = 10;// 对应ability跳转
	private static final int MSG_APK_EXIST_PLUGIN_INSTALL = 11;

	/** 广播值定义 */
	public static final int PACKAGE_ADD = 1; // 添加广播
	/**
	 * handleAppChanged turns 1 into an APK install message and 2 into an APK delete message; 3 is
	 * accepted but ignored.
	 */
	public static final int PACKAGE_DELETE = 2; // 删除广播
	public static final int PACKAGE_CHANGED = 3; // 修改广播

	/** 上下文接口实例 */
	private static Context mContext;

	/** 插件加载模块实例 */
	private static PluginLoader mPluginLoader;
	/** 插件安装模块实例 */
	private static PluginInstaller mPluginInstaller;
	/** 插件更新模块实例 */
	private PluginUpdater mPluginUpdater;
	/** 插件通知中心模块实例 */
	private PluginRegisterImpl mPluginRegister;
	/** 自建线程接口 */
	private HandlerThread mHandlerThread;
	/** 消息监听接口 */
	private PluginHandler mPluginHandler;
	/** 通知监听接口 */
	private NoticeHandler mNoticeHandler;
	/** 异步进程表示 */
	private boolean mLoadFinish = false;
	/** 操作锁定标示 */
	private ReentrantLock mLock = new ReentrantLock();
	/**
	 * Keyed by APK package name; it holds a request's callback until the asynchronous APK install
	 * or delete handling looks it up, and that handling removes the entry afterwards.
	 */
	private ConcurrentHashMap<String, PluginEventCallback> mApkEventCallbackMap;

	/**
	 * JVM class initialisation makes the instance get built once, on the first getInstance call;
	 * that thread then owns NoticeHandler's Looper, because NoticeHandler uses the no-argument
	 * Handler constructor.
	 */
	private static class SingletionHolder {
		static PluginManagerImpl mInstance = new PluginManagerImpl();
	}

	/** 禁止通过外部实例化对象 */
	private PluginManagerImpl() {
		// Must run before anything posts a message, since obtainPluginMessage and
		// obtainNoticeMessage use both handlers directly.
		initPluginHandler();
		mPluginRegister = PluginRegisterImpl.getInstance();
		mApkEventCallbackMap = new ConcurrentHashMap<String, PluginEventCallback>();
	}

	/** 框架基础初始化接口 由应用调用 框架最先初始化模块 */
	public static void initManager(Context context) {
		// Each call replaces the static context, loader and installer; a second call starts over
		// with an empty PluginPool.
		mContext = context;
		// Later code compares plugin package names with this value: a match means a plugin loaded
		// into the host package, and any other name means a separate APK plugin.
		CustomConstant.PACKAGE_NAME = mContext.getPackageName();
		IflySetting.createInstance(mContext);
		// The loader and installer share this one pool, so a plugin added by one can be seen by
		// the other.
		PluginPool pluginPool = new PluginPool();
		mPluginLoader = new PluginLoader(mContext, pluginPool);
		mPluginInstaller = new PluginInstaller(mContext, pluginPool);
	}

	/** 获取处理接口实例 */
	public static PluginManagerImpl getInstance() {
		return SingletionHolder.mInstance;
	}

	/** 判断插件加载状态 */
	@Override
	public boolean isLoadFinish() {
		// Becomes true only after processLoadPlugins finishes on the handler thread, and nothing
		// sets it back to false.
		return mLoadFinish;
	}

	/** 注册插件订阅接口 */
	@Override
	public boolean registPluginStateObserver(String pluginType,
			PluginStateObserver observer) {
		// Returns false when the register instance is null; otherwise it returns whatever the
		// register reports.
		if (mPluginRegister != null) {
			return mPluginRegister.registPluginStateObserver(pluginType,
					observer);
		}
		return false;
	}

	/** 去除订阅接口 */
	@Override
	public boolean unRegistPluginStateObserver(String pluginType,
			PluginStateObserver observer) {
		if (mPluginRegister != null) {
			return mPluginRegister.unRegistPluginStateObserver(pluginType,
					observer);
		}
		return false;
	}

	/**
	 * Returns true when the local zip is missing, unreadable or has no summary, or when both ids
	 * match and the net version is higher. Example: net "5" against local 4 gives true, net "4"
	 * against local 4 gives false, different ids give false, and a non-numeric net version is
	 * logged and gives false. A null loader also gives false.
	 */
	public boolean checkNeedUpdatePlugin(NetPlugin netInfo, String localPath) {
		if (netInfo == null) {
			Logging.i(TAG, "checkNeedUpdatePlugin net info is empty");
			return false;
		} else {
			/** 检查本地插件zip包 */
			if (TextUtils.isEmpty(localPath)) {
				Logging.i(TAG, "checkNeedUpdatePlugin local path is empty");
				return true;
			} else {
				if (mPluginLoader != null) {
					PluginInfo pluginInfo = mPluginLoader
							.loadZipPluginInfo(localPath);
					if (pluginInfo == null) {
						Logging.i(TAG,
								"checkNeedUpdatePlugin local path pluginInfo is empty");
						return true;
					}
				/** 检查本地插件id信息*/
					PluginSummary localSummary = pluginInfo.getPluginSummary();
					if (localSummary == null) {
						Logging.i(TAG,
								"checkNeedUpdatePlugin local path plugin summary is empty");
						return true;
					} else {
						String localPluginId = localSummary.getId();
						String netPluginId = netInfo.getPluginId();
						// A version is compared only when both ids are non-empty and equal; any
						// other pair falls through to false.
						if (!TextUtils.isEmpty(localPluginId)
								&& !TextUtils.isEmpty(netPluginId)
								&& localPluginId.equals(netPluginId)) {
							try {
								int netVersion = Integer.parseInt(netInfo
										.getVersion());
								int cacheVersion = localSummary.getVersion();
								if (netVersion > cacheVersion) {
									return true;
								}
							} catch (Exception e) {
								Logging.e(TAG, "", e);
							}
						}
					}
				}
			}
		}
		return false;
	}

	@Override
	public boolean checkApkPluginExist(String packageName) {
		// An empty name gives false without a lookup; otherwise the installed plugin services are
		// scanned by package name.
		if (!TextUtils.isEmpty(packageName)) {
			return checkApkPluginInstall(packageName);
		}
		return false;
	}

	@Override
	public boolean checkPluginGrayControl(String pluginType) {
		return true;
	}

	/** 加载最初所有的插件 */
	@Override
	public void loadAllPlugins(PluginEventCallback callback) {
		// The load runs later on the handler thread; the callback finally receives event 1004 with
		// 32768 and a null id, after any per-plugin failure notices.
		PluginMessage pluginMessage = new PluginMessage();
		pluginMessage.callback = callback;
		Message msg = obtainPluginMessage(MSG_PLUGIN_LOAD, pluginMessage);
		if (msg != null) {
			mPluginHandler.sendMessage(msg);
		}
	}

	/** 同步加载单个插件 返回结果码 */
	@Override
	public int syncLoadPlugin(String pluginType) {
		// Blocks the calling thread on mLock until any full load has finished, then returns a
		// result code; see syncProcessLoadPlugin.
		return syncProcessLoadPlugin(pluginType);
	}

	/** 按状态获取插件对象 */
	@Override
	public List<IPlugin> getPlugins(int pluginState) {
		List<IPlugin> pluginList = null;
		// tryLock fails at once when a full or synchronous load holds mLock, so the method returns
		// null instead of waiting.
		if (mLock.tryLock()) {
			try {
				if (mPluginLoader != null) {
					pluginList = mPluginLoader.getPlugins(pluginState);
				}
			} finally {
				// After a successful tryLock this thread holds the lock, so this check releases
				// it.
				if (mLock.isLocked()) {
					mLock.unlock();
				}
			}
		}
		return pluginList;
	}

	/** 获取具体ability 接口 */
	@Override
	public IPluginAbility getPluginAbility(String pluginId,
			Class<? extends IPluginAbility> cls) {
		IPluginAbility nlpAbility = null;
		// Same tryLock pattern as getPlugins: null while a load holds the lock or the loader is
		// missing.
		if (mLock.tryLock()) {
			try {
				if (mPluginLoader != null) {
					nlpAbility = mPluginLoader.getPluginAbility(pluginId, cls);
				}
			} finally {
				if (mLock.isLocked()) {
					mLock.unlock();
				}
			}
		}
		return nlpAbility;
	}

	/** 对外接口根据插件类型获取对象 */
	@Override
	public IPlugin getPlugin(String pluginId) {
		IPlugin plugin = null;
		// Null when the lock is busy, the loader is missing or the loader has no such plugin.
		if (mLock.tryLock()) {
			try {
				if (mPluginLoader != null) {
					plugin = mPluginLoader.getPlugin(pluginId);
				}
			} finally {
				if (mLock.isLocked()) {
					mLock.unlock();
				}
			}
		}
		return plugin;
	}

	/** 对外接口获取插件状态 */
	@Override
	public int getPluginState(String pluginId) {
		// -1 stays the result when the lock is busy or the loader is missing.
		int pluginState = -1;
		if (mLock.tryLock()) {
			try {
				if (mPluginLoader != null) {
					pluginState = mPluginLoader.getPluginState(pluginId);
				}
			} finally {
				if (mLock.isLocked()) {
					mLock.unlock();
				}
			}
		}
		return pluginState;
	}

	/** 对外接口获取插件皮肤类路径 */
	@Override
	public String getPluginSkinClass(String pluginId) {
		// Follows plugin, plugin info, interface info and skin class path; a null at any step
		// leaves the result null.
		String skinClass = null;
		if (mLock.tryLock()) {
			try {
				if (mPluginLoader != null) {
					IPlugin plugin = mPluginLoader.getPlugin(pluginId);
					if (plugin != null) {
						IPluginInfo pluginInfo = plugin.getPluginInfo();
						if (pluginInfo != null) {
							PluginInterface pluginInterfaceInfo = pluginInfo
									.getPluginInterface();
							if (pluginInterfaceInfo != null) {
								skinClass = pluginInterfaceInfo
										.getSkinClassPath();
							}
						}
					}
				}
			} finally {
				if (mLock.isLocked()) {
					mLock.unlock();
				}
			}
		}
		return skinClass;
	}

	/** 进入插件方法 */
	@Override
	public int enterPlugin(final String pluginId, final String accessoryInfo) {
		// Result is 0 when the plugin is found, when the lock is busy and when the loader is
		// missing; only a failed lookup with a loader present gives 32791.
		int result = 0;
		if (mLock.tryLock()) {
			try {
				if (mPluginLoader != null) {
					IPlugin plugin = mPluginLoader.getPlugin(pluginId);
					if (plugin != null) {
						final String packageName = plugin
								.getPluginPackageName();
						// A non-empty package name different from the host package marks an APK
						// plugin, which is opened through an Intent; a host plugin is opened
						// through its first ability.
						if (!TextUtils.isEmpty(packageName)
								&& !packageName
										.equals(CustomConstant.PACKAGE_NAME)) {
							mPluginLoader
									.loadEnterApkPluginIntent(
											packageName,
											new PluginLoader.onEnterApkPluginIntentCallback() {
												@Override
												public void onEnterPlugin(
														Intent apkPluginIntent) {
													// Runs whenever the loader delivers the Intent; it
													// adds accessoryInfo as an extra and posts
													// MSG_PLUGIN_ENTER, so the activity is started on
													// the handler thread.
													Logging.d(TAG,
															"onEnterPlugin");
													// 传递参数至Intent中
													apkPluginIntent
															.putExtra(
																	"accessoryInfo",
																	accessoryInfo);
													PluginMessage pluginMessage = new PluginMessage();
													pluginMessage.callback = null;
													List<String> pluginTypeList = new ArrayList<String>();
													pluginTypeList
															.add(pluginId);
													pluginMessage.pluginTypeList = pluginTypeList;
													pluginMessage.apkPluginIntent = apkPluginIntent;
													pluginMessage.packageName = packageName;
													Message msg = obtainPluginMessage(
															MSG_PLUGIN_ENTER,
															pluginMessage);
													if (msg != null) {
														mPluginHandler
																.sendMessage(msg);
													}

												}
											});
						} else {
							// Only the first ability is entered, on the caller's thread while
							// mLock is held; an empty list leaves the result at 0 and does
							// nothing.
							List<IPluginAbility> pluginAbilities = plugin
									.getPluginAbilities();
							if (pluginAbilities != null
									&& pluginAbilities.size() > 0) {
								IPluginAbility ability = pluginAbilities.get(0);
								if (ability != null) {
									ability.enterPlugin(mContext);
								}
							}
						}
					} else {
						result = 32791;
					}
				}
			} finally {
				if (mLock.isLocked()) {
					mLock.unlock();
				}
			}
		}
		return result;
	}

	/** 获取插件入口类型 */
	@Override
	public int getPluginEntryType(String pluginId) {
		// Parses the summary's entry type as an int, e.g. "2" gives 2; a missing value, a busy
		// lock or a NumberFormatException (logged) gives 0.
		if (mLock.tryLock()) {
			try {
				if (mPluginLoader != null) {
					IPlugin plugin = mPluginLoader.getPlugin(pluginId);
					if (plugin != null) {
						IPluginInfo pluginInfo = plugin.getPluginInfo();
						if (pluginInfo != null) {
							PluginSummary pluginSummary = pluginInfo
									.getPluginSummary();
							if (pluginSummary != null) {
								String moduleId = pluginSummary.getEntryType();
								if (moduleId != null) {
									return Integer.parseInt(moduleId);
								}
							}
						}
					}
				}
			} catch (Exception e) {
				Logging.e(TAG, "", e);
			} finally {
				if (mLock.isLocked()) {
					mLock.unlock();
				}
			}
		}
		return 0;
	}

	@Override
	public PluginInfo getLocalPluginInfo(String pluginPath) {
		// Reads only the plugin description from the zip at pluginPath and installs nothing; an
		// empty path, a missing loader or an unreadable zip gives null.
		if (TextUtils.isEmpty(pluginPath)) {
			Logging.i(TAG, "getLocalPluginInfo pluginPath is empty");
			return null;
		} else {
			if (mPluginLoader != null) {
				PluginInfo pluginInfo = mPluginLoader
						.loadZipPluginInfo(pluginPath);
				if (pluginInfo == null) {
					Logging.i(TAG,
							"getLocalPluginInfo local path pluginInfo is empty");
					return null;
				} else {
					return pluginInfo;
				}
			}
		}
		return null;
	}

	/** 网络更新检查接口 */
	@Override
	public void checkNetPluginUpdate(List<String> pluginTypeList,
			PluginNetUpdateListener observer) {
		PluginMessage pluginMessage = new PluginMessage();
		pluginMessage.pluginTypeList = pluginTypeList;
		pluginMessage.listener = observer;
		Message msg = obtainPluginMessage(MSG_PLUGIN_NETCHECK, pluginMessage);
		if (msg != null) {
			mPluginHandler.sendMessage(msg);
		}
	}

	/** 安装本地插件包 */
	@Override
	public void installPlugin(String pluginPath, String pluginType,
			PluginEventCallback callback) {
		// PluginMessage carries a list, so the single type is wrapped; the handler uses only
		// element 0. The callback receives event 1000 results and, after a successful host
		// install, the event 1001 start results too.
		PluginMessage pluginMessage = new PluginMessage();
		pluginMessage.callback = callback;
		pluginMessage.pluginPath = pluginPath;

		List<String> pluginTypeList = new ArrayList<String>();
		pluginTypeList.add(pluginType);

		pluginMessage.pluginTypeList = pluginTypeList;

		Message msg = obtainPluginMessage(MSG_PLUGIN_INSTALL, pluginMessage);
		if (msg != null) {
			mPluginHandler.sendMessage(msg);
		}
	}

	/** 通过ROM中装载Apk插件 */
	@Override
	public void installExistApkPlugin(final String packageName,
			final String pluginType, final PluginEventCallback callback) {
		// The handler checks that the package is installed and exposes a plugin service, then
		// registers it as processAppInstallEvent would for a new install.
		PluginMessage pluginMessage = new PluginMessage();
		pluginMessage.callback = callback;
		pluginMessage.packageName = packageName;
		List<String> pluginTypeList = new ArrayList<String>();
		pluginTypeList.add(pluginType);
		pluginMessage.pluginTypeList = pluginTypeList;
		Message msg = obtainPluginMessage(MSG_APK_EXIST_PLUGIN_INSTALL,
				pluginMessage);
		if (msg != null) {
			mPluginHandler.sendMessage(msg);
		}
	}

	/** 插件拉起接口 */
	@Override
	public void startPlugin(String pluginType, PluginEventCallback callback) {
		// Runs processStartPlugin on the handler thread; the callback receives event 1001.
		PluginMessage pluginMessage = new PluginMessage();
		pluginMessage.callback = callback;

		List<String> pluginTypeList = new ArrayList<String>();
		pluginTypeList.add(pluginType);
		pluginMessage.pluginTypeList = pluginTypeList;

		Message msg = obtainPluginMessage(MSG_PLUGIN_START, pluginMessage);
		if (msg != null) {
			mPluginHandler.sendMessage(msg);
		}
	}

	/** 插件停止接口 */
	@Override
	public void stopPlugin(String pluginType, PluginEventCallback callback) {
		// Runs processStopPlugin on the handler thread; the callback receives event 1002.
		PluginMessage pluginMessage = new PluginMessage();
		pluginMessage.callback = callback;

		List<String> pluginTypeList = new ArrayList<String>();
		pluginTypeList.add(pluginType);
		pluginMessage.pluginTypeList = pluginTypeList;

		Message msg = obtainPluginMessage(MSG_PLUGIN_STOP, pluginMessage);
		if (msg != null) {
			mPluginHandler.sendMessage(msg);
		}
	}

	/** 卸载插块接口 */
	@Override
	public void uninstallPlugin(String pluginType, PluginEventCallback callback) {
		// Runs processDeletePlugin on the handler thread; the callback receives event 1003, for
		// APK plugins only after the package delete event arrives.
		PluginMessage pluginMessage = new PluginMessage();
		pluginMessage.callback = callback;
		List<String> pluginTypeList = new ArrayList<String>();
		pluginTypeList.add(pluginType);
		pluginMessage.pluginTypeList = pluginTypeList;
		Message msg = obtainPluginMessage(MSG_PLUGIN_DELETE, pluginMessage);
		if (msg != null) {
			mPluginHandler.sendMessage(msg);
		}
	}

	/** 处理广播消息 */
	@Override
	public void handleAppChanged(final int cmd, final String packageName) {
		// Only the package name is needed by the APK install and delete paths; the work runs on
		// the handler thread.
		PluginMessage pluginMessage = new PluginMessage();
		pluginMessage.packageName = packageName;
		switch (cmd) {
		case PACKAGE_ADD: { // 应用安装
			Message msg = obtainPluginMessage(MSG_APK_PLUGIN_INSTALL,
					pluginMessage);
			if (msg != null) {
				mPluginHandler.sendMessage(msg);
			}
			break;
		}
		case PACKAGE_CHANGED:
			// 不做修改重安装处理
			break;
		case PACKAGE_DELETE: { // 应用删除
			Message msg = obtainPluginMessage(MSG_APK_PLUGIN_DELETE,
					pluginMessage);
			if (msg != null) {
				mPluginHandler.sendMessage(msg);
			}
			break;
		}
		default:
			break;
		}
	}

	/** 获取Html插件的内置地址 */
	@Override
	public String getHtmlLoadPath(String pluginId) {
		// The setting is keyed by String.valueOf(pluginId), so the same string used as the type in
		// processInstallPlugin must be given here. It returns "" when there is no setting or the
		// stored directory no longer exists.
		IflySetting iflySetting = IflySetting.getInstance();
		String htmlLoadPath = iflySetting.getString(String.valueOf(pluginId));
		if (!TextUtils.isEmpty(htmlLoadPath)
				&& FileManager.checkFileExist(htmlLoadPath)) {
			return htmlLoadPath;
		}
		return "";
	}

	/** 消息处理类 */
	private class PluginHandler extends Handler {
		/**
		 * Bound to mHandlerThread's Looper, so every case below runs on that one background thread
		 * in the order posted.
		 */
		public PluginHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void dispatchMessage(Message msg) {
			// super.dispatchMessage keeps the normal Handler dispatch; the routing switch below
			// runs after it for every message.
			super.dispatchMessage(msg);
			if (msg == null) {
				Logging.i(TAG, "PluginHandler message is null");
				return;
			}
			Object obj = msg.obj;
			switch (msg.what) {
			case MSG_PLUGIN_INSTALL: { // 插件安装
				if (obj instanceof PluginMessage) {
					PluginMessage pluginMessage = (PluginMessage) obj;
					// Requests with an empty or null type list are dropped without notifying the
					// callback.
					if (pluginMessage.pluginTypeList != null
							&& pluginMessage.pluginTypeList.size() > 0) {
						Logging.d(
								TAG,
								"MSG_PLUGIN_INSTALL | pluginType = "
										+ pluginMessage.pluginTypeList.get(0));
						processInstallPlugin(pluginMessage.pluginPath,
								pluginMessage.pluginTypeList.get(0),
								pluginMessage.callback);
					}
				}
				break;
			}
			case MSG_PLUGIN_DELETE: { // 插件删除
				if (obj instanceof PluginMessage) {
					PluginMessage pluginMessage = (PluginMessage) obj;
					if (pluginMessage.pluginTypeList != null
							&& pluginMessage.pluginTypeList.size() > 0) {
						Logging.d(
								TAG,
								"MSG_PLUGIN_DELETE | pluginType = "
										+ pluginMessage.pluginTypeList.get(0));
						processDeletePlugin(
								pluginMessage.pluginTypeList.get(0),
								pluginMessage.callback);
					}
				}
				break;
			}
			case MSG_PLUGIN_START: { // 插件启动
				if (obj instanceof PluginMessage) {
					PluginMessage pluginMessage = (PluginMessage) obj;
					if (pluginMessage.pluginTypeList != null
							&& pluginMessage.pluginTypeList.size() > 0) {
						Logging.d(
								TAG,
								"MSG_PLUGIN_START | pluginType = "
										+ pluginMessage.pluginTypeList.get(0));
						processStartPlugin(pluginMessage.pluginTypeList.get(0),
								pluginMessage.callback);
					}
				}
				break;
			}
			case MSG_PLUGIN_STOP: { // 插件停止
				if (obj instanceof PluginMessage) {
					PluginMessage pluginMessage = (PluginMessage) obj;
					if (pluginMessage.pluginTypeList != null
							&& pluginMessage.pluginTypeList.size() > 0) {
						Logging.d(
								TAG,
								"MSG_PLUGIN_STOP | pluginType = "
										+ pluginMessage.pluginTypeList.get(0));
						processStopPlugin(pluginMessage.pluginTypeList.get(0),
								pluginMessage.callback);
					}
				}
				break;
			}
			case MSG_PLUGIN_NETCHECK: { // 网络更新检查
				if (obj instanceof PluginMessage) {
					@SuppressWarnings("unused")
					PluginMessage pluginMessage = (PluginMessage) obj;
					Logging.d(TAG, "MSG_PLUGIN_NETCHECK");
				}
				break;
			}
			case MSG_APK_PLUGIN_INSTALL: { // 应用插件安装
				if (obj instanceof PluginMessage) {
					PluginMessage pluginMessage = (PluginMessage) obj;
					Logging.d(TAG, "MSG_APK_PLUGIN_INSTALL packageName = "
							+ pluginMessage.packageName);
					// Registers the package's plugin if it exposes one; a callback saved under
					// this package name in mApkEventCallbackMap gets the result.
					processAppInstallEvent(pluginMessage.packageName);
				}
				break;
			}
			case MSG_APK_PLUGIN_DELETE: { // 应用插件删除
				if (obj instanceof PluginMessage) {
					PluginMessage pluginMessage = (PluginMessage) obj;
					Logging.d(TAG, "MSG_APK_PLUGIN_DELETE packageName = "
							+ pluginMessage.packageName);
					processApkDelete(pluginMessage.packageName);
				}
				break;
			}
			case MSG_PLUGIN_LOAD: {// 加载所有已经存在于路径中的插件包
				if (obj instanceof PluginMessage) {
					PluginMessage pluginMessage = (PluginMessage) obj;
					Logging.d(TAG, "MSG_PLUGIN_LOAD");
					// Runs the full load while holding mLock; see processLoadPlugins.
					processLoadPlugins(pluginMessage.callback);
				}
				break;
			}
			case MSG_PLUGIN_ENTER: {// 进入插件
				if (obj instanceof PluginMessage) {
					PluginMessage pluginMessage = (PluginMessage) obj;
					try {
						Logging.d(TAG, "MSG_PLUGIN_ENTER packageName = "
								+ pluginMessage.packageName);
						Intent apkPluginIntent = pluginMessage.apkPluginIntent;
						if (apkPluginIntent != null) {
							// FLAG_ACTIVITY_NEW_TASK is required because mContext is not an
							// Activity; exceptions from the start are logged rather than thrown.
							apkPluginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mContext.startActivity(apkPluginIntent);
						}
					} catch (Exception e) {
						Logging.e(TAG, "", e);
					}
				}
				break;
			}
			case MSG_APK_EXIST_PLUGIN_INSTALL:
				if (obj instanceof PluginMessage) {
					PluginMessage pluginMessage = (PluginMessage) obj;
					try {
						String packageName = pluginMessage.packageName;
						Logging.d(TAG,
								"MSG_APK_EXIST_PLUGIN_INSTALL packageName = "
										+ packageName);
						if (pluginMessage.pluginTypeList != null
								&& pluginMessage.pluginTypeList.size() > 0) {
							// Exceptions are caught here so one failing request cannot stop the
							// handler thread from serving later messages.
							processInstallExistApkPlugin(packageName,
									pluginMessage.pluginTypeList.get(0),
									pluginMessage.callback);
						}
					} catch (Exception e) {
						Logging.e(TAG, "", e);
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/** 获取插件Message */
	private Message obtainPluginMessage(int what, PluginMessage pluginMessage) {
		// Uses the Handler's message pool; mPluginHandler is set in the constructor, so it exists
		// before any public method can run.
		Message msg = mPluginHandler.obtainMessage();
		msg.what = what;
		msg.obj = pluginMessage;
		return msg;
	}

	/** 获取通知Message */
	private Message obtainNoticeMessage(int what, EventMessage eventMessage) {
		Message msg = mNoticeHandler.obtainMessage();
		msg.what = what;
		msg.obj = eventMessage;
		return msg;
	}

	/** 通过浅复制回调callback至消息队列中 */
	private void noticeEventMessage(int event, int errorCode, String pluginId,
			PluginEventCallback callback) {
		// The event code is used both as msg.what and in the payload, so NoticeHandler's 1000 to
		// 1004 cases forward it; a null callback makes NoticeHandler drop it.
		EventMessage eventMessage = new EventMessage();
		eventMessage.event = event;
		eventMessage.errorCode = errorCode;
		eventMessage.pluginId = pluginId;
		eventMessage.callback = callback;
		Message msg = obtainNoticeMessage(event, eventMessage);
		mNoticeHandler.sendMessage(msg);
	}

	/** 通过插件信息初始化通知对象 */
	private NoticeObserver getNoticeObserver(int event, IPlugin plugin) {
		// NoticeHandler reads the plugin and event from this; the enable or disable choice travels
		// separately in msg.arg1.
		NoticeObserver observer = new NoticeObserver();
		observer.event = event;
		observer.plugin = plugin;
		return observer;
	}

	/** 初始化消息监听队列 */
	private void initPluginHandler() {
		// Java thread priority 2 is below the default of 5, so plugin work yields to normal
		// threads; getLooper blocks until the started thread has prepared its Looper.
		mHandlerThread = new HandlerThread(TAG);
		mHandlerThread.setPriority(2);
		mHandlerThread.start();
		mPluginHandler = new PluginHandler(mHandlerThread.getLooper());
		// No Looper is passed, so the handler uses the constructing thread's Looper, and callbacks
		// and registrar notices run on that thread.
		mNoticeHandler = new NoticeHandler(this);
	}

	/** ROM装载APK */
	private void processInstallExistApkPlugin(final String packageName,
			final String pluginType, PluginEventCallback callback) {
		// An empty package name reports 32800 with a null id; a package with no plugin service
		// reports 32801.
		if (TextUtils.isEmpty(packageName)) {
			Logging.i(TAG, "processInstallExistApkPlugin packageName is empty");
			noticeEventMessage(1000, 32800, null, callback);
			return;
		} else {
			/** 检查本地安装列表中是否包含此插件 */
			if (!checkApkPluginInstall(packageName)) {
				Logging.i(TAG, "processInstallExistApkPlugin apk not install");
				noticeEventMessage(1000, 32801, pluginType, callback);
				return;
			}
			if (callback != null) {
				// Saved so the asynchronous result in processAppInstallEvent can find this
				// callback by package name.
				mApkEventCallbackMap.put(packageName, callback);
			}
			processAppInstallEvent(packageName);
		}

	}

	/** 安装本地插块包 */
	private void processInstallPlugin(String pluginPath, String pluginType,
			PluginEventCallback callback) {
		/** 检查本地插件包地址 */
		if (TextUtils.isEmpty(pluginPath)) {
			// Every failure below reports event 1000 with a code; the checks that find a bad
			// package also delete the file at pluginPath.
			Logging.i(TAG, "processInstallPlugin pluginPath is null");
			noticeEventMessage(1000, 32769, pluginType, callback);
			return;
		} else {
			if (mPluginLoader != null) {
				PluginInfo pluginInfo = mPluginLoader
						.loadZipPluginInfo(pluginPath);

				if (pluginInfo == null) { // 检查插件信息
					Logging.i(TAG, "processInstallPlugin plugin info is null");
					noticeEventMessage(1000, 32771, pluginType, callback);
					FileManager.deleteFileFromPath(pluginPath);
					return;
				} else {
					// A version rejected by the loader reports 32772 and removes the package file.
					if (!mPluginLoader.checkPluginVersion(pluginInfo)) {
						Logging.i(TAG,
								"processInstallPlugin version check error");
						noticeEventMessage(1000, 32772, pluginType, callback);
						FileManager.deleteFileFromPath(pluginPath);
						return;
					}
					/** 插件安全信息检查 */
					if (!mPluginLoader.checkPluginInfo(pluginType, pluginInfo)) {
						Logging.i(TAG,
								"processInstallPlugin check plugin info error");
						noticeEventMessage(1000, 32771, pluginType, callback);
						FileManager.deleteFileFromPath(pluginPath);
						return;
					}
					PluginSummary summary = pluginInfo.getPluginSummary();
					final String packageName = summary.getPackageName();
					// 检查是否为jar/dex包 && packageName包名称
					if (packageName.equals(CustomConstant.PACKAGE_NAME)) {
						if (mPluginLoader != null) {
							IPlugin pluginCache = mPluginLoader
									.getPluginCache(pluginType);
							if (pluginCache != null) {
								// An existing plugin blocks the install only when the new version
								// is not higher and the cached plugin is in state 3. Example:
								// cached v3 running plus new v3 gives 32772; new v4 stops the
								// running one and reinstalls.
								if (!checkInstallVersion(pluginType, pluginInfo)
										&& pluginCache.getPluginState() == 3) {
									Logging.i(TAG,
											"processInstallPlugin cache version >= install version");
									noticeEventMessage(1000, 32772,
											pluginType, callback);
									return;
								} else {
									// 停止插件
									processStopPlugin(pluginType, callback);
								}
							}
						}
						/** 检查空间信息 */
						if (!PluginFileHelper.isRomAvailSpaceEnough()) {
							Logging.i(TAG,
									"processInstallPlugin rom space not enough");
							noticeEventMessage(1000, 32770, pluginType,
									callback);
							return;
						}
						/** 插件安装 && 并且将插件加入缓存 */
						for (int i = 0; i <= 1; i++) {
							// Two attempts, i = 0 and 1. Success on either reports 32768 and
							// starts the plugin, so the callback sees event 1000 and then event
							// 1001. A failed first attempt is silent, and only the second failure
							// reports its code and removes the installed files.
							int installResult = installAndCreatePlugin(
									summary.getId(), pluginInfo, pluginPath,
									pluginType, callback);
							if (installResult == 32768) { // 插件安装成功
								noticeEventMessage(1000, 32768, pluginType,
										callback);
								// 插件安装完成即启动
								processStartPlugin(pluginType, callback);
								return;
							} else {
								if (i == 1) {
									noticeEventMessage(1000, installResult,
											pluginType, callback);
									// 还原安装
									mPluginInstaller.deleteInstallPlugin(
											pluginPath, pluginInfo);
								}
							}
						}
					} else if (packageName.equals("com.iflytek.html")) { // Html插件
						// 检查ID是否存在
						PluginInfo info = pluginInfo;
						// An Html plugin without an id is refused with 32771 before anything is
						// unpacked.
						PluginSummary summaryInfo = info.getPluginSummary();
						String id = summaryInfo.getId();
						if (TextUtils.isEmpty(id)) {
							noticeEventMessage(1000, 32771, pluginType,
									callback);
							return;
						} else {
							// 检查是否存在已经安装的Html版本
							String localHtmlPath = null;
							// If an installed directory exists, a strictly higher version is
							// unpacked again and anything else keeps the existing directory; with
							// no directory the package is always unpacked.
							if (FileManager.checkFileExist(summary
									.getInstallPath())) {
								if (checkHtmlPluginVersion(
										summary.getInstallPath(), pluginInfo)) { // 版本更高则安装新版本
									localHtmlPath = processInstallHtml(
											pluginPath, pluginInfo, callback);
								} else { // 使用缓存本地的版本
									localHtmlPath = summary.getInstallPath();
								}
							} else {
								localHtmlPath = processInstallHtml(pluginPath,
										pluginInfo, callback);
							}
							// processInstallHtml returns "" on failure, so only a successful or
							// reused path is stored and reported as 32768.
							if (localHtmlPath != null
									&& !TextUtils.isEmpty(localHtmlPath)) {
								// 插件安装完成，将其地址刷新地址至iflysetting中
								IflySetting iflySetting = IflySetting
										.getInstance();
								// The key is the plugin type; getHtmlLoadPath and
								// processDeletePlugin later look it up by that same string.
								iflySetting.setSetting(
										String.valueOf(pluginType),
										localHtmlPath);
								noticeEventMessage(1000, 32768, pluginType,
										callback);
							}
						}
					} else {
						// 检查Callback是否订阅
						if (callback != null) {
							// The callback is kept by package name because the outcome arrives
							// later: directly if the APK is already installed, otherwise only
							// after handleAppChanged reports PACKAGE_ADD for the package installed
							// through the system installer.
							mApkEventCallbackMap.put(packageName, callback);
						}
						if (checkApkPluginInstall(packageName)) { // 检查插件是否已安装
							processInstalledApk(pluginPath, pluginInfo,
									callback);
						} else {
							// 直接安装
							installApp(pluginPath);
						}
					}
				}
			}
		}
	}

	/**
	 * Reads plugin.ini from the installed directory and returns true only when the new version is
	 * strictly higher. Example: installed 2 and new 3 give true, equal versions give false.
	 */
	private boolean checkHtmlPluginVersion(String path, PluginInfo tarInfo) {
		PluginInfo localInfo = mPluginLoader.getHtmlPluginIniInfo(path
				+ "/plugin.ini");
		int localVersion = mPluginLoader.getPluginVersion(localInfo);
		int netVersion = mPluginLoader.getPluginVersion(tarInfo);
		if (localVersion < netVersion) {
			return true;
		}
		return false;
	}

	/** 处理decompressHtml */
	private String processInstallHtml(String pluginPath,
			PluginInfo pluginInfo, PluginEventCallback callback) {
		// Returns the summary's install path on 32768; otherwise the partly written directory is
		// deleted, 32771 is reported with the plugin id, and "" is returned, which is also the
		// result when the installer is null.
		if (mPluginInstaller != null) {
			int installResult = mPluginInstaller.handleInstallPlugin(
					pluginPath, pluginInfo);
			PluginSummary pluginSummary = pluginInfo.getPluginSummary();
			if (installResult == 32768) { // 返回安装地址
				return pluginSummary.getInstallPath();
			} else {
				if (pluginSummary != null
						&& !TextUtils.isEmpty(pluginSummary.getInstallPath())) {
					// 删除所有临时文件,并且返回部分错误码
					FileManager.deleteFileFromPath(pluginSummary
							.getInstallPath());
					noticeEventMessage(1000, 32771, pluginSummary.getId(),
							callback);
				}
			}
		}
		return "";
	}

	/** 插件创建实例和安装 */
	private int installAndCreatePlugin(final String pluginId,
			final PluginInfo pluginInfo, final String pluginPath,
			final String pluginType, final PluginEventCallback callbackList) {
		// Returns 32768 when the plugin was unpacked and created; an unpack failure returns the
		// installer's code after removing the ROM cache, and a failed creation returns 32789 after
		// removing the ROM plugin files. 33024 is returned only when the installer is null.
		if (mPluginInstaller != null) {
			int installResult = mPluginInstaller.handleInstallPlugin(
					pluginPath, pluginInfo);
			if (installResult != 32768) {// 安装错误同时移除临时文件和插件目录
				mPluginInstaller.deleteRomPluginCache(pluginInfo);
				return installResult;
			}
		}
		if (mPluginInstaller != null) { // 创建插件
			PluginContextImpl pluginContext = new PluginContextImpl(mContext,
					mPluginLoader, pluginId);
			Plugin plugin = mPluginInstaller.createPlugin(pluginInfo,
					pluginContext);
			if (plugin != null) { // 创建成功
				// The new plugin is cached in state 1; processStartPlugin later moves it to state
				// 3.
				mPluginLoader.setPluginState(1, plugin);
				mPluginLoader.addPluginCache(plugin);
				return 32768;
			} else {
				// 还原操作删除相关ROM信息
				mPluginInstaller.deleteRomPluginLoader(pluginInfo);
				return 32789;
			}
		}
		return 33024;
	}

	/** 插件启动接口 */
	private void processStartPlugin(String pluginType,
			PluginEventCallback callback) {
		// A plugin that is not cached reports 32786, one already in state 2 or 3 reports 32777,
		// and any other state is started.
		if (mPluginLoader != null) { // 插件启动前必须要判断插件是否缓存
			Plugin plugin = mPluginLoader.getPluginCache(pluginType);
			if (plugin == null) {
				Logging.i(TAG, "processStartPlugin no cache plugin");
				noticeEventMessage(1001, 32786, pluginType, callback);
				return;
			} else if (plugin.getPluginState() == 2
					|| plugin.getPluginState() == 3) { // 判断是不是已经启动
				noticeEventMessage(1001, 32777, pluginType, callback);
			} else {
				// 1.修改状态 2.注册能力 3.更新数据库中的状态
				mPluginLoader.setPluginState(3, plugin);
				// 如果插件为Apk插件,则不进行注册能力,直接更新数据库状态即可
				if (plugin.getIsAPkPlugin()) {
					// APK plugins skip ability registration and only have their cached state
					// updated; host plugins register their abilities first.
					mPluginLoader.updatePluginCache(plugin);
				} else {
					mPluginLoader.updatePluginCache(mPluginInstaller
							.registPluginAbilities(plugin));
				}

				// The callback gets 1001 and 32768 before the registrar notice is posted, both on
				// NoticeHandler's queue in that order.
				noticeEventMessage(1001, 32768, pluginType, callback);

				// arg1 = 1 makes NoticeHandler call notifyPluginEnableChanged.
				mNoticeHandler
						.obtainMessage(MSG_NOTICE_REGISTRAR, 1, 0,
								getNoticeObserver(1001, plugin)).sendToTarget();
			}
		}
	}

	/** 插件停止接口 */
	private void processStopPlugin(String pluginType, PluginEventCallback callback) {
		// Only a plugin in state 3 can be stopped; any other cached state reports 32777 and
		// changes nothing.
		if (mPluginLoader != null) {
			IPlugin plugin = mPluginLoader.getPluginCache(pluginType);
			if (plugin == null) {
				Logging.i(TAG, "processStartPlugin no cache plugin");
				noticeEventMessage(1002, 32786, pluginType, callback);
				return;
			} else if (plugin.getPluginState() != 3) {
				noticeEventMessage(1002, 32777, pluginType, callback);
			} else {// 1.修改状态 2.注销能力 3.通知应用和第三方应用
				// State 4 is set before abilities are unregistered, and host plugins have their
				// abilities removed by the loader.
				mPluginLoader.setPluginState(4, plugin);
				// 如果插件为Apk插件,则不进行注销能力,直接更新数据库状态即可
				if (plugin.getIsAPkPlugin()) {
					mPluginLoader.updatePluginCache(plugin);
				} else {
					mPluginLoader.updatePluginCache(mPluginLoader
							.unRegistPluginAbilities(plugin));
				}

				noticeEventMessage(1002, 32768, pluginType, callback);
				// arg1 = 0 makes NoticeHandler call notiflyPluginDisableChanged.
				mNoticeHandler
						.obtainMessage(MSG_NOTICE_REGISTRAR, 0, 0,
								getNoticeObserver(1002, plugin)).sendToTarget();
			}
		}
	}

	/** 加载所有的插件 */
	private void processLoadPlugins(PluginEventCallback callback) {
		if (mPluginLoader != null) {
			// mLock is held through the whole database scan, so the tryLock readers return
			// defaults until it is released.
			mLock.lock();
			try {
				List<PluginSqlInfo> sqlInfoList = mPluginLoader
						.queryPluginSqlInfo();
				if (sqlInfoList != null && sqlInfoList.size() > 0) {
					for (final PluginSqlInfo sqlInfo : sqlInfoList) {
						final String packageName = sqlInfo.getPackageName();
						// Rows whose package is the host package are loaded from their files;
						// every other row, including one with an empty package name, goes through
						// loadApkPlugin.
						if (!TextUtils.isEmpty(packageName)
								&& packageName
										.equals(CustomConstant.PACKAGE_NAME)) { // 非骨架包插件
							PluginInfo pluginInfo = mPluginLoader
									.loadPluginInfo(sqlInfo);
							loadPluginImpl(sqlInfo, pluginInfo, false, callback);
						} else {
							loadApkPlugin(sqlInfo, callback);
						}
					}
				}
			} finally {
				mLock.unlock();
			}
			// Called after the lock is released; mLoadFinish turns true only after the notices are
			// queued.
			notifyLoadPlugins(callback);
			mLoadFinish = true;
		}
	}

	/** 通知所有插件的加载结果 */
	private void notifyLoadPlugins(PluginEventCallback callback) {
		// Each cached plugin gets a registrar notice with event 1004, as enabled if its state is 3
		// and as disabled otherwise; the callback then receives a single 1004 and 32768 with a
		// null id.
		List<IPlugin> pluginList = mPluginLoader.getAllPlugins();
		if (pluginList != null && pluginList.size() > 0) {
			for (IPlugin plugin : pluginList) {
				Logging.d(TAG,
						"processLoadPlugins plugin type = "
								+ plugin.getPluginId() + " plugin state = "
								+ plugin.getPluginState());
				int state = 0;
				if (plugin.getPluginState() == 3) {
					state = 1;
				}
				// 作为广播任务进行处理
				mNoticeHandler
						.obtainMessage(MSG_NOTICE_REGISTRAR, state, 0,
								getNoticeObserver(1004, plugin)).sendToTarget();
			}
		}
		// 加载所有插件结束
		noticeEventMessage(1004, 32768, null, callback);
	}

	/** 状态机导致同步加载 */
	private int syncProcessLoadPlugin(String pluginType) {
		// Synchronous load waits for mLock, so it never runs alongside a full load. It handles
		// host-package plugins only: a missing record gives 32784, an APK plugin gives 32793, and
		// a missing loader gives 33024.
		if (mPluginLoader != null) {
			mLock.lock();
			try {
				PluginSqlInfo sqlInfo = mPluginLoader
						.queryPluginSqlinfo(pluginType);
				if (sqlInfo == null) {
					return 32784;
				} else {
					final String packageName = sqlInfo.getPackageName();
					if (!TextUtils.isEmpty(packageName)
							&& packageName.equals(CustomConstant.PACKAGE_NAME)) {
						// 非骨架包插件
						PluginInfo pluginInfo = mPluginLoader.loadPluginInfo(sqlInfo);
						// The callback is null, so failure notices inside loadPluginImpl reach
						// nobody and the returned code is the only report.
						return loadPluginImpl(sqlInfo, pluginInfo, false, null);
					} else {
						return 32793;
					}
				}
			} finally {
				mLock.unlock();
			}
		}
		return 33024;
	}

	/** Apk类型插件加载接口 */
	private void loadApkPlugin(final PluginSqlInfo sqlInfo,
			final PluginEventCallback callback) {
		// Packages no longer installed are skipped: getApplicationInfo returns null and nothing is
		// loaded or reported for that row.
		final String packageName = sqlInfo.getPackageName();
		if (getApplicationInfo(packageName) != null) {
			// The remote action plus the package name as a category picks out the plugin service
			// the loader reads.
			Intent apkPluginIntent = new Intent(
					"com.iflytek.framework.action.remote");
			apkPluginIntent.addCategory(packageName);
			mPluginLoader.loadInstalledApkPluginInfo(apkPluginIntent,
					new PluginLoader.onGetApkPluginCallback() {
						@Override
						public void onGetPlugin(PluginInfo pluginInfo) {
							loadPluginImpl(sqlInfo, pluginInfo, true,
									callback);
						}
					});
		}
	}

	/** 加载插件实现 */
	private int loadPluginImpl(PluginSqlInfo sqlInfo, PluginInfo pluginInfo,
			boolean isApk, PluginEventCallback callback) {
		// Each failure reports event 1004 with its code, deletes the database row and, for host
		// plugins only, deletes the plugin file: 32785 for missing info, 32772 for a rejected
		// version, 32789 for failed creation.
		if (pluginInfo == null) {
			noticeEventMessage(1004, 32785, null, callback);
			mPluginLoader.deleteSqlPluginCache(sqlInfo.getPluginId());
			if (!isApk) {
				FileManager.deleteFileFromPath(sqlInfo.getPluginPath());
			}
			return 32785;
		}
		// 核查版本信息
		if (!mPluginLoader.checkPluginVersion(pluginInfo)) {
			noticeEventMessage(1004, 32772, null, callback);
			mPluginLoader.deleteSqlPluginCache(sqlInfo.getPluginId());
			if (!isApk) {
				FileManager.deleteFileFromPath(sqlInfo.getPluginPath());
			}
			return 32772;
		}
		// 检查sql中信息与PluginInfo中是否一致
		if (!mPluginLoader.checkSqlPluginInfo(pluginInfo, sqlInfo)) {
			// 刷新本地库状态
			mPluginLoader.updateSqlPlugin(pluginInfo, sqlInfo.getPluignState());
		}
		// 32768 is also returned when the installer is null, even though no plugin was created.
		if (mPluginInstaller != null) { // 创建Plugin
			Plugin plugin = null;
			if (isApk) {
				plugin = mPluginInstaller.createApkPlugin(pluginInfo);
			} else {
				// 创建服务
				PluginContextImpl pluginContext = new PluginContextImpl(
						mContext, mPluginLoader, sqlInfo.getPluginId());
				plugin = mPluginInstaller.createPlugin(pluginInfo,
						pluginContext);
			}
			if (plugin == null) {
				noticeEventMessage(1004, 32789, "", callback);
				mPluginLoader.deleteSqlPluginCache(sqlInfo.getPluginId());
				if (!isApk) {
					FileManager.deleteFileFromPath(sqlInfo.getPluginPath());
				}
				return 32789;
			}
			// 设置插件状态信息
			int sqlState = sqlInfo.getPluignState();
			mPluginLoader.setPluginState(sqlState, plugin);
			mPluginLoader.addPluginCache(plugin);
			// 如果为运行状态,那么立刻注册能力
			if (sqlState == 3) {
				mPluginInstaller.registPluginAbilities(plugin);
			}
		}
		return 32768;
	}

	/** 插件删除 */
	private void processDeletePlugin(String pluginType,
			PluginEventCallback callback) {
		// The plugin is not cached, so the Html settings are checked: a live Html path means its
		// directory is deleted, the setting cleared and 32768 reported; otherwise 32786.
		if (mPluginLoader != null) {
			IPlugin plugin = mPluginLoader.getPluginCache(pluginType);
			if (plugin == null) {
				// 判断是否为Html插件
				if (!TextUtils.isEmpty(getHtmlLoadPath(pluginType))) {
					// 删除Html插件的安装目录
					String deleteHtmlPath = PluginFileHelper
							.getHtmlInstallPath(pluginType);
					FileManager.deleteFileFromPath(deleteHtmlPath);
					IflySetting.getInstance().setSetting(
							String.valueOf(pluginType), "");
					noticeEventMessage(1003, 32768, pluginType, callback);
					return;
				}
				noticeEventMessage(1003, 32786, pluginType, callback);
				return;
			}
			// An APK plugin is removed only by the system uninstall screen, and the result comes
			// later through processApkDelete with the saved callback.
			if (plugin.getIsAPkPlugin()) {
				if (callback != null) {
					mApkEventCallbackMap.put(plugin.getPluginPackageName(),
							callback);
				}
				unInstallApp(plugin.getPluginPackageName());
			} else {
				// The stop reports its own 1002 events (32777 if not running) before the plugin is
				// set to state 2, removed from cache and database, and 1003 with 32768 is
				// reported.
				processStopPlugin(pluginType, callback);
				// 同时刷新本地缓存数据(状态修改)
				mPluginLoader.setPluginState(2, plugin);
				// 删除本地缓存并且删除数据库记录
				mPluginLoader.deletePluginCache(plugin);
				// 给应用层提供错误码信息
				noticeEventMessage(1003, 32768, pluginType, callback);
			}
		}
	}

	/** 触发关于已安插件接口 */
	private void processInstalledApk(String localPluginPath,
			final PluginInfo pluginInfo, final PluginEventCallback callback) {

		// Not cached yet: the installed package is registered directly. Cached: only a strictly
		// higher version opens the system installer, and anything else reports 32772.
		String localPluginId = pluginInfo.getPluginSummary().getId();
		String localPackageName = pluginInfo.getPluginSummary()
				.getPackageName();
		if (mPluginLoader != null
				&& mPluginLoader.getPluginCache(localPluginId) == null) {
			processAppInstallEvent(localPackageName);
		} else if (mPluginLoader != null
				&& mPluginLoader.getPluginCache(localPluginId) != null) {
			if (!checkInstallVersion(localPluginId, pluginInfo)) {
				Logging.i(TAG,
						"processInstalledApk cache version >= install version");
				noticeEventMessage(1000, 32772, localPluginId, callback);
				return;
			} else {
				installApp(localPluginPath);
			}
		}

	}

	/** 安装Apk */
	public void installApp(String pluginPath) {
		// A null path is ignored; the install outcome is reported only if a PACKAGE_ADD event
		// later arrives for the package.
		if (pluginPath == null) {
			Logging.d(TAG, "installDownloadApp | file path is null");
			return;
		}
		installApplication(mContext, pluginPath);
	}

	/** 安装插件 */
	private void installApplication(Context context, String filePath) {
		if (TextUtils.isEmpty(filePath)) {
			return;
		}
		// ACTION_VIEW with a file URI and the package-archive MIME type opens the system
		// installer; any exception from starting it is ignored and no callback is told.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + filePath),
				"application/vnd.android.package-archive");
		try {
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	/** 卸载插块 */
	public void unInstallApp(String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			Logging.d(TAG, "unInstallApp | packageName is null");
			return;
		}
		try {
			// ACTION_DELETE with a package: URI opens the system uninstall screen; NEW_TASK is
			// needed because mContext is not an Activity.
			Uri packageURI = Uri.parse("package:" + packageName);
			Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
			uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(uninstallIntent);
		} catch (Exception e) {
			Logging.e(TAG, "", e);
		}
	}

	/** 处理应用监听事件 */
	private void processAppInstallEvent(final String packageName) {
		// Nothing happens unless the package exposes a plugin resolve info; the plugin's details
		// are then read through the remote intent.
		if (TextUtils.isEmpty(packageName)) {
			Logging.i(TAG, "processApkInstall packageName is null");
			return;
		}
		if (mPluginLoader != null && mPluginInstaller != null) {
			if (mPluginLoader.queryApkPluginResolveInfo(packageName) != null) {
				if (!TextUtils.isEmpty(packageName)) {
					Intent apkPluginIntent = new Intent(
							"com.iflytek.framework.action.remote");
					apkPluginIntent.addCategory(packageName);
					mPluginLoader.loadInstalledApkPluginInfo(apkPluginIntent,
							new PluginLoader.onGetApkPluginCallback() {
								@Override
								public void onGetPlugin(PluginInfo pluginInfo) {
									Logging.d(TAG, "onGetPlugin");
									// The saved callback, or null if none was saved, receives the
									// result; null plugin info reports 32771 with an empty id.
									PluginEventCallback callback = mApkEventCallbackMap.get(packageName);
									if (pluginInfo == null) {
										noticeEventMessage(1000, 32771, "",
												callback);
										mApkEventCallbackMap
												.remove(packageName);
										return;
									}
									PluginSummary summary = pluginInfo.getPluginSummary();
									if (summary != null) {
										String pluginId = summary.getId(); // 获取安装包插件id
										// 安装应用插件
										installApkImpl(pluginId, pluginInfo,
												callback);
										mApkEventCallbackMap.remove(packageName);
									}
								}
							});
				}
			}
		}
	}

	private void installApkImpl(String pluginId, PluginInfo pluginInfo,
			PluginEventCallback callback) {
		// A rejected version reports 32772, and so does a cached plugin whose version is not
		// strictly lower than the new one; a higher version stops the old plugin first.
		if (!mPluginLoader.checkPluginVersion(pluginInfo)) {
			Logging.i(TAG, "processApkInstall version check error");
			noticeEventMessage(1000, 32772, pluginId, callback);
			return;
		}
		if (mPluginLoader.getPluginCache(pluginId) != null) {
			if (!checkInstallVersion(pluginId, pluginInfo)) {
				Logging.i(TAG,
						"processInstallPlugin cache version > install version");
				noticeEventMessage(1000, 32772, pluginId, callback);
				return;
			} else {
				// 停止插件
				processStopPlugin(pluginId, callback);
			}
		}
		// 创建Apk插件
		Plugin plugin = mPluginInstaller.createApkPlugin(pluginInfo);
		// The new plugin is cached in state 1, reported as installed, then started, which moves it
		// to state 3 and sends event 1001.
		if (plugin != null) {
			// 设置为安装状态
			mPluginLoader.setPluginState(1, plugin);
			mPluginLoader.addPluginCache(plugin);
			// 通知客户端安装结果
			noticeEventMessage(1000, 32768, pluginId, callback);
			// 安装结束后拉起插件
			processStartPlugin(plugin.getPluginId(), callback);
		}
	}

	/** 处理APK插件删除 */
	private void processApkDelete(String packageName) {
		// The host package name is ignored, so only separate APK plugins are removed here.
		if (TextUtils.isEmpty(packageName)
				|| packageName.equals(CustomConstant.PACKAGE_NAME)) {
			Logging.i(TAG,
					"processApkDelete packageName is empty or com.iflytek.cmcc");
		} else {
			if (mPluginLoader != null) {
				List<IPlugin> pluginList = mPluginLoader
						.queryPlugin(packageName);
				if (pluginList != null && pluginList.size() > 0) {
					for (IPlugin plugin : pluginList) {
						// Every plugin of the package gets the same saved callback: a stop, then
						// 1003 with 32768, state 2, removal from cache, and finalizePlugin to
						// release its loaded resources.
						PluginEventCallback callback = mApkEventCallbackMap.get(packageName);
						// 检查插件业务是否已经停止
						processStopPlugin(plugin.getPluginId(), callback);
						// 通知应用删除成功
						noticeEventMessage(1003, 32768,
								plugin.getPluginId(), callback);
						mPluginLoader.setPluginState(2, plugin);
						// 清除本地缓存
						mPluginLoader.deletePluginCache(plugin);
						// 清除Application 与 Resources 缓存
						plugin.finalizePlugin();
					}
					mApkEventCallbackMap.remove(packageName);
				}
			}
		}
	}

	/** 比较版本 */
	private boolean checkInstallVersion(String pluginId, PluginInfo pluginInfo) {
		// True only when the new version is strictly higher than the cached one. Example: cached 5
		// and new 6 give true, 5 and 5 give false.
		int sqlVersion = mPluginLoader.getCachePluginVersion(pluginId);
		int installVersion = mPluginLoader.getPluginVersion(pluginInfo);
		if (sqlVersion < installVersion) {
			return true;
		}
		return false;
	}

	/**
	 * 检查本地是否安装此插件
	 * 
	 * @param packageName
	 *            包名称
	 */
	private boolean checkApkPluginInstall(String packageName) {
		// Scans the services that answer the plugin query and matches serviceInfo.packageName; a
		// missing loader, no match or an empty name gives false.
		if (mPluginLoader != null) {
			List<ResolveInfo> resolveInfo = mPluginLoader
					.queryApkPluginResolveInfo();
			if (resolveInfo != null && resolveInfo.size() > 0) {
				for (ResolveInfo info : resolveInfo) {
					String packageName1 = info.serviceInfo.packageName;
					if (!TextUtils.isEmpty(packageName)
							&& packageName.equals(packageName1)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/** 获取相关联的AppliactionInfo */
	private ApplicationInfo getApplicationInfo(String packageName) {
		// PackageManager.getApplicationInfo throws NameNotFoundException for a package that is not
		// installed; it is caught and null is returned.
		if (packageName == null) { // 插件没有apk
			DebugLog.d(TAG, "packageName is null");
			return null;
		}
		ApplicationInfo applicationInfo = null;
		PackageManager packageManager = mContext.getPackageManager();
		if (packageManager != null) {
			try {
				applicationInfo = packageManager.getApplicationInfo(
						packageName, 0);
			} catch (Exception e) {
				DebugLog.e(TAG, "getApplicationInfo()", e);
			}
		}
		return applicationInfo;
	}

	/** 网络更新插件 */
	private void processNetCheck(List<Integer> typeList,
			PluginNetUpdateListener listener) {
	}

	/** 插件消息实体 */
	@SuppressWarnings("unused")
	private class PluginMessage {
		/**
		 * Each message type fills only the fields its handler case reads; for example, deletes use
		 * pluginTypeList and callback, and APK events use packageName.
		 */
		List<String> pluginTypeList;
		PluginEventCallback callback;
		String pluginPath;
		PluginNetUpdateListener listener;
		String packageName;
		Intent apkPluginIntent;
	}

	/** 事件通知实体 */
	private class EventMessage {
		/**
		 * Built by noticeEventMessage; event also serves as msg.what.
		 */
		int event;
		int errorCode;
		String pluginId;
		PluginEventCallback callback;
	}

	/** 通知消息实体 */
	private class NoticeObserver {
		/**
		 * The enable or disable choice is not stored here; it travels in msg.arg1.
		 */
		int event;
		IPlugin plugin;
	}

	/** 通知应用监听 */
	private class NoticeHandler extends Handler {
		/**
		 * Messages are dropped once the manager has been collected.
		 */
		private WeakReference<PluginManagerImpl> mPReference;

		NoticeHandler(PluginManagerImpl manager) {
			mPReference = new WeakReference<PluginManagerImpl>(manager);
		}

		@Override
		public void handleMessage(Message msg) {
			if (mPReference.get() == null) {
				return;
			}
			switch (msg.what) {
			// Codes 1000 to 1004 go to the callback as pluginId, event and errorCode.
			case 1000:
			case 1001:
			case 1002:
			case 1003:
			case 1004:
				// 发送给应用的消息
				if (msg.obj instanceof EventMessage) {
					EventMessage eventMessage = (EventMessage) msg.obj;
					PluginEventCallback callback = eventMessage.callback;
					if (callback != null) {
						callback.onPluginEventChange(eventMessage.pluginId,
								eventMessage.event, eventMessage.errorCode);
					}
				}
				break;
			case MSG_NOTICE_REGISTRAR: // 发送给第三方应用
				if (msg.obj instanceof NoticeObserver) {
					Logging.d(TAG, "MSG_NOTICE_REGISTRAR plugin state = "
							+ msg.arg1);
					NoticeObserver notice = (NoticeObserver) msg.obj;
					int state = msg.arg1;
					if (mPluginRegister != null) {
						// arg1 equal to 1 reports the plugin as enabled, and any other value
						// reports it as disabled.
						if (state == 1) {
							mPluginRegister.notifyPluginEnableChanged(
									notice.plugin.getPluginId(), notice.plugin,
									notice.event);
						} else {
							mPluginRegister.notiflyPluginDisableChanged(
									notice.plugin.getPluginId(), notice.plugin,
									notice.event);
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}
}
