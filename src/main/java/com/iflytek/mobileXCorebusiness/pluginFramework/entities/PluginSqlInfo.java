/*
 * Plain data holder for a plugin's id, kind, package name, version, path, state and minimum app
 * value, with a getter and setter for each. Unlike the neighbouring plugin entities, it is not
 * Parcelable and has no behaviour beyond storing values.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.entities;

import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IPluginData;

public final class PluginSqlInfo implements IPluginData {
	private String mPluginId;
	private String mPluginKind;
	private String mPackageName;
	/**
	 * The int fields start at 0 until set, so an unset version, state or minimum app value reads
	 * as 0 rather than failing.
	 */
	private int mPluginVersion;
	private String mPluginPath;
	private int mPluignState;
	private int mPluingMinApp;

	public String getPluginKind() {
		return mPluginKind;
	}

	public void setPluginKind(String pluginKind) {
		this.mPluginKind = pluginKind;
	}

	public String getPluginId() {
		return mPluginId;
	}

	public int getPluginVersion() {
		return mPluginVersion;
	}

	public String getPluginPath() {
		return mPluginPath;
	}

	public int getPluignState() {
		return mPluignState;
	}

	public int getPluingMinApp() {
		return mPluingMinApp;
	}

	public void setPluginId(String pluginId) {
		this.mPluginId = pluginId;
	}

	public void setPluginVersion(int pluginVersion) {
		this.mPluginVersion = pluginVersion;
	}

	public void setPluginPath(String pluginPath) {
		this.mPluginPath = pluginPath;
	}

	public void setPluignState(int pluignState) {
		this.mPluignState = pluignState;
	}

	public void setPluingMinApp(int pluingMinApp) {
		this.mPluingMinApp = pluingMinApp;
	}

	public String getPackageName() {
		return mPackageName;
	}

	/**
	 * The parameter has the same name as the field, so this. is what makes the assignment reach
	 * the field instead of the parameter.
	 */
	public void setPackageName(String mPackageName) {
		this.mPackageName = mPackageName;
	}

}
