package com.iflytek.mobileXCorebusiness.businessFramework.manager;

import android.content.Context;

import com.iflytek.mobileXCorebusiness.businessFramework.domain.AppInfo;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.CardInfo;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.DeviceInfo;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.PageInfo;

import java.util.List;

/**
 * 业务管理接口
 */
public interface IBusinessManager {

	/** 应用列表 */
	List<AppInfo> getAppInfo();

	/** 应用的卡片 */
	List<CardInfo> getCardInfo(String appId);

	/** 按类型获取卡片 */
	List<CardInfo> getCardInfoByType(String appType);

	/** 应用的页面 */
	PageInfo getPageInfo(String appId);

	/** 更新应用数据 */
	boolean updateAppData(String appId);

	/** APK插件是否已安装 */
	boolean isApkPluginInstalled(String appPkgName);

	/** 系统中是否安装了该包 */
	boolean isApplicationInstalled(Context context, String pkgName);

	/** 应用的插件包是否已下载 */
	boolean isPluginFileExist(String appId);

	/** 应用的插件类型 */
	String getPluginType(String appId);

	/** 设备信息 */
	DeviceInfo getDeviceInfo();

	/** 下载目录 */
	String getDownLoadPath();

	/**
	 * 检查数据库与本地安装状态是否一致并更新数据库
	 * @return true 至少更新了一条
	 */
	boolean checkAndUpdateInstallInfo();
}
