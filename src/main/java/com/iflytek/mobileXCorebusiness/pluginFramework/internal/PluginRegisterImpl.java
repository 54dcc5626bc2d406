/*
 * Keeps per-plugin-id lists of state observers and dispatches enable and disable callbacks to
 * them, as one shared instance reached through getInstance. Registration and unregistration change
 * the lists under a single lock, and both notify methods hold that same lock while they call every
 * listener for the id. Duplicate registrations and unknown removals are reported by returning
 * false.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.internal;

import com.iflytek.mobileXCorebusiness.base.log.Logging;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IPlugin;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IPluginRegistManager;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.PluginStateObserver;

import java.util.ArrayList;
import java.util.HashMap;

final class PluginRegisterImpl implements IPluginRegistManager {
    private static final String TAG 				= "PluginRegisterImpl";
    /**
     * Guards mPluginStateArray and every list in it; the notify methods hold it for the whole
     * callback loop.
     */
    private Object mStateLockObj					= new Object();
    
    /**
     * Plugin id to its observers in registration order; a list that becomes empty after
     * unregistering stays in the map.
     */
    private HashMap<String, ArrayList<PluginStateObserver>> mPluginStateArray = new HashMap<String, ArrayList<PluginStateObserver>>();
    
    /**
     * The JVM initializes the holder class on the first getInstance call, so exactly one instance
     * is built without explicit locking.
     */
    private static class SingletionHolder {
    	static PluginRegisterImpl mInstance = new PluginRegisterImpl();
    }
    
    private PluginRegisterImpl() {
    }
    
    protected static PluginRegisterImpl getInstance() {
    	return SingletionHolder.mInstance;
    }
    
    @Override
    public boolean registPluginStateObserver(String pluginId, PluginStateObserver listener) {
        if (listener == null) {
            Logging.i(TAG, "registPluginStateObserver | listener is null");
            return false;
        }

        Logging.d(TAG, "registPluginStateObserver | type = " + pluginId);

        synchronized (mStateLockObj) {
            // The list for an id is created on first registration; a null id is accepted as an
            // ordinary HashMap key.
            ArrayList<PluginStateObserver> pluginStateListener = mPluginStateArray.get(pluginId);
            if (pluginStateListener == null) {
                pluginStateListener = new ArrayList<PluginStateObserver>();
                
                mPluginStateArray.put(pluginId, pluginStateListener);
            }
            // contains uses equals, so registering an equal listener twice returns false and
            // leaves a single entry.
            if (!pluginStateListener.contains(listener)) {
            	pluginStateListener.add(listener);
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean unRegistPluginStateObserver(String pluginId, PluginStateObserver listener) {
        if (listener == null) {
            Logging.i(TAG, "unRegistPluginStateObserver | listener is null");
            return false;
        }

        Logging.d(TAG, "unRegistPluginStateObserver | type = " + pluginId);

        synchronized (mStateLockObj) {
            // Returns false when the id has no list or the listener is not in it.
            ArrayList<PluginStateObserver> pluginStateListener = mPluginStateArray.get(pluginId);
            if (pluginStateListener == null) {
                return false;
            }
            if (pluginStateListener.contains(listener)) {
            	pluginStateListener.remove(listener);
            } else {
                return false;
            }
        }
        return true;
    }

    protected void notifyPluginEnableChanged(String pluginId, IPlugin plugin, int pageId) {
        synchronized (mStateLockObj) {
            // Listeners run on the caller's thread while the lock is held; they must not register
            // or unregister for the same id during the callback, because the list is being
            // iterated directly.
            if (mPluginStateArray.size() > 0) {               
                ArrayList<PluginStateObserver> pluginStateListener = mPluginStateArray.get(pluginId);
                if (pluginStateListener != null && pluginStateListener.size() > 0) {
                    
                    for (PluginStateObserver listener : pluginStateListener) {
                        listener.onPluginEnabled(plugin, pageId);
                    }
                    
                }
            }
        }
    }

    protected void notiflyPluginDisableChanged(String pluginId, IPlugin plugin, int pageId) {
        synchronized (mStateLockObj) {
            // Same dispatch as notifyPluginEnableChanged, calling onPluginDisabled instead.
            if (mPluginStateArray.size() > 0) {
            	ArrayList<PluginStateObserver> pluginStateListener = mPluginStateArray.get(pluginId);
                if (pluginStateListener != null && pluginStateListener.size() > 0) {
                    for (PluginStateObserver listener : pluginStateListener) {
                    	listener.onPluginDisabled(plugin, pageId);
                    }
                }
            }
        }
    }
}
