/*
 * Names the broadcast action and extra keys used to pass package install, uninstall and change
 * events to ProcessCommunicateService.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.mutiprocess;

/**
 * 跨进程通信常量，用于向{@link ProcessCommunicateService}传递应用安装、卸载事件
 */
public final class ProcessConstant {

	private ProcessConstant() {
	}

	/** 应用包变化事件的Action */
	public static final String ACTION_PACKAGE = "com.iflytek.mobilexcorebusiness.action.PACKAGE_CHANGED";

	/** 包名，格式为 "package:&lt;包名&gt;" */
	public static final String KEY_PACKAGE_NAME = "package_name";

	/** 事件：1 安装，2 卸载，3 修改 */
	public static final String KEY_PACKAGE_EVENT = "package_event";
}
