/*
 * Runtime record for one loaded plugin, holding its bundle, ability list, info object, class
 * loader and the creation timestamp given at construction. The parts are filled in through setters
 * after construction. Getters for id, APK flag, package name, version and kind read them from the
 * info's PluginSummary, and fall back to a default when either the info or the summary is missing.
 * The state is read from the bundle, and finalizePlugin drops the references only when that state
 * is 2. Nothing here is synchronized.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.internal;

import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginSummary;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IPlugin;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IPluginInfo;
import com.iflytek.mobileXCorebusiness.pluginFramework.plugin.AbsPluginBundle;
import com.iflytek.mobileXCorebusiness.pluginFramework.plugin.IPluginAbility;

import java.util.List;

/**
 * <br><p> {@link IPlugin}的实现类
 *
 */
public final class Plugin implements IPlugin {

    private AbsPluginBundle mPluginBundle;

    private List<IPluginAbility> mPluginAbilities;
    private IPluginInfo mPluginInfo;

    //插件对应的ClassLoader
    private ClassLoader mPluginClassLoader;

    //该Plugin对象的创建时间戳
    private long mCreateTimeStamp = 0;

    public Plugin(long createTimeStamp) {
        mCreateTimeStamp = createTimeStamp ;
    }

    @Override
    public AbsPluginBundle getPluginBundle() {
        return mPluginBundle;
    }
    @Override
    public List<IPluginAbility> getPluginAbilities() {
        return mPluginAbilities;
    }
    @Override
    public IPluginInfo getPluginInfo() {
        return mPluginInfo;
    }

    /**
     * The loader accessors are protected in a final class, so in practice only code in this
     * package can reach them.
     */
    protected ClassLoader getPluginLoader() {
        return mPluginClassLoader;
    }

    protected void setPluginLoader(ClassLoader loader) {
        this.mPluginClassLoader = loader;
    }

    @Override
    public String getPluginId() {
        // The fallback is "" here, while package name and kind fall back to null and version to 0.
        String pluginId = "";
        if (null != mPluginInfo) {
            PluginSummary pluginSummary = mPluginInfo.getPluginSummary();
            if (null != pluginSummary) {
                pluginId = pluginSummary.getId();
            }
        }
        return pluginId;
    }

    @Override
    public boolean getIsAPkPlugin() {
        boolean ispk = false;
        if (null != mPluginInfo) {
            PluginSummary pluginSummary = mPluginInfo.getPluginSummary();
            if (null != pluginSummary) {
                // Only a summary value of exactly 1 counts as an APK plugin; any other number
                // gives false.
                ispk = pluginSummary.getIsApk() == 1;
            }
        }
        return ispk;
    }
    @Override
    public int getPluginState() {
        // 没有插件Bundle时返回-1
        int state = -1;
        // The state always comes from the bundle, so it changes as the bundle's state changes.
        if (null != mPluginBundle) {
            state = mPluginBundle.getPluginState();
        }
        return state;
    }

    @Override
    public void setPluginBundle(AbsPluginBundle bundle) {
        this.mPluginBundle = bundle;
    }

    @Override
    public void setPluginInfo(IPluginInfo info) {
        this.mPluginInfo = info;
    }

    @Override
    public void setPluginAbilities(List<IPluginAbility> abilities) {
        this.mPluginAbilities = abilities;
    }

    @Override
    public void finalizePlugin() {
        // 插件状态为2时释放相关引用
        if (2 == getPluginState()) {
            // After this, getPluginState returns -1, getPluginId returns "" and the other info
            // getters return their defaults. The class loader and creation timestamp are kept.
            mPluginBundle = null;
            mPluginInfo = null;
            mPluginAbilities = null;
        }
    }

    @Override
    public String getPluginPackageName() {
        String packageName = null;
        if(mPluginInfo != null)
        {
            PluginSummary summary = mPluginInfo.getPluginSummary();
            if(summary != null)
                packageName = summary.getPackageName();
        }
        return packageName;
    }

    @Override
    public long getPluginCreateTime() {
        return mCreateTimeStamp;
    }

    @Override
    public int getPluginVersion() {
        int version = 0;
        if(mPluginInfo != null)
        {
            PluginSummary summary = mPluginInfo.getPluginSummary();
            if(summary != null)
                version = summary.getVersion();
        }
        return version;

    }

    @Override
    public String getPluginKind() {
        String kind = null;
        if(mPluginInfo != null)
        {
            PluginSummary summary = mPluginInfo.getPluginSummary();
            if(summary != null)
                kind = summary.getKind();
        }
        return kind;
    }

}
