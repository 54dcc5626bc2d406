/*
 * Acts as the business-layer entry point over plugins, stored app records, device data and storage
 * paths. initBusinessManager stores a Context and builds the plugin factory, app and card DAOs and
 * download manager in static fields, so it must run before any method that reads them. getInstance
 * then builds one instance whose constructor loads all plugins. checkAndUpdateInstallInfo
 * reconciles stored install flags with what the plugin manager reports and, for APK changes,
 * starts a service carrying the install or uninstall event.
 */
package com.iflytek.mobileXCorebusiness.businessFramework.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.iflytek.mobileXCorebusiness.base.log.DebugLog;
import com.iflytek.mobileXCorebusiness.base.utils.FileManager;
import com.iflytek.mobileXCorebusiness.base.utils.security.MD5Helper;
import com.iflytek.mobileXCorebusiness.businessFramework.dao.AppDao;
import com.iflytek.mobileXCorebusiness.businessFramework.dao.CardDao;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.AppInfo;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.CardInfo;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.DeviceInfo;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.PageInfo;
import com.iflytek.mobileXCorebusiness.businessFramework.download.DownloadManager;
import com.iflytek.mobileXCorebusiness.businessFramework.download.DownloadService;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.CustomConstant;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IPluginManager;
import com.iflytek.mobileXCorebusiness.pluginFramework.internal.PluginFactory;
import com.iflytek.mobileXCorebusiness.pluginFramework.mutiprocess.ProcessCommunicateService;
import com.iflytek.mobileXCorebusiness.pluginFramework.mutiprocess.ProcessConstant;

import java.io.File;
import java.util.List;

/**
 * 业务管理类
 */
public class BusinessManager implements IBusinessManager {
    private IPluginManager pluginManager;
    public static final String APK_PLUGIN = "APK";
    public static final String HTML_PLUGIN = "HTML5";

    /**
     * Null until initBusinessManager runs; getDeviceInfo(), the toasts and AppStateChange all read
     * it.
     */
    private static Context mContext;
    private static final String TAG = "BusinessManager";
    // 应用列表缓存
    private static AppDao appDao;
    // 卡片数据缓存接口
    private static CardDao cardDao;
    // 下载管理器
    private static DownloadManager downloadManager;

    /**
     * The holder class is loaded, and so the manager built and its plugins loaded, on the first
     * getInstance call.
     */
    private static class SingletionHolder {
        static BusinessManager mInstance = new BusinessManager();
    }

    public static Context getmContext() {
        return mContext;
    }

    /**
     * The DAOs and download manager get the application context, while mContext keeps the Context
     * exactly as passed.
     */
    public static void initBusinessManager(Context context) {
        mContext = context;
        PluginFactory.createInstance(mContext.getApplicationContext());
        appDao = new AppDao(mContext.getApplicationContext());
        cardDao = new CardDao(mContext.getApplicationContext());
        // 初始化下载管理器
        downloadManager = DownloadService
                .getDownloadManager(mContext.getApplicationContext());
    }

    public static BusinessManager getInstance() {
        if (SingletionHolder.mInstance == null) {
            SingletionHolder.mInstance = new BusinessManager();
        }
        return SingletionHolder.mInstance;
    }

    /**
     * Plugin loading happens once here, when the holder creates the instance.
     */
    private BusinessManager() {
        pluginManager = PluginFactory.getPluginManager();
        pluginManager.loadAllPlugins(null);
    }

    @Override
    public List<AppInfo> getAppInfo() {
        return null;
    }

    @Override
    public List<CardInfo> getCardInfo(String appId) {
        return null;
    }

    @Override
    public boolean isApkPluginInstalled(String appPkgName) {
        return pluginManager.checkApkPluginExist(appPkgName);
    }

    @Override
    public boolean isApplicationInstalled(Context context, String pkgName) {
        // A missing name or context gives false; an unknown package makes getPackageInfo throw,
        // which is logged and leaves pkgInfo null, so the result is false.
        if (TextUtils.isEmpty(pkgName))
            return false;
        if (context == null)
            return false;
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Exception e) {
            DebugLog.d(TAG, "get packageinfo failed");
        }
        return pkgInfo == null ? false : true;
    }

    @Override
    public boolean isPluginFileExist(String appId) {
        // When no storage is mounted, getFilePath returns an empty string, and that is what gets
        // checked.
        String filePath = getFilePath(appId);
        return FileManager.checkFileExist(filePath);
    }

    @Override
    public String getPluginType(String appId) {
        // Expects the DAO to hold a record for appId; getFilePath picks the file extension from
        // this value.
        return appDao.getAppInfoByAppID(appId).getAppType();
    }

    @Override
    public List<CardInfo> getCardInfoByType(String appType) {
        return null;
    }

    @Override
    public PageInfo getPageInfo(String appId) {
        return null;
    }

    @Override
    public boolean updateAppData(String appId) {
        return false;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // Relies on the static context, so initBusinessManager must have run. OS is fixed to "A",
        // CPU is left empty, and screen sizes become decimal strings, e.g. a height of 1920
        // becomes "1920".
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        TelephonyManager phone = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        DeviceInfo deviceInfos = new DeviceInfo();
        deviceInfos.setOS("A");
        deviceInfos.setCPU("");
        deviceInfos.setDeviceModelNo(Build.PRODUCT);
        deviceInfos.setIMEI(phone.getDeviceId());
        deviceInfos.setOSVersion(Build.VERSION.RELEASE);
        deviceInfos.setScreenHeight(display.getHeight() + "");
        deviceInfos.setScreenWidth(display.getWidth() + "");
        // 获取WIFI的MAC地址
        String wifiMac = "";
        WifiManager wm1 = (WifiManager) mContext
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wInfo = wm1.getConnectionInfo();
        if (null != wInfo) {
            wifiMac = wInfo.getMacAddress();
        }
        // UUID is the MD5 of the Wi-Fi MAC followed by the device id; with no connection info the
        // MAC part is empty, and a null device id is appended as the text "null".
        String tag_md5 = wifiMac + phone.getDeviceId();
        String md5 = MD5Helper.md5Encode(tag_md5);
        deviceInfos.setUUID(md5);
        deviceInfos.setMAC(wifiMac);
        return deviceInfos;
    }

    /**
     * Repeats getDeviceInfo() step for step, but reads system services from the caller's Context,
     * not the static one.
     */
    public DeviceInfo getDeviceInfo(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        TelephonyManager phone = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        DeviceInfo deviceInfos = new DeviceInfo();
        deviceInfos.setOS("A");
        deviceInfos.setCPU("");
        deviceInfos.setDeviceModelNo(Build.PRODUCT);
        deviceInfos.setIMEI(phone.getDeviceId());
        deviceInfos.setOSVersion(Build.VERSION.RELEASE);
        deviceInfos.setScreenHeight(display.getHeight() + "");
        deviceInfos.setScreenWidth(display.getWidth() + "");
        // 获取WIFI的MAC地址
        String wifiMac = "";
        WifiManager wm1 = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wInfo = wm1.getConnectionInfo();
        if (null != wInfo) {
            wifiMac = wInfo.getMacAddress();
        }
        String tag_md5 = wifiMac + phone.getDeviceId();
        String md5 = MD5Helper.md5Encode(tag_md5);
        deviceInfos.setUUID(md5);
        deviceInfos.setMAC(wifiMac);
        return deviceInfos;
    }

    /*
     * 检查数据库与本地存储的状态是否同步，并更新数据库 检查逻辑：
     * 数据库中未安装的APK插件，若已在本地安装，则更新为已安装；
     * 数据库中已安装的html5插件，若获取加载路径为空，或APK插件已不存在，
     * 都认为已被卸载，进行appInfo更改，更新数据库
     * :return: true：至少做出了更新 false：认为无变化
     */
    @Override
    public boolean checkAndUpdateInstallInfo() {
        // Reads every record (empty filter) and returns true on the first one it changes, so each
        // call fixes at most one mismatch; loop until it returns false for a full sync. Flags are
        // strings, and any value other than "false" takes the installed branch.
        List<AppInfo> listAppInfo = appDao.getAppInfoList("");
        for (int i = 0; i < listAppInfo.size(); i++) {
            // 检查数据库里的app_installed信息
            if (listAppInfo.get(i).getIsInstall().equals("false")) {
                // 若数据库为false，检查是否为外来APK安装
                if (listAppInfo.get(i).getAppType().equals("APK")) {
                    if (!TextUtils.isEmpty(listAppInfo.get(i).getAppPackage())
                            && isApkPluginInstalled(listAppInfo.get(i)
                            .getAppPackage())) {
                        // Toast.makeText needs a thread with a Looper, so call this from the main
                        // thread.
                        Toast.makeText(mContext, "外部安装", Toast.LENGTH_SHORT).show();
                        listAppInfo.get(i).setIsInstall("true");
                        appDao.saveOrUpdateAppInfo(listAppInfo.get(i));
                        // Called only after the record is saved, to notify with event 1 (install).
                        AppStateChange(listAppInfo.get(i), true);
                        return true;
                    }
                }
            } else {
                // 若为html5插件，获取文件路径为空
                if (listAppInfo.get(i).getAppType().equals("HTML5")) {
                    // An HTML5 record marked installed but with an empty load path is marked
                    // uninstalled; unlike the APK branches, no service notification is sent.
                    String htmlPath = pluginManager.getHtmlLoadPath(listAppInfo
                            .get(i).getAppId());
                    if (TextUtils.isEmpty(htmlPath)) {
                        listAppInfo.get(i).setIsInstall("false");
                        appDao.saveOrUpdateAppInfo(listAppInfo.get(i));
                        return true;
                    }
                } else if (listAppInfo.get(i).getAppType().equals("APK")) {
                    // Records with an empty package name are skipped here, as in the install
                    // branch above.
                    if (!TextUtils.isEmpty(listAppInfo.get(i).getAppPackage())
                            && !isApkPluginInstalled(listAppInfo.get(i)
                            .getAppPackage())) {
                        Toast.makeText(mContext, "外部卸载", Toast.LENGTH_SHORT).show();
                        listAppInfo.get(i).setIsInstall("false");
                        appDao.saveOrUpdateAppInfo(listAppInfo.get(i));
                        AppStateChange(listAppInfo.get(i), false);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public String getDownLoadPath() {
        // getSDPath returns null when storage is not mounted; isEmpty covers that and the method
        // returns "". A root of /sdcard gives /sdcard/iflytek/download/.
        String sdPath = getSDPath();
        if (!TextUtils.isEmpty(sdPath))
            return sdPath + "/iflytek" + "/download" + "/";
        else
            return "";
    }

    /**
     * 根据应用ID，获取应该存储的地址 若是APK插件：SD卡根目录下/DownLoad/appId.apk，
     * 否则是：SD卡根目录下/DownLoad/appId.zip
     *
     * @param appId
     * @return
     */
    public String getFilePath(String appId) {
        // For appId "abc" of type APK this gives <sd>/DownLoad/abc.apk; any other type, including
        // HTML5, gives <sd>/DownLoad/abc.zip.
        String sdPath = getSDPath();
        if (TextUtils.isEmpty(sdPath))
            return "";
        StringBuilder filePath = new StringBuilder();
        filePath.append(sdPath);
        filePath.append("/DownLoad/");
        filePath.append(appId);
        String pluginType = getPluginType(appId);
        if (pluginType.equals(APK_PLUGIN))
            filePath.append(".apk");
        else
            filePath.append(".zip");
        return filePath.toString();
    }

    /**
     * 获取SD卡目录
     *
     * @return
     */
    public String getSDPath() {
        File sdDir = null;
        // 判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
        }
        return sdDir == null ? null : sdDir.toString();
    }

    /**
     * 应用安装与卸载监听通知
     *
     * @param appInfo
     * @param isAdd
     */
    private void AppStateChange(AppInfo appInfo, Boolean isAdd) {
        // Also sets the static CustomConstant.PACKAGE_NAME to the host package before starting the
        // service. The package extra is prefixed with "package:".
        Intent intent = new Intent(mContext, ProcessCommunicateService.class);
        // 宿主包名
        CustomConstant.PACKAGE_NAME = mContext.getPackageName();
        // Intent附带事件
        intent.setAction(ProcessConstant.ACTION_PACKAGE);
        intent.putExtra(ProcessConstant.KEY_PACKAGE_NAME, "package:"
                + appInfo.getAppPackage());
        // 1：安装，2：卸载
        if (isAdd) {
            intent.putExtra(ProcessConstant.KEY_PACKAGE_EVENT, 1);
        } else {
            intent.putExtra(ProcessConstant.KEY_PACKAGE_EVENT, 2);
        }
        // A failure to start the service is only logged; the database change made by the caller
        // stays in place.
        try {
            mContext.startService(intent);
        } catch (Exception e) {
            DebugLog.e(TAG, "start service exception", e);
        }
    }

    //#################################  Getters ###############################
    public AppDao getAppDao() {
        // These return the static objects built by initBusinessManager, which are null before it
        // runs.
        return appDao;
    }

    public CardDao getCardDao() {
        return cardDao;
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    public IPluginManager getPluginManager() {
        return pluginManager;
    }
}
