package com.iflytek.mobileXCorebusiness.pluginFramework.plugin;

/**
 * 插件资源路径
 */
public interface IPluginResource {

	/** 插件安装目录 */
	String getPluginInstallPath();

	/** 插件so库目录 */
	String getPluginLibPath();

	/** 插件图片资源目录 */
	String getPluginPicResPath();

	/** 插件音频资源目录 */
	String getPluginAudioPath();

	/** 插件文件资源目录 */
	String getPluginFilePath();
}
