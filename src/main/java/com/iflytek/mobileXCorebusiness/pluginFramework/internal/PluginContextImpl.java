/*
 * Gives each loaded plugin its view of the host: the Android context, an environment adapter,
 * per-plugin settings stores, resource lookup, a launcher that shows fragments in
 * PluginManagerActivity, plugin-state observer registration and access to other plugins'
 * abilities. It is built with a context, the PluginLoader and the plugin id. Observer calls go to
 * the PluginRegisterImpl singleton, and ability lookups go to the loader. The environment,
 * launcher and settings objects are created on first request and cached in fields, so repeated
 * calls return the same instances. The plugin id prefixes every settings store name, which keeps
 * one plugin's stores apart from another's.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.internal;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.iflytek.mobileXCorebusiness.base.environment.Environment;
import com.iflytek.mobileXCorebusiness.base.environment.IEnvironment;
import com.iflytek.mobileXCorebusiness.base.log.IDebugLog;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IPluginRegistManager;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.PluginStateObserver;
import com.iflytek.mobileXCorebusiness.pluginFramework.plugin.ILauncher;
import com.iflytek.mobileXCorebusiness.pluginFramework.plugin.IPluginAbility;
import com.iflytek.mobileXCorebusiness.pluginFramework.plugin.IPluginContext;
import com.iflytek.mobileXCorebusiness.pluginFramework.settings.ISettings;
import com.iflytek.mobileXCorebusiness.pluginFramework.settings.SettingsFactory;
import com.iflytek.mobileXCorebusiness.pluginFramework.ui.PluginManagerActivity;

import java.util.HashMap;
import java.util.Map;

final class PluginContextImpl implements IPluginContext,IPluginRegistManager{
	
	private Context mContext;
	private IEnvironment mEnvironment;
	/**
	 * Cache of settings wrappers, keyed by the caller's name without the plugin-id prefix; nothing
	 * removes entries, so each name keeps one wrapper for this context's lifetime.
	 */
	private Map<String, ISettings> mSettings = new HashMap<String, ISettings>();
	private IDebugLog mDebugLog;
	private ILauncher mLauncher;
	
	private PluginRegisterImpl mPluginRegister;
	
	private PluginLoader mPluginLoader;    //插件接口用
	
	private String mPluginId;
	
	/**
	 * The register singleton is fetched once here. The loader may be null, in which case
	 * getPluginAbility returns null.
	 */
	protected PluginContextImpl(Context context,PluginLoader loader,String pluginId) {
		mContext = context;
		mPluginRegister = PluginRegisterImpl.getInstance();
		mPluginLoader = loader;
		mPluginId = pluginId;
	}
	
	@Override
	public Context getContext() {
		return this.mContext;
	}

	@Override
	public IEnvironment getEnviroment() {
		if(null==mEnvironment){
			// Created on the first call and then reused; the adapter itself reads most values from
			// Environment on every call rather than caching them.
			mEnvironment = new EnvironmentAdapter(mContext);
		}
		return mEnvironment;
	}

	@Override
	public ISettings getSettings(String settingName) {
		// A name seen before returns its cached wrapper; otherwise a wrapper is built over a store
		// named plugin id + setting name, e.g. plugin "p1" asking for "cfg" gets the store
		// "p1cfg", and a second "cfg" call returns the same object.
		if(mSettings.containsKey(settingName)){
			return mSettings.get(settingName);
		}
		ISettings settings =new SettingAdapter(mContext, mPluginId+settingName);
		mSettings.put(settingName, settings);
		return settings;
	}

	@Override
	public IDebugLog getDebugLog() {
		return null;
	}

	@Override
	public int getResourceId(String resourceType, String resourceName) {
		// Looks the name up among the host package's resources; Resources.getIdentifier returns 0
		// when no such resource exists.
		return mContext.getResources().getIdentifier(resourceName, resourceType, mContext.getPackageName());
	}

	@Override
	public ILauncher getLauncher() {
		if(null==mLauncher){
			mLauncher = new launcherImpl();
		}		
		return mLauncher;
	}
	
	/**
	 * Launcher handed to plugins; it passes the fragment to PluginManagerActivity through a static
	 * attach call and then starts that activity.
	 */
	private final class launcherImpl implements ILauncher{
		
		public launcherImpl() {
		}

		@Override
		public void showInHome(Context locateContext, Fragment newFragment) {
			// Locks on the class object rather than the instance, so calls through any launcher
			// instance run one at a time and the fragment attached just before the start intent is
			// not swapped by another call in between.
			synchronized (launcherImpl.class) {
				PluginManagerActivity.attachFragment(newFragment);
				Intent ii = new Intent(locateContext, PluginManagerActivity.class);
				ii.putExtra("from_where", 25);
				// NEW_TASK lets a non-Activity context start the activity; SINGLE_TOP with
				// CLEAR_TOP reuses an existing PluginManagerActivity in the task, clearing
				// activities above it, instead of stacking a new one.
				ii.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				locateContext.startActivity(ii);
			}			
		}

	}
	
	/**
	 * Answers environment queries by forwarding to Environment, some through its per-context
	 * instance and app config, others through static helpers; density comes straight from the
	 * context's display metrics.
	 */
	private final class EnvironmentAdapter implements IEnvironment{

		private Context mContext;
		
		public EnvironmentAdapter(Context context) {
			mContext = context;
		}

		@Override
		public String getOSName() {
			return Environment.getInstance(mContext).getAppConfig().getOSID();
		}

		@Override
		public int getOSVersionCode() {
			return Environment.getOSVersionCode();
		}

		@Override
		public String getOSVersionName() {
			return Environment.getOSVersionName();
		}

		@Override
		public String getAppId() {
			return Environment.getInstance(mContext).getAppConfig().getBlcAid();
		}

		@Override
		public String getMyPackageName() {
			return mContext.getPackageName();
		}

		@Override
		public int getMyVersionCode() {
			return Environment.getMyVersionCode(mContext);
		}

		@Override
		public String getMyVersionName() {
			return Environment.getMyVersionName(mContext);
		}

		@Override
		public String getPhoneModel() {
			return Environment.getPhoneModel();
		}

		@Override
		public String getResolution() {
			// Joins width and height with an asterisk, e.g. a 1080 by 1920 screen gives
			// "1080*1920".
			return getScreenWidth()+"*"+getScreenHeight();
		}

		@Override
		public int getScreenWidth() {
			return Environment.getScreenWidth(mContext);
		}

		@Override
		public int getScreenHeight() {
			return Environment.getScreenHeight(mContext);
		}

		@Override
		public float getDensity() {
			return mContext.getResources().getDisplayMetrics().density;
		}

		@Override
		public boolean isExternalStorageAvailable() {
			return Environment.isExternalStorageAvailable();
		}

		@Override
		public long getRomAvailableSize() {
			return Environment.getRomAvailableSize();
		}

		@Override
		public boolean isNetworkAvailable() {
			return Environment.getInstance(mContext).isNetworkAvailable();
		}

		@Override
		public boolean isWifi() {
			return Environment.isWifi(mContext);
		}

		@Override
		public String getAPN() {
			return Environment.getInstance(mContext).getAppConfig().getApnType().toString();
		}

		@Override
		public String getNetworkTypeName() {
			return Environment.getNetworkTypeName(mContext);
		}

		@Override
		public String getIMEI() {
			return Environment.getInstance(mContext).getAppConfig().getIMEI();
		}

		@Override
		public String getIMSI() {
			return Environment.getInstance(mContext).getAppConfig().getIMSI();
		}

		@Override
		public String getUserAgent() {
			return Environment.getInstance(mContext).getAppConfig().getUserAgent();
		}

		@Override
		public String getDownloadChannelId() {
			return Environment.getInstance(mContext).getAppConfig().getDownloadFromId();
		}

		@Override
		public String getDownloadChannelName() {
			return Environment.getInstance(mContext).getAppConfig().getDownloadFromId();
		}

		@Override
		public String getUID() {
			return Environment.getInstance(mContext).getAppConfig().getUid();
		}

		@Override
		public String getAuthToken() {
			return null;
		}

		@Override
		public String getGrayControl(String actiontype) {
			return "";
		}
		
	}

	/**
	 * Delegates to the shared register and returns its result; false without registering when the
	 * register reference is null.
	 */
	@Override
	public boolean registPluginStateObserver(String pluginID, PluginStateObserver observer) {
		if(null!=mPluginRegister)
			return mPluginRegister.registPluginStateObserver(pluginID, observer);
		return false;
	}
	
	@Override
	public boolean unRegistPluginStateObserver(String pluginID, PluginStateObserver observer) {
		if(null!=mPluginRegister)
			return mPluginRegister.unRegistPluginStateObserver(pluginID, observer);
		return false;
	}

	/**
	 * Wraps the store made by SettingsFactory for the prefixed name and forwards every call
	 * unchanged, so all reads and writes through one wrapper hit that single store.
	 */
	private class SettingAdapter implements ISettings{

		private ISettings mSettings;
		
		public SettingAdapter(Context context,String name) {
			mSettings = SettingsFactory.newInstance(context, name);
		}
		
		@Override
		public void setSetting(String key, int value) {
			mSettings.setSetting(key, value);
		}

		@Override
		public void setSetting(String key, float value) {
			mSettings.setSetting(key, value);
		}

		@Override
		public void setSetting(String key, long value) {
			mSettings.setSetting(key, value);
		}

		@Override
		public void setSetting(String key, boolean value) {
			mSettings.setSetting(key, value);
		}

		@Override
		public void setSetting(String key, String value) {
			mSettings.setSetting(key, value);
		}

		@Override
		public int getInt(String key) {
			return mSettings.getInt(key);
		}

		@Override
		public int getInt(String key, int defaultValue) {
			return mSettings.getInt(key, defaultValue);
		}

		@Override
		public float getFloat(String key) {
			return mSettings.getFloat(key);
		}

		@Override
		public float getFloat(String key, float defaultValue) {
			return mSettings.getFloat(key, defaultValue);
		}

		@Override
		public long getLong(String key) {
			return mSettings.getLong(key);
		}

		@Override
		public long getLong(String key, long defaultValue) {
			return mSettings.getLong(key, defaultValue);
		}

		@Override
		public boolean getBoolean(String key) {
			return mSettings.getBoolean(key);
		}

		@Override
		public boolean getBoolean(String key, boolean defaultValue) {
			return mSettings.getBoolean(key, defaultValue);
		}

		@Override
		public String getString(String key) {
			return mSettings.getString(key);
		}

		@Override
		public String getString(String key, String defaultValue) {
			return mSettings.getString(key, defaultValue);
		}

		@Override
		public void saveObject(String key, Object data) {
			mSettings.saveObject(key, data);
		}

		@Override
		public Object readObject(String key) {
			return mSettings.readObject(key);
		}

		@Override
		public void clearObject(String key) {
			mSettings.clearObject(key);
		}

		@Override
		public boolean isSetted(String key) {
			return mSettings.isSetted(key);
		}

		@Override
		public void removeSetting(String key) {
			mSettings.removeSetting(key);
		}
		
	}

	/**
	 * Asks the loader for another plugin's ability by id and class; null when this context was
	 * built without a loader.
	 */
	@Override
	public IPluginAbility getPluginAbility(String pluginId,Class clazz) {
		if(null!=mPluginLoader)
			return mPluginLoader.getPluginAbility(pluginId,clazz);
		return null;
	}

}
