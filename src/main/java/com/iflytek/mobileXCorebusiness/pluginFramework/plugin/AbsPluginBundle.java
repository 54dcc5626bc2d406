/*
 * Base for plugin bundles that keeps the resource and context passed to init, plus an integer
 * state that starts at 0 and changes only through setPluginState.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.plugin;

public abstract class AbsPluginBundle
  implements IPluginBundle
{
  private IPluginContext mPluginContext;
  private IPluginResource mPluginData;
  private int mPluginState = 0;

  public final int getPluginState()
  {
    return this.mPluginState;
  }

  public final IPluginContext getPluginContext()
  {
    return this.mPluginContext;
  }

  public final IPluginResource getPluginResource()
  {
    return this.mPluginData;
  }

  public final void init(IPluginResource pluginResource, IPluginContext pluginContext)
  {
    // A null argument keeps the earlier value instead of clearing it, so init can update only one
    // of the two.
    if (pluginResource != null)
      this.mPluginData = pluginResource;
    if (pluginContext != null)
      this.mPluginContext = pluginContext;
  }

  public final void setPluginState(int pluginState)
  {
    this.mPluginState = pluginState;
  }
}
