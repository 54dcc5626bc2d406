/*
 * Bundles a plugin's summary, interface and resource descriptions into one object behind
 * IPluginInfo. Each part is set separately and stays null until its setter is called.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.entities;

import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IPluginInfo;

public final class PluginInfo implements IPluginInfo {
	private PluginSummary mPluginSummary;
	private PluginInterface mPluginInterface;
	private PluginResource mPluginResource;

	public PluginInfo() {

	}

	/**
	 * Copies the three references, so the new object shares the same summary, interface and
	 * resource instances with the source. Changing one of those parts is therefore seen through
	 * both objects, and a null source throws NullPointerException.
	 */
	public PluginInfo(PluginInfo pluginInfo) {
		mPluginSummary = pluginInfo.getPluginSummary();
		mPluginInterface = pluginInfo.getPluginInterface();
		mPluginResource = pluginInfo.getPluginResource();
	}

	@Override
	public PluginInterface getPluginInterface() {
		return mPluginInterface;
	}

	@Override
	public PluginResource getPluginResource() {
		return mPluginResource;
	}

	@Override
	public PluginSummary getPluginSummary() {
		return mPluginSummary;
	}

	public void setPluginResource(PluginResource pluginResource) {
		mPluginResource = pluginResource;
	}

	public void setPluginInterface(PluginInterface pluginInterface) {
		mPluginInterface = pluginInterface;
	}

	public void setPluginSummary(PluginSummary pluginSummary) {
		mPluginSummary = pluginSummary;
	}

}
