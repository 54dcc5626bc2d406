/*
 * Installs plugin packages by unzipping them and builds Plugin objects in three ways: jar/dex
 * plugins loaded through a per-plugin DexClassLoader, basic plugins loaded from the host's own
 * class path, and APK plugins wrapped in an ApkPluginBundle. mPluginClassLoaderHashMap holds one
 * loader per plugin id. createPlugin fills that map, and the delete methods and
 * removeClassLoaderCache remove entries from it. For dex plugins the order is handleInstallPlugin,
 * then createPlugin, which stores the loader on the Plugin, then registPluginAbilities, which
 * needs that stored loader to instantiate abilities. Install and delete results are reported as
 * int codes.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.internal;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.mobileXCorebusiness.base.environment.Environment;
import com.iflytek.mobileXCorebusiness.base.log.Logging;
import com.iflytek.mobileXCorebusiness.base.utils.FileManager;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginInfo;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginInterface;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginKind;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginSummary;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IBusinessPluginAbility;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IPlugin;
import com.iflytek.mobileXCorebusiness.pluginFramework.plugin.AbsPluginBundle;
import com.iflytek.mobileXCorebusiness.pluginFramework.plugin.IPluginAbility;
import com.iflytek.mobileXCorebusiness.pluginFramework.plugin.IPluginContext;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class PluginInstaller {

	private static final String TAG = "PluginInstaller";
	private Context mContext;
	/**
	 * Keyed by plugin id. A cached loader is reused whatever dex path is passed later, so an entry
	 * must be removed before a new package for the same id can be loaded.
	 */
	private HashMap<String, DexClassLoader> mPluginClassLoaderHashMap;
	/**
	 * Used by createPlugin to compare versions; when it is null no loader is built and
	 * createPlugin returns null.
	 */
	private PluginPool mPluginPool;
	
	protected PluginInstaller(Context context, PluginPool pluginPool) {
		mContext = context;
		mPluginClassLoaderHashMap = new HashMap<String, DexClassLoader>();
		mPluginPool = pluginPool;
	}
	
	/**
	 * 将安装包zip解压到插件的安装目录
	 * @param path 安装包路径
	 * @param info 插件具体信息
	 */
	protected int handleInstallPlugin(String path, PluginInfo info){
		// Rejects an empty path or a null info before any storage is touched.
		if(TextUtils.isEmpty(path) || info == null){
			Logging.i(TAG, "handleInstallPlugin path or info is empty");
			return 32769;
		}
		try{
			PluginSummary summary = info.getPluginSummary();
			// A null summary returns the same code as the final return, without unzipping
			// anything.
			if(summary == null){
				return 32768;
			}
			String pluginId = summary.getId();  //插件id
			if(TextUtils.isEmpty(pluginId)){
				Logging.i(TAG, "handleInstallPlugin pluginId is empty");
				return 32771;
			}
			String installPath = summary.getInstallPath();
			if(TextUtils.isEmpty(installPath)){
				Logging.i(TAG, "handleInstallPlugin installPath is empty");
				return 32771;
			}
			// External storage is checked before the package file itself.
			if(!Environment.isExternalStorageAvailable()){
				Logging.i(TAG, "handleInstallPlugin no sdcard");
				return 32773;
			}
			if(!FileManager.checkFileExist(path)){
				Logging.i(TAG, "handleInstallPlugin file not exist");
				return 32774;
			}
			// Extracts the package into the summary's install path. Any exception thrown from the
			// summary getters or FileManager is mapped to 33024.
			if(!FileManager.unZip(path, installPath)){
				Logging.i(TAG, "handleInstallPlugin unzip error");
				return 32775;
			}
		}catch(Exception exp){
			Logging.e(TAG, "", exp);
			return 33024;
		}
		return 32768;
	}
	
	/**
	 * 根据安装目录，建立Plugin对象
	 */
	protected Plugin createPlugin(PluginInfo info, IPluginContext context){
		if(info == null){
			Logging.i(TAG, "createPlugin plugininfo is null");
			return null;
		}
		
		Plugin plugin = null;
		PluginInterface pluginInterface = info.getPluginInterface();
		PluginSummary summary = info.getPluginSummary();
		String installPath = summary.getInstallPath();
		int isAPK = summary.getIsApk();
		int installedVersion = summary.getVersion();
		String installedPluginId = summary.getId();
		
		try {
			// Only isAPK == 0 is handled here; any other value falls through to the final null.
			if(isAPK == 0){//非APK插件
				if(!TextUtils.isEmpty(installPath)){
					//先获取dex文件路径
					String path = PluginFileHelper.getJarDexPath(installPath);
					if(TextUtils.isEmpty(path)){
						return null;
					}
					
					// The app-private "dex" directory (mode 0, private) serves as the optimized
					// output directory for the DexClassLoader.
					File dexFile = mContext.getDir("dex", 0);
					String dexOutputDir = dexFile.getAbsolutePath();
					DexClassLoader classLoader = null;
					if(mPluginPool != null){
						// When the pool's recorded deleted version differs from the installed one,
						// the cached loader and its optimized dex file are dropped so a fresh
						// loader is built. For example, deleted 3 and installed 4 clears the
						// cache, while 4 and 4 reuses it.
						if(mPluginPool.getDeletedPluginVersion(installedPluginId) != installedVersion){
							//删除此插件缓存的classloader和dex文件
							removeClassLoaderCache(summary.getId(), dexOutputDir);
						}
						classLoader = getPluginClassLoader(summary.getId(), path, dexOutputDir);
					}
					if(classLoader != null && pluginInterface != null){
						String classPath = pluginInterface.getBundleClassPath();
						// The bundle class named by the interface is loaded through the plugin's
						// own loader. A class that is not an AbsPluginBundle throws
						// ClassCastException, which is caught below and yields null.
						AbsPluginBundle absPluginBundle = (AbsPluginBundle)classLoader.loadClass(classPath).newInstance();
						
						plugin = new Plugin(System.currentTimeMillis());
						plugin.setPluginBundle(absPluginBundle);
						if(absPluginBundle != null){
							absPluginBundle.init(info.getPluginResource(), context);
						}
						plugin.setPluginInfo(info);
						// Keeping the loader on the plugin lets registPluginAbilities load ability
						// classes from the same dex later.
						plugin.setPluginLoader(classLoader);
						return plugin;
					}
				}
			}
		} catch (Exception e) {
			Logging.e(TAG, "", e);
		}
		return null;
	}
	
	/**
	 * 说明是基础插件，可以直接load到内存，不需要解压release包
	 */
	protected Plugin createBasicPlugin(PluginInfo info, IPluginContext context){
		if(info == null){
			Logging.i(TAG, "createBusinessPlugin plugininfo is null");
			return null;
		}
		
		Plugin plugin = null;
		PluginInterface pluginInterface = info.getPluginInterface();
		String kind = info.getPluginSummary().getKind();
		// Only summaries whose kind equals the string form of PluginKind.basic are built here.
		if(TextUtils.isEmpty(kind) || !kind.equals(PluginKind.basic.toString())){
			return null;
		}
		try {
			String classPath = pluginInterface.getBundleClassPath();
			// Class.forName resolves through the host class loader, so the bundle class must
			// already be part of the app.
			AbsPluginBundle absPluginBundle = (AbsPluginBundle)Class.forName(classPath).newInstance();
			
			plugin = new Plugin(System.currentTimeMillis());
			plugin.setPluginBundle(absPluginBundle);
			if(absPluginBundle != null){
				absPluginBundle.init(info.getPluginResource(), context);
			}
			plugin.setPluginInfo(info);
			
			List<String> abilityClassPaths = pluginInterface.getPluginAbilityClassPaths();
			if(abilityClassPaths != null && abilityClassPaths.size() > 0){
				// Only the first ability class path is used, cast to IBusinessPluginAbility. Any
				// failure makes the whole method return null.
				Class businessAbilityClass = Class.forName(abilityClassPaths.get(0));
				List<IPluginAbility> ablityList = new ArrayList<IPluginAbility>();
				IBusinessPluginAbility businessAblity = (IBusinessPluginAbility)businessAbilityClass.newInstance();
				ablityList.add(businessAblity);
				
				plugin.setPluginAbilities(ablityList);
			}
		} catch (Exception e) {
			Logging.e(TAG, "", e);
			return null;
		}
		return plugin;
	}
	
	/**
	 * 实例化插件所有能力
	 */
	protected IPlugin registPluginAbilities(Plugin plugin){
		if(plugin == null || plugin.getPluginInfo() == null){
			Logging.i(TAG, "registPluginAbilities plugin is null");
			return null;
		}
		PluginInterface pluginInterface = plugin.getPluginInfo().getPluginInterface();
		if(pluginInterface == null){
			Logging.i(TAG, "registPluginAbilities interface is null");
			return null;
		}
		PluginSummary summary = plugin.getPluginInfo().getPluginSummary();
		String installPath = summary.getInstallPath();
		int isAPK = summary.getIsApk();
		try {
			if(isAPK == 0){//非APK插件
				if(!TextUtils.isEmpty(installPath)){
					String path = PluginFileHelper.getJarDexPath(installPath);
					if(TextUtils.isEmpty(path)){
						return null;
					}
					// If createPlugin stored no loader, no abilities are loaded but the plugin is
					// still returned.
					if(plugin.getPluginLoader() != null){
						List<String> abilityClassPaths = pluginInterface.getPluginAbilityClassPaths();
						List<IPluginAbility> abilityList = new ArrayList<IPluginAbility>();
						if(abilityClassPaths != null && abilityClassPaths.size() > 0){
							for(String abilityClassPath : abilityClassPaths){
								// Each listed class is instantiated through the plugin's loader.
								// One failure discards all of them and returns null.
								IPluginAbility ability = (IPluginAbility)plugin.getPluginLoader().
										loadClass(abilityClassPath).newInstance();
								if(ability != null){
									abilityList.add(ability);
								}
							}
						}
						// An empty result leaves any abilities already set on the plugin
						// unchanged.
						if(abilityList.size() > 0){
							plugin.setPluginAbilities(abilityList);
						}
					}
				}
			}
		} catch (Exception e) {
			Logging.e(TAG, "", e);
			return null;
		}
		return plugin;
	}
	
	/**
	 * apk插件类
	 */
	protected Plugin createApkPlugin(PluginInfo info){
		if(info == null){
			Logging.i(TAG, "createApkPlugin plugininfo is null");
			return null;
		}
		Plugin plugin = null;
		PluginSummary summary = info.getPluginSummary();
		int isApk = summary.getIsApk();
		// Only isApk == 1 produces a plugin; every other value returns null.
		if(isApk == 1){
			//APK插件不从插件包加载bundle，使用ApkPluginBundle
			plugin = new Plugin(System.currentTimeMillis());
			ApkPluginBundle bundle = new ApkPluginBundle();
			plugin.setPluginBundle(bundle);
			
			plugin.setPluginInfo(info);
		}
		return plugin;
	}
	
	/**
	 * 删除安装包zip，删除插件子目录下的所有文件
	 * @param path 安装包路径
	 * @param info  info
	 */
	protected int deleteInstallPlugin(String path, PluginInfo info){
		if(TextUtils.isEmpty(path) || info == null){
			Logging.i(TAG, "deleteInstallPlugin info or path is empty");
			return 32776;
		}
		// Deletes the package zip first, then the install directory and the cached loader. The
		// result code is the same whatever the deletions do.
		FileManager.deleteFileFromPath(path);
		PluginSummary summary = info.getPluginSummary();
		if(summary != null && !TextUtils.isEmpty(summary.getInstallPath())){
			FileManager.deleteFileFromPath(summary.getInstallPath());
			if(mPluginClassLoaderHashMap.containsKey(summary.getId())){
				mPluginClassLoaderHashMap.remove(summary.getId());
			}
		}
		return 32768;
	}
	
	/**
	 * 删除Rom插件的安装目录
	 */
	protected int deleteRomPluginCache(PluginInfo info){
		// Unlike deleteInstallPlugin, this removes no package zip, only the install directory and
		// the loader entry.
		PluginSummary summary = info.getPluginSummary();
		if(summary != null && !TextUtils.isEmpty(summary.getInstallPath())){
			FileManager.deleteFileFromPath(summary.getInstallPath());
			if(mPluginClassLoaderHashMap.containsKey(summary.getId())){
				mPluginClassLoaderHashMap.remove(summary.getId());
			}
		}
		return 32768;
	}
	
	/**
	 * 删除Rom插件的内存loader
	 */
	protected int deleteRomPluginLoader(PluginInfo info){
		PluginSummary summary = info.getPluginSummary();
		// The loader entry is removed only when an install path is set; no files are deleted.
		if(summary != null && !TextUtils.isEmpty(summary.getInstallPath())){
			if(mPluginClassLoaderHashMap.containsKey(summary.getId())){
				mPluginClassLoaderHashMap.remove(summary.getId());
			}
		}
		return 32768;
	}
	
	/**
	 * 获取插件ClassLoader
	 * @param pluginId 插件id
	 * @param path 加载路径
	 * @param dexOutputDir dex文件优化目录
	 */
	private DexClassLoader getPluginClassLoader(String pluginId, String path, String dexOutputDir){
		DexClassLoader classLoader = null;
		// A hit returns the cached loader even if path differs from the one it was built with.
		if(mPluginClassLoaderHashMap.containsKey(pluginId)){
			classLoader = mPluginClassLoaderHashMap.get(pluginId);
		}else{
			// The parent is the app's class loader and no native library path is given.
			classLoader = new DexClassLoader(path, dexOutputDir,null, mContext.getClassLoader());
			mPluginClassLoaderHashMap.put(pluginId, classLoader);
		}
		return classLoader;
	}
	
	private void removeClassLoaderCache(String pluginId, String dexOutputDir){
		// The optimized dex file is deleted only when a loader was cached. Its name comes from the
		// id, so id "abc" gives dexOutputDir/abc.dex.
		if(mPluginClassLoaderHashMap.containsKey(pluginId)){
			mPluginClassLoaderHashMap.remove(pluginId);
			if(!TextUtils.isEmpty(dexOutputDir)){
				String dexPath = dexOutputDir + File.separator + pluginId + ".dex";
				FileManager.deleteFileFromPath(dexPath);
			}
		}
	}
}
