/*
 * Loads plugin descriptions and keeps the in-memory plugin pool and the plugin database in step.
 * Ini data from a zip file, the assets, a cached plugin path, an html plugin's ini path or a bound
 * remote APK service all goes through parseIniFile, which turns the SUMMARY, INTERFACE and
 * RESOURCE sections into one PluginInfo. Query methods filter the pool's cached list by package
 * name, APK flag or state. Add, delete and update calls write the pool first and then the
 * database. APK plugins are reached asynchronously by binding a service and answering through the
 * two callback interfaces, and the binding is released once the answer is given.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.iflytek.mobileXCorebusiness.base.log.Logging;
import com.iflytek.mobileXCorebusiness.base.utils.CommonUtil;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginInfo;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginInterface;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginKind;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginResource;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginSqlInfo;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginSummary;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IPlugin;
import com.iflytek.mobileXCorebusiness.pluginFramework.parser.IniParser;
import com.iflytek.mobileXCorebusiness.pluginFramework.parser.PluginInterfaceParser;
import com.iflytek.mobileXCorebusiness.pluginFramework.parser.PluginResourceParser;
import com.iflytek.mobileXCorebusiness.pluginFramework.parser.PluginSummaryParser;
import com.iflytek.mobileXCorebusiness.pluginFramework.plugin.AbsPluginBundle;
import com.iflytek.mobileXCorebusiness.pluginFramework.plugin.IPluginAbility;
import com.iflytek.mobilex_coreframework.IRemotePlugin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Bridges the plugin pool, the plugin database and the ini parsers for zip, asset, html and
 * installed APK plugins. Each bind call replaces mServiceConnection; each binding's callback
 * unbinds its own connection through unbindApkPlugin.
 */
final class PluginLoader {
    private static final String TAG = "PluginLoader";
    private Context mContext = null;
    private PackageManager mPackageManager = null;
    private PluginSummaryParser mSummaryParser = null;
    private PluginInterfaceParser mInterfaceParser = null;
    /**
     * Not built in the constructor: parseIniFile creates a new one for each RESOURCE section it
     * parses, because the parser needs the plugin id taken from the SUMMARY section.
     */
    private PluginResourceParser mResourceParser = null;
    private PluginPool mPluginPool = null;
    private PluginDatabase mPluginDatabase = null;
    private ServiceConnection mServiceConnection = null;

    protected PluginLoader(Context context, PluginPool pluginPool) {
        mContext = context;
        mPluginPool = pluginPool;
        // Each loader opens its own PluginDatabase on the given context, so the database calls
        // below never see a null database unless it is reset elsewhere.
        mPluginDatabase = new PluginDatabase(context);
        mSummaryParser = new PluginSummaryParser();
        mInterfaceParser = new PluginInterfaceParser();
        mPackageManager = mContext.getPackageManager();
    }

    /**
     * Returns null when the zip check fails, when the ini stream cannot be opened or parsed, or
     * when the ini has no sections. The stream is closed in every case.
     */
    protected PluginInfo loadZipPluginInfo(String zipFileName) {
        PluginInfo pluginInfo = null;
        if (!PluginFileHelper.checkZipPluginFile(zipFileName)) {
            Logging.i(TAG, "loadZipPluginInfo | zip file not legal");
            return pluginInfo;
        }

        InputStream stream = null;
        try {
            stream = PluginFileHelper.getZipPluginIniFile(zipFileName);
            pluginInfo = parseIniFile(stream);
        } catch (Exception e) {
            Logging.e(TAG, "", e);
        } finally {
            closeStream(stream);
        }
        return pluginInfo;
    }

    /**
     * An empty or null file name is reported as unsigned without calling the signature check.
     */
    protected boolean checkZipSign(String zipFileName) {
        boolean bRet = false;
        if (!TextUtils.isEmpty(zipFileName)) {
            bRet = PluginSignCheck.checkJarSign(mContext, zipFileName);
        }
        return bRet;
    }

    /**
     * Returns the pool's own list, or null when there is no pool. Callers should treat the result
     * as shared, not as a private copy.
     */
    protected List<IPlugin> getAllPlugins() {
        List<IPlugin> listPlugins = null;
        if (null != mPluginPool) {
            listPlugins = mPluginPool.getPluginCache();
        }
        return listPlugins;
    }

    /**
     * The new state is stored before the matching lifecycle callback runs, so the callback already
     * sees it. Values other than 1 to 4 are stored without any callback, and a plugin without a
     * bundle is left untouched.
     */
    protected void setPluginState(int state, IPlugin plugin) {
        if (null == plugin) {

            return;
        }
        AbsPluginBundle bundle = plugin.getPluginBundle();
        if (null != bundle) {
            bundle.setPluginState(state);
            switch (state) {
                case 1: // install
                    bundle.onPluginInstall();
                    break;

                case 2: // uninstall
                    bundle.onPluginUnInstall();
                    break;

                case 3: // start
                    bundle.onPluginStart();
                    break;

                case 4: // stop
                    bundle.onPluginStop();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Does nothing when the binding was never reported as connected. Any exception from
     * unbindService, such as the one thrown for a connection that is not registered, is logged
     * instead of propagated.
     */
    protected void unbindApkPlugin(ServiceConnection connection, boolean isBind) {
        try {
            if (null != connection && isBind) {
                mContext.unbindService(connection);
            }
        } catch (Exception e) {
            Logging.e(TAG, "", e);
        }
    }

    /**
     * The callback fires later on the main thread once the service connects; the method itself
     * returns as soon as bindService is called.
     */
    protected void loadInstalledApkPluginInfo(Intent serviceIntent,
                                              onGetApkPluginCallback callback) {
        mServiceConnection = new ServiceConnection() {
            // Tracks whether this particular connection is live, so that only a connected binding
            // is passed on to unbindApkPlugin.
            boolean apkBind = false;

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Logging.d(TAG, "onServiceDisconnected");
                apkBind = false;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Logging.d(TAG, "onServiceConnected");
                apkBind = true;
                IRemotePlugin remotePlugin = IRemotePlugin.Stub
                        .asInterface(service);
                if (remotePlugin != null) {
                    PluginInfo pluginInfo;
                    if (callback != null) {
                        try {
                            // The remote plugin returns its ini content, which PluginFileHelper
                            // turns into a stream for the shared ini parser.
                            pluginInfo = parseIniFile(PluginFileHelper
                                    .parsePluginInfo(remotePlugin
                                            .getPluginInfo()));
                            // If parsing yields null, this call throws on the null info; the catch
                            // below then reports null to the caller, and the finally block still
                            // unbinds.
                            boolean isValid = checkPluginVersion(pluginInfo);
                            if (isValid) {
                                // The version verdict is sent back to the remote plugin, but the
                                // parsed info is handed to the callback whether it passed or not,
                                // so callers must run their own check if they need one.
                                remotePlugin.onVersionCheck(true);
                            } else {
                                remotePlugin.onVersionCheck(false);
                            }
                            callback.onGetPlugin(pluginInfo);
                        } catch (Exception e) {
                            Logging.e(TAG, "", e);
                            callback.onGetPlugin(null);
                        } finally {
                            // Runs after success or failure, so each connected binding is released
                            // after exactly one answer.
                            unbindApkPlugin(this, apkBind);
                        }
                    }
                }
            }
        };

        // bindService on Android 5.0 and later rejects implicit service intents, so the intent
        // handed over is the one returned by CommonUtil.getExplicitIntent.
        Intent intent = new Intent(
                CommonUtil.getExplicitIntent(mContext, serviceIntent));
        mContext.bindService(intent, mServiceConnection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * Asks the APK plugin with the given package for the intent that opens it. The answer arrives
     * through the callback, with null when the remote call fails. An empty package name returns at
     * once and the callback is never called.
     */
    protected void loadEnterApkPluginIntent(String pluginPackageName,
                                            onEnterApkPluginIntentCallback callback) {
        if (TextUtils.isEmpty(pluginPackageName)) {
            Logging.i(TAG,
                    "loadEnterApkPluginIntent packageName is empty");
            return;
        }

        // The plugin's package name is added as a category, so only a service whose intent filter
        // declares both the remote action and that category can match.
        final Intent serviceIntent = new Intent(
                "com.iflytek.framework.action.remote");
        serviceIntent.addCategory(pluginPackageName);
        mServiceConnection = new ServiceConnection() {
            boolean apkBind = false;

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Logging.d(TAG, "onServiceDisconnected");
                apkBind = false;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Logging.d(TAG, "onServiceConnected");
                apkBind = true;
                IRemotePlugin remotePlugin = IRemotePlugin.Stub
                        .asInterface(service);
                if (remotePlugin != null) {
                    Intent intent;
                    if (callback != null) {
                        try {
                            // The intent comes straight from the remote plugin and is passed on
                            // unchanged.
                            intent = remotePlugin.getEnterPluginIntent();
                            callback.onEnterPlugin(intent);
                        } catch (Exception e) {
                            Logging.e(TAG, "", e);
                            callback.onEnterPlugin(null);
                        } finally {
                            unbindApkPlugin(this, apkBind);
                        }
                    }
                }
            }
        };

        Intent intent = new Intent(
                CommonUtil.getExplicitIntent(mContext, serviceIntent));
        mContext.bindService(intent, mServiceConnection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * A plugin qualifies when its version is at least 1 and its required OS API is no higher than
     * the running SDK. For example, version 2 with a required API of 30 fails on SDK 28. A missing
     * summary counts as qualified. The info itself must not be null.
     */
    protected boolean checkPluginVersion(PluginInfo pluginInfo) {
        boolean isVersionQualified = true;
        PluginSummary summary = pluginInfo.getPluginSummary();
        if (null != summary) {
            final int miniVersion = 1;
            if (miniVersion > summary.getVersion()) {
                isVersionQualified = false;
            }

            int currentApiVersion = Build.VERSION.SDK_INT;
            int requireApiVersion = summary.getRequireOSApi();
            if (requireApiVersion > currentApiVersion) {
                isVersionQualified = false;
                Logging.i(TAG,
                        "checkPluginVersion require os api is "
                                + requireApiVersion);
            }
        }
        return isVersionQualified;
    }

    /**
     * Needs a non-null pluginId and info. It passes only when the summary exists, its id equals
     * pluginId, and neither the id nor the package name is empty. For example, a matching id with
     * an empty package name fails.
     */
    protected boolean checkPluginInfo(String pluginId, PluginInfo pluginInfo) {
        boolean isPluginQualified = false;
        PluginSummary summary = pluginInfo.getPluginSummary();
        if (null != summary) {
            isPluginQualified = true;
            String id = summary.getId();
            String packageName = summary.getPackageName();
            if (!pluginId.equals(id)) {
                isPluginQualified = false;
            }

            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(packageName)) {
                isPluginQualified = false;
            }
        }
        return isPluginQualified;
    }

    /**
     * Returns -1 when the info or its summary is missing, so callers can tell that case apart from
     * real versions of 1 or more.
     */
    protected int getPluginVersion(PluginInfo pluginInfo) {
        int version = -1;
        if (null != pluginInfo) {
            PluginSummary summary = pluginInfo.getPluginSummary();
            if (null != summary) {
                version = summary.getVersion();
            }
        }
        return version;
    }

    /**
     * The cast assumes that every pool entry is a Plugin; any other IPlugin implementation found
     * under this id would throw ClassCastException.
     */
    protected Plugin getPluginCache(String pluginId) {
        Plugin bus = null;
        if (null != mPluginPool) {
            bus = (Plugin) mPluginPool.getPlugin(pluginId);
        }
        return bus;
    }

    /**
     * Returns -1 when there is no pool; otherwise the answer comes from the pool's own lookup.
     */
    protected int getCachePluginVersion(String pluginId) {
        int version = -1;
        if (null != mPluginPool) {
            version = mPluginPool.getCachePluginVersion(pluginId);
        }
        return version;
    }

    protected List<PluginSqlInfo> queryPluginSqlInfo() {
        List<PluginSqlInfo> sqlInfoList = null;
        if (null != mPluginDatabase) {
            sqlInfoList = mPluginDatabase.queryAllPlugins();
        }
        return sqlInfoList;
    }

    /**
     * Only the first row is returned when several rows share the id. Null means the database
     * returned no rows.
     */
    protected PluginSqlInfo queryPluginSqlinfo(String pluginId) {
        PluginSqlInfo sqlinfo = null;
        if (null != mPluginDatabase) {
            List<PluginSqlInfo> sqlList = mPluginDatabase
                    .queryPluginById(pluginId);
            if (null != sqlList && sqlList.size() > 0) {
                sqlinfo = sqlList.get(0);
            }
        }
        return sqlinfo;
    }

    /**
     * Returns null for an empty name, a missing pool or an empty cache. It returns an empty list
     * when the cache has plugins but none with this package name, so callers must handle both
     * results.
     */
    protected List<IPlugin> queryPlugin(String pluginApkPackageName) {
        List<IPlugin> queryStartPluginList = null;
        if (TextUtils.isEmpty(pluginApkPackageName)) {
            Logging.i(TAG, "queryPlugin packageName is empty");
            return queryStartPluginList;
        }

        if (null != mPluginPool) {
            List<IPlugin> pluginList = mPluginPool.getPluginCache();
            if (null != pluginList && pluginList.size() > 0) {
                queryStartPluginList = new ArrayList<IPlugin>();
                for (IPlugin iPlugin : pluginList) {
                    if (pluginApkPackageName.equals(iPlugin
                            .getPluginPackageName())) {
                        queryStartPluginList.add(iPlugin);
                    }
                }
            }
        }
        return queryStartPluginList;
    }

    /**
     * Same null versus empty-list rule as queryPlugin: null when the cache is empty, and an empty
     * list when no cached plugin is an APK plugin.
     */
    protected List<IPlugin> queryApkPlugin() {
        List<IPlugin> queryApkPluginList = null;
        if (null != mPluginPool) {
            List<IPlugin> pluginList = mPluginPool.getPluginCache();
            if (null != pluginList && pluginList.size() > 0) {
                queryApkPluginList = new ArrayList<IPlugin>();
                for (IPlugin iPlugin : pluginList) {
                    if (iPlugin.getIsAPkPlugin()) {
                        queryApkPluginList.add(iPlugin);
                    }
                }
            }
        }
        return queryApkPluginList;
    }

    /**
     * States are compared with ==, using the same numbering as setPluginState: 1 install, 2
     * uninstall, 3 start, 4 stop.
     */
    protected List<IPlugin> getPlugins(int state) {
        List<IPlugin> plusinList = null;

        if (null != mPluginPool) {
            List<IPlugin> pluginList = mPluginPool.getPluginCache();
            if (null != pluginList && pluginList.size() > 0) {
                plusinList = new ArrayList<IPlugin>();
                for (IPlugin iPlugin : pluginList) {
                    if (state == iPlugin.getPluginState()) {
                        plusinList.add(iPlugin);
                    }
                }
            }
        }

        return plusinList;
    }

    protected IPlugin getPlugin(String pluginId) {
        IPlugin iPlugin = null;
        if (null != mPluginPool) {
            iPlugin = mPluginPool.getPlugin(pluginId);
        }
        return iPlugin;
    }

    /**
     * Returns -1 when the pool is missing or no plugin has this id, which is outside the 1 to 4
     * range used by setPluginState.
     */
    protected int getPluginState(String pluginId) {
        int pluginState = -1;
        if (null != mPluginPool) {
            IPlugin iPlugin = mPluginPool.getPlugin(pluginId);
            if (null != iPlugin) {
                pluginState = iPlugin.getPluginState();
            }
        }
        return pluginState;
    }

    /**
     * Lists every installed service that answers the remote plugin action. Any PackageManager
     * failure is logged and reported as null rather than an empty list.
     */
    protected List<ResolveInfo> queryApkPluginResolveInfo() {
        List<ResolveInfo> packageList = null;
        try {
            if (null != mPackageManager) {
                Intent iExported = new Intent(
                        "com.iflytek.framework.action.remote");
                packageList = mPackageManager.queryIntentServices(iExported,
                        PackageManager.GET_SERVICES);
            }
        } catch (Exception e) {
            Logging.e(TAG, "", e);
            packageList = null;
        }
        return packageList;
    }

    /**
     * Returns the first matching service whose package equals the given name. Entries with an
     * empty package name are skipped, and null is returned when nothing matches.
     */
    protected ResolveInfo queryApkPluginResolveInfo(String packageName) {
        ResolveInfo packageInfo = null;
        if (TextUtils.isEmpty(packageName)) {
            return packageInfo;
        }

        List<ResolveInfo> packageList = queryApkPluginResolveInfo();
        if (null != packageList && packageList.size() > 0) {
            for (ResolveInfo pack : packageList) {
                String servicePackageName = pack.serviceInfo.packageName;
                if (TextUtils.isEmpty(servicePackageName)) {
                    continue;
                }

                if (servicePackageName.equals(packageName)) {
                    packageInfo = pack;
                    break;
                }
            }
        }
        return packageInfo;
    }

    /**
     * Looks up a started plugin's ability by interface. A null class, an unknown id or a plugin
     * that is not started all give null.
     */
    protected IPluginAbility getPluginAbility(String pluginId,
                                              Class<? extends IPluginAbility> interfaceClass) {
        if (interfaceClass == null) {
            Logging.i(TAG, "getPluginAbility abilityClass is empty");
            return null;
        }

        IPluginAbility ability = null;
        if (null != mPluginPool) {
            IPlugin plugin = mPluginPool.getPlugin(pluginId);
            if (null == plugin) {
                return ability;
            }

            int pluginState = plugin.getPluginState();
            // 3 is the started state
            if (pluginState != 3) {
                Logging.i(TAG, "getPluginAbility state not start");
                return null;
            }

            List<IPluginAbility> abilitys = plugin.getPluginAbilities();
            if (null != abilitys && abilitys.size() > 0) {
                for (IPluginAbility iPluginAbility : abilitys) {
                    // getInterfaces lists only the interfaces declared directly on the ability's
                    // own class, so an ability whose interface is inherited from a superclass
                    // never matches here.
                    Class<?>[] interfaces = iPluginAbility.getClass()
                            .getInterfaces();
                    if (interfaces != null && interfaces.length > 0) {
                        for (Class<?> implemented : interfaces) {
                            String implementedName = implemented.getName();
                            String wantedName = interfaceClass.getName();
                            Logging.d("PluginTest", implementedName + " test2 = "
                                    + wantedName);
                            // Classes are matched by name rather than identity, so an ability
                            // matches even when its interface was loaded by a different class
                            // loader.
                            if (implementedName.equals(wantedName)) {
                                return iPluginAbility;
                            }
                        }
                    }
                }
            }
        }
        return ability;
    }

    /**
     * Returns false only for a null plugin; otherwise true, with the pool updated even when the
     * database write is skipped.
     */
    protected boolean addPluginCache(IPlugin plugin) {
        boolean bRet = true;
        if (null == plugin) {
            Logging.i(TAG, "addPluginCache | plugin is null");
            bRet = false;
            return bRet;
        }

        if (null != mPluginPool) {
            mPluginPool.addPlugin(plugin);
            // A re-added plugin is taken off the pool's deleted list, the reverse of what
            // deletePluginCache does.
            mPluginPool.removeDeletedPlugin(plugin);
        }

        // Basic plugins stay in the pool only and are never written to the database.
        if (!TextUtils.isEmpty(plugin.getPluginKind())
                && plugin.getPluginKind().equals(PluginKind.basic.toString())) {
            return true;
        }

        // Checking contains first makes repeated adds update the existing row instead of inserting
        // a duplicate.
        if (mPluginDatabase.contains(plugin)) {
            mPluginDatabase.update(plugin);
        } else {
            mPluginDatabase.insert(plugin);
        }

        return bRet;
    }

    /**
     * Mirrors addPluginCache: the plugin leaves the live cache, is recorded as deleted, and loses
     * its database row when it has one. Unlike addPluginCache, basic plugins are not treated
     * specially here.
     */
    protected boolean deletePluginCache(IPlugin plugin) {
        boolean bRet = true;
        if (null == plugin) {
            Logging.i(TAG, "deletePluginCache | plugin is null");
            bRet = false;
            return bRet;
        }

        if (null != mPluginPool) {
            mPluginPool.removePlugin(plugin);
            mPluginPool.addDeletedPlugin(plugin);
        }

        if (mPluginDatabase.contains(plugin)) {
            mPluginDatabase.delete(plugin);
        }
        return bRet;
    }

    /**
     * Only updates existing entries: a plugin that is in neither the pool nor the database is left
     * unstored, yet the method still returns true.
     */
    protected boolean updatePluginCache(IPlugin plugin) {
        boolean bRet = true;
        if (null == plugin) {
            Logging.i(TAG, "updatePluginCache plugin is null");
            bRet = false;
            return bRet;
        }
        if (null != mPluginPool) {
            if (mPluginPool.isExist(plugin)) {
                mPluginPool.updatePlugin(plugin);
            }
        }

        if (null != mPluginDatabase) {
            if (mPluginDatabase.contains(plugin)) {
                mPluginDatabase.update(plugin);
            }
        }
        return bRet;
    }

    /**
     * Clears the ability list while keeping the plugin object, so getPluginAbility finds nothing
     * for it until abilities are set again. Returns null if the plugin or its info is missing.
     */
    protected IPlugin unRegistPluginAbilities(IPlugin waitLoadPlugin) {
        if (null == waitLoadPlugin || null == waitLoadPlugin.getPluginInfo()) {
            Logging.i(TAG, "unRegistPluginAbilities plugin is null");
            return null;
        }

        waitLoadPlugin.setPluginAbilities(null);
        return waitLoadPlugin;
    }

    /**
     * Reads the ini kept at the path stored in the database row. Failures are logged and give
     * null, and the stream is always closed.
     */
    protected PluginInfo loadPluginInfo(PluginSqlInfo sqlInfo) {
        PluginInfo pluginInfo = null;
        if (null == sqlInfo) {
            Logging.i(TAG, "loadPluginInfo plugin info is null");
            return pluginInfo;
        }

        String pluginFile = sqlInfo.getPluginPath();
        InputStream inputStream = null;
        try {
            inputStream = PluginFileHelper.getCachePluginIniFile(pluginFile);
            pluginInfo = parseIniFile(inputStream);
        } catch (Exception e) {
            Logging.e(TAG, "", e);
        } finally {
            closeStream(inputStream);
        }
        return pluginInfo;
    }

    /**
     * Opens the path directly from the file system. A missing or unreadable file is caught and
     * logged, and null is returned.
     */
    protected PluginInfo getHtmlPluginIniInfo(String installPluginIniPath) {
        PluginInfo pluginInfo = null;
        if (installPluginIniPath == null) {
            Logging.i(TAG, "loadPluginInfo plugin installPluginIniPath is null");
            return pluginInfo;
        }

        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(installPluginIniPath);
            pluginInfo = parseIniFile(inputStream);
        } catch (Exception e) {
            Logging.e(TAG, "", e);
        } finally {
            closeStream(inputStream);
        }
        return pluginInfo;
    }

    /**
     * The name is resolved against the app's assets through PluginFileHelper, and the same null
     * rules as the other loaders apply.
     */
    protected PluginInfo loadBusPluginInfo(String iniPluginFile) {
        PluginInfo pluginInfo = null;
        if (TextUtils.isEmpty(iniPluginFile)) {
            Logging.i(TAG, "loadBusPluginInfo iniFile name is empty");
            return pluginInfo;
        }

        InputStream inputStream = null;
        try {
            inputStream = PluginFileHelper.getAssetPluginIniFile(mContext,
                    iniPluginFile);
            pluginInfo = parseIniFile(inputStream);
        } catch (Exception e) {
            Logging.e(TAG, "", e);
        } finally {
            closeStream(inputStream);
        }
        return pluginInfo;
    }

    protected void deleteSqlPluginCache(String pluginId) {
        if (null != mPluginDatabase) {
            mPluginDatabase.delete(pluginId);
        }
    }

    /**
     * False when either side is null or there is no database; otherwise the database decides
     * whether the stored row agrees with the parsed info.
     */
    protected boolean checkSqlPluginInfo(PluginInfo pluginInfo,
                                         PluginSqlInfo pluginSqlInfo) {
        if (null == pluginInfo || null == pluginSqlInfo) {
            Logging.i(TAG, "checkSqlPluginInfo info is null");
            return false;
        }

        if (null != mPluginDatabase) {
            return mPluginDatabase.checkSqlData(pluginInfo, pluginSqlInfo);
        }

        return false;
    }

    protected void updateSqlPlugin(PluginInfo pluginInfo, int state) {
        if (null != mPluginDatabase) {
            mPluginDatabase.update(pluginInfo, state);
        }
    }

    /**
     * 解析INI文件
     */
    private PluginInfo parseIniFile(InputStream inputStream) {
        // Returns null for a null stream or an ini with no sections. Otherwise it always returns a
        // PluginInfo, though any of its three parts may be null when the section is absent or
        // unparsed.
        PluginInfo info = null;
        PluginResource resource = null;
        PluginSummary summary = null;
        PluginInterface pluginInterface = null;
        Properties propResource = null;
        if (inputStream == null) {
            Logging.i(TAG, "parseIniFile inputstream is null");
            return info;
        }

        // The order of sections here is the map's iteration order, not necessarily the file order,
        // so the RESOURCE section can arrive before SUMMARY.
        Map<String, Properties> map = IniParser.readFile(inputStream);
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, Properties> entry : map.entrySet()) {
                String name = entry.getKey();

                if (TextUtils.isEmpty(name)) {
                    Logging.i(TAG, "parseIniFile ini key is empty");
                    continue;
                }

                if (name.equals("SUMMARY")) {
                    if (mSummaryParser != null)
                        summary = mSummaryParser.parseData(entry.getValue());
                } else if (name.equals("INTERFACE")) {
                    if (mInterfaceParser != null)
                        pluginInterface = mInterfaceParser.parseData(entry
                                .getValue());
                } else if (name.equals("RESOURCE")) {
                    propResource = entry.getValue();
                    // The resource parser needs the summary id, so RESOURCE can be parsed in the
                    // loop only if SUMMARY has already been seen; otherwise the raw properties are
                    // kept in propResource.
                    if (summary != null) {
                        mResourceParser = new PluginResourceParser(
                                summary.getId());
                        resource = mResourceParser.parseData(entry.getValue());
                    }
                }
            }

            // Catches the case where RESOURCE came first: once the loop has found the summary, the
            // saved properties are parsed with its id. Without a SUMMARY section the resource
            // stays null.
            if ((resource == null || mResourceParser == null) && summary != null
                    && propResource != null) {
                mResourceParser = new PluginResourceParser(summary.getId());
                resource = mResourceParser.parseData(propResource);
            }

            info = new PluginInfo();
            info.setPluginInterface(pluginInterface);
            info.setPluginResource(resource);
            info.setPluginSummary(summary);
        }

        return info;
    }

    /**
     * An IOException on close is logged and ignored, so cleanup never hides the result that was
     * already computed.
     */
    private void closeStream(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Logging.e(TAG, "", e);
            }
        }
    }

    /**
     * Receives the info parsed from a bound APK plugin, or null when the remote call or the parse
     * failed.
     */
    interface onGetApkPluginCallback {
        void onGetPlugin(PluginInfo pluginInfo);
    }

    /**
     * Receives the entry intent from a bound APK plugin, or null when the remote call failed.
     */
    interface onEnterApkPluginIntentCallback {
        void onEnterPlugin(Intent intent);
    }

}
