/*
 * Keeps an in-memory registry of installed plugins keyed by plugin id, plus a separate record of
 * deleted plugin ids with the version each had when deleted. Every read and write of either map
 * happens inside a synchronized block on one shared lock, so callers on different threads see
 * consistent contents. Add and update both replace any existing entry with the same id. The list
 * getters copy entries into a new ArrayList under the lock, so callers can iterate the result
 * without holding it. Deletion records are independent of the installed map: removing a plugin
 * does not touch them.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.internal;

import com.iflytek.mobileXCorebusiness.base.log.Logging;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginSummary;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IPlugin;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IPluginInfo;
import com.iflytek.mobileXCorebusiness.pluginFramework.plugin.IPluginBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

final class PluginPool
{
    private static final String TAG = "PluginPool";

    /**
     * Single monitor for both maps; no method reads or writes a map outside a block on it.
     */
    private Object mPoolLock = new Object();
    /**
     * Keyed by IPlugin.getPluginId(); at most one plugin per id.
     */
    private HashMap<String, IPlugin> mPluginMap = new HashMap<String, IPlugin>();
    /**
     * Plugin id to the version recorded at its first deletion; a version of 0 is treated as "not
     * deleted" by containDeletedPlugin.
     */
    private HashMap<String, Integer> mDeletePluginMap = new HashMap<String, Integer>();

    protected PluginPool() {
    }

    // 增加插件
    protected boolean addPlugin(IPlugin plugin) {
        // Returns false for null or when checkArray fails, otherwise stores the plugin and returns
        // true; it behaves like updatePlugin except that it logs when an entry with the same id is
        // replaced.
        if (plugin == null) {
            Logging.i(TAG, "addPlugin plugin is null");
            return false;
        }
        
        synchronized (mPoolLock) {
            if (!checkArray()) {
                return false;
            }
            
            String pluginId = plugin.getPluginId();
            IPlugin orginplugin = mPluginMap.get(pluginId);
            if (orginplugin != null) {
                Logging.i(TAG, "addPlugin plugin is exist");
                mPluginMap.remove(pluginId);
            }
            
            mPluginMap.put(pluginId, plugin);
        }
        return true;
    }

    // 删除插件
    protected boolean removePlugin(IPlugin plugin) {
        if (plugin == null) {
            Logging.i(TAG, "removePlugin plugin is null");
            return false;
        }
        
        synchronized (mPoolLock) {
            if (!checkArray()) {
                return false;
            }
            
            // Removal is by id, so any plugin object with the same id removes the stored one; a
            // second remove of the same id returns false.
            String pluginId = plugin.getPluginId();
            IPlugin orginplugin = mPluginMap.get(pluginId);
            if (orginplugin == null) {
                Logging.i(TAG, "removePlugin plugin not exist");
                return false;
            }
            
            mPluginMap.remove(pluginId);
        }
        return true;
    }

    // 更新插件
    protected boolean updatePlugin(IPlugin plugin) {
        if (plugin == null) {
            Logging.i(TAG, "updatePlugin plugin is null");
            return false;
        }
        
        synchronized (mPoolLock) {
            if (!checkArray()) {
                return false;
            }
            
            // Upsert: returns true whether or not an entry with this id existed before.
            String pluginId = plugin.getPluginId();
            IPlugin orginplugin = mPluginMap.get(pluginId);
            if (orginplugin != null) {
                mPluginMap.remove(pluginId);
            }
            
            mPluginMap.put(pluginId, plugin);
        }
        return true;
    }

    // 记录删除的插件
    protected void addDeletedPlugin(IPlugin plugin) {
        if (plugin == null) {
            Logging.i(TAG, "addDeletedPlugin plugin is null");
            return;
        }
        
        synchronized (mPoolLock) {
            String pluginId = plugin.getPluginId();
            int pluginVer = 0;
            // Only the first deletion is recorded: if v2 is stored and the plugin is deleted again
            // at v5, the map keeps 2 until removeDeletedPlugin clears it.
            Integer tempVer = mDeletePluginMap.get(pluginId);
            if (tempVer == null) {
                pluginVer = plugin.getPluginVersion();
                mDeletePluginMap.put(pluginId, pluginVer);
            }
        }
    }

    // 清除删除的插件
    protected void removeDeletedPlugin(IPlugin plugin) {
        if (plugin == null) {
            Logging.i(TAG, "removeDeletedPlugin plugin is null");
            return;
        }
        
        synchronized (mPoolLock) {
            String pluginId = plugin.getPluginId();
            // Clearing an id that has no record is a silent no-op.
            Integer tempVer = mDeletePluginMap.get(pluginId);
            if (tempVer != null) {
                mDeletePluginMap.remove(pluginId);
            }
        }
    }

    // 判断插件是否已删除
    protected boolean containDeletedPlugin(String pluginId) {        
        synchronized (mPoolLock) {
            Integer tempVer = mDeletePluginMap.get(pluginId);
            // Example: recorded version 3 gives true; no record, or a recorded version 0, gives
            // false.
            if (tempVer == null || tempVer == 0) {
                return false;
            }
        }
        return true;
    }

    // 返回插件已删除的版本
    protected int getDeletedPluginVersion(String pluginId) {       
        synchronized (mPoolLock) {
        	Integer ver = mDeletePluginMap.get(pluginId);
            // Unboxes the stored version; returns 0 when the id has no deletion record.
            if (ver != null) {
                return ver;
            }
        }
        return 0;
    }

    // 获取插件
    protected IPlugin getPlugin(String pluginId) {
        
        IPlugin plugin = null;
        Logging.d(TAG, "getPlugin type = " + pluginId);
        synchronized (mPoolLock) {
            if(!checkArray()){
                return plugin;
            }
            
            // Null when no plugin is stored under this id.
            plugin = mPluginMap.get(pluginId);
        }
        return plugin;
    }

    // 获取插件的版本
    protected int getCachePluginVersion(String pluginId) {
        // -1 means no plugin under this id, or its info or summary is null; otherwise the version
        // comes from the summary, not from getPluginVersion.
        int version = -1;
        
        Logging.d(TAG, "getCachePluginVersion type = " + pluginId);
        synchronized (mPoolLock) {
            if(!checkArray()){
                return version;
            }
            
            IPlugin plugin = mPluginMap.get(pluginId);
            if (plugin != null) {
                IPluginInfo pluginInfo = plugin.getPluginInfo();
                if (pluginInfo != null) {
                    PluginSummary summary = pluginInfo.getPluginSummary();
                    if (summary != null) {
                        version = summary.getVersion();
                    }
                }
            }
        }
        return version;
    }

    // 获取所有安装的插件
    protected ArrayList<IPlugin> getPluginCache() {
        
        ArrayList<IPlugin> plugins = null;
        synchronized (mPoolLock) {
            if(!checkArray()){
                // Null only when checkArray fails; an empty map yields an empty list instead.
                return plugins;
            }
            
            plugins = new ArrayList<IPlugin>();
            // Null entries and null values are skipped so the returned list holds no nulls.
            Set<Map.Entry<String, IPlugin>> set = mPluginMap.entrySet();
            if (set != null) {
                Iterator<Map.Entry<String, IPlugin>> it = set.iterator();
                while (it.hasNext()) {
                    Map.Entry<String, IPlugin> entry = it.next();
                    if (entry == null) {
                        continue;
                    }
                    IPlugin plugin = entry.getValue();
                    if (plugin == null) {
                        continue;
                    }
                    plugins.add(plugin);
                }
            }
        }
        return plugins;
    }

    // 获取使能的插件
    protected ArrayList<IPlugin> getEnabledPluginCache() {
        
        ArrayList<IPlugin> plugins = null;
        synchronized (mPoolLock) {
            if(!checkArray()){
                return plugins;
            }

            plugins = new ArrayList<IPlugin>();
            Set<Map.Entry<String, IPlugin>> set = mPluginMap.entrySet();
            if (set != null) {
                Iterator<Map.Entry<String, IPlugin>> it = set.iterator();
                while (it.hasNext()) {
                    Map.Entry<String, IPlugin> entry = it.next();
                    if (entry == null) {
                        continue;
                    }
                    IPlugin plugin = entry.getValue();
                    if (plugin == null) {
                        continue;
                    }
                    // Plugins without a bundle are left out, since their state cannot be read.
                    IPluginBundle bundle = plugin.getPluginBundle();
                    if (bundle == null) {
                        continue;
                    }
                    int state = bundle.getPluginState();
                    // Bundle states 4 and 2 are excluded; every other state counts as enabled.
                    if ((state == 4)
                            || (state == 2)) {
                        continue;
                    }
                    plugins.add(plugin);
                }
            }
        }
        return plugins;
    }

    /**判断插件是否已经安装*/
    protected boolean isExist(String pluginId){
        
        IPlugin plugin = null;
        synchronized (mPoolLock) {
            Logging.d(TAG, "isExist type = " + pluginId);
            if(!checkArray()){
                return false;
            }
            
            // Only the lookup runs under the lock; the null check works on the local copy.
            plugin = mPluginMap.get(pluginId);
        }
        
        if (plugin == null) {
            return false;
        }
        
        return true;
    }

    /**判断插件是否已经安装*/
    protected boolean isExist(IPlugin plugin){        
        if (plugin == null) {
            Logging.i(TAG, "isExist plugin is null");
            return false;
        }
        
        // The plugin info is read outside the pool lock, and the lookup key is the summary id
        // rather than getPluginId(); it returns false if the info or summary is null.
        IPluginInfo info = plugin.getPluginInfo();
        if (info != null) {
            PluginSummary summary = info.getPluginSummary();
            if (summary != null) {
                String pluginId = summary.getId();
                return isExist(pluginId);
            }
        }
        return false;
    }

    /**
     * Returns false only when the plugin map is null, which makes the callers return their failure
     * value.
     */
    private boolean checkArray(){
        if(mPluginMap == null){
            return false;
        }
        
        return true;
    }
}
