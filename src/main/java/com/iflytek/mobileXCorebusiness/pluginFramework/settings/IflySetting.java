/*
 * Process-wide settings facade that stores values in an ISettings built by SettingsFactory under a
 * name prefixed with the main app's package constant. createInstance must run before getInstance,
 * which otherwise returns null. Most calls pass straight through. Only getBoolean(key) and
 * getInt(key, defaultValue) check isSetted first, and for keys that are not stored they fall back
 * to the in-memory default map.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.settings;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.mobileXCorebusiness.pluginFramework.entities.CustomConstant;

import java.util.HashMap;

public final class IflySetting implements ISettings {
    
    private ISettings mSettings;
    
    /**
     * Defaults keyed by setting name and held as integers; when read as a boolean, only a value of
     * 1 means true.
     */
    private HashMap<String, Integer> mDefaultSettingHashMap = new HashMap<String, Integer>();
    
    // 以主应用包名作为前缀，再加上以下关键字作为KEY值
    public static final String IFLY_LAST_IMSI = CustomConstant.PACKAGE_NAME + "IFLY_LAST_IMSI";
    
    private static final String SETTINGS_NAME = CustomConstant.PACKAGE_NAME + "FLYSETTING";
    
    private static IflySetting mInstance;
    
    private IflySetting(Context context) {
        mSettings = SettingsFactory.newInstance(context, SETTINGS_NAME);
    }
    
    /**
     * Each call builds a new delegate and replaces the instance; the application context is kept,
     * so the singleton does not hold on to the passed activity or service.
     */
    public synchronized static void createInstance(Context context) {
        mInstance = new IflySetting(context.getApplicationContext());
    }
    
    /**
     * Not lazy: returns null until createInstance has run.
     */
    public static IflySetting getInstance() {
        return mInstance;
    }
    
    @Override
    public boolean isSetted(String key) {
        return mSettings.isSetted(key);
    }
    
    @Override
    public void setSetting(String key, boolean value) {
        mSettings.setSetting(key, value);
    }
    
    @Override
    public void setSetting(String key, int value) {
        mSettings.setSetting(key, value);
    }
    
    @Override
    public void setSetting(String key, float value) {
        mSettings.setSetting(key, value);        
    }
    
    @Override
    public void setSetting(String key, long value) {
        mSettings.setSetting(key, value);
    }
    
    @Override
    public void setSetting(String key, String value) {
        mSettings.setSetting(key, value);        
    }
    
    @Override
    public boolean getBoolean(String key) {
        // Stored values take precedence; for a key that is not stored, the answer comes from the
        // default map, not from the delegate.
        if (isSetted(key)) {
            return mSettings.getBoolean(key);
        } else {
            return getDefaultBooleanSetting(key);
        }
    }
    
    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        // With an explicit default, the delegate alone decides and the default map is not
        // consulted.
        return mSettings.getBoolean(key, defaultValue);
    }
    
    @Override
    public int getInt(String key) {
        return mSettings.getInt(key);
    }
    
    @Override
    public int getInt(String key, int defaultValue) {
        // For a key that is not stored, the default map takes precedence over defaultValue, which
        // is used only when the map has no entry either.
        if (isSetted(key)) {
            return mSettings.getInt(key, defaultValue);            
        } else {
            return getDefaultIntSetting(key, defaultValue);
        }
    }
    
    @Override
    public float getFloat(String key) {
        return mSettings.getFloat(key);
    }
    
    @Override
    public float getFloat(String key, float defaultValue) {
        return mSettings.getFloat(key, defaultValue);
    }
    
    @Override
    public long getLong(String key) {
        return mSettings.getLong(key);
    }
    
    @Override
    public long getLong(String key, long defaultValue) {
        return mSettings.getLong(key, defaultValue);
    }
    
    @Override
    public String getString(String key) {
        return mSettings.getString(key);
    }
    
    @Override
    public String getString(String key, String defaultValue) {
        return mSettings.getString(key, defaultValue);
    }

    @Override
    public void saveObject(String name, Object object) {
        mSettings.saveObject(name, object);
    }

    @Override
    public Object readObject(String name) {
        return mSettings.readObject(name);
    }

    @Override
    public void clearObject(String name) {
        mSettings.clearObject(name);
    }
    
    /**
     * 从默认设置项中取值，当配置项为1时返回true，否则为false
     * @param key
     * @return
     */
    private boolean getDefaultBooleanSetting(String key) {
        // An empty or null key gives false without touching the map.
        if(TextUtils.isEmpty(key)) {
            return false;
        }
        // The Integer is compared as text: a default of 1 gives "1" and true, 0 or 2 gives false,
        // and a missing key gives "" and false.
        String defaultValue = mDefaultSettingHashMap.containsKey(key)? mDefaultSettingHashMap.get(key).toString() : "";
        return "1".equals(defaultValue);
        
    }
    
    /**
     * 从默认设置项中取整数值，无此项时返回defaultValue
     * @param key
     * @param defaultValue
     * @return
     */
    private int getDefaultIntSetting(String key, int defaultValue) {
        // A null key skips the map and returns defaultValue.
        if(null != key && mDefaultSettingHashMap.containsKey(key)) {
            return mDefaultSettingHashMap.get(key).intValue();
        }
        return defaultValue;
    }

    @Override
    public void removeSetting(String key) {
        mSettings.removeSetting(key);
    }
}
