/*
 * Registers one plugin under a service name, either by class name for later instantiation or with
 * a ready instance. A dotted service name given with no class is read as a full class name, and
 * the service name is then derived from that class by reflection.
 */
package com.iflytek.mobilex.hybrid;

import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

/**
 * 插件登记项: 页面调用时使用的服务名, 与插件类名或插件实例.
 * <p>
 * 以类名登记时由PluginManager在初始化时创建实例. config.xml中plugin项可直接写插件的完整类名,
 * 此时服务名取该类的PLUGIN_NAME常量, 没有该常量时取类的简单名.
 */
public class PluginEntry {

    private final String service;
    private final String pluginClass;
    private final AbsPlugin plugin;

    public PluginEntry(String service, String pluginClass) {
        // indexOf('.') > 0 needs a dot after the first character, so "com.x.FooPlugin" with a null
        // class becomes class com.x.FooPlugin, while "Foo" stays a service name with a null class.
        if (pluginClass == null && service != null && service.indexOf('.') > 0) {
            // 以完整类名登记
            this.pluginClass = service;
            this.service = serviceNameOf(service);
        } else {
            this.service = service;
            this.pluginClass = pluginClass;
        }
        this.plugin = null;
    }

    public PluginEntry(String service, AbsPlugin plugin) {
        this.service = service;
        this.plugin = plugin;
        // The class name is taken from the instance, so both kinds of entry report one.
        this.pluginClass = plugin == null ? null : plugin.getClass().getName();
    }

    public String getService() {
        return service;
    }

    public String getPluginClass() {
        return pluginClass;
    }

    public AbsPlugin getPlugin() {
        return plugin;
    }

    private static String serviceNameOf(String className) {
        try {
            java.lang.reflect.Field field = Class.forName(className).getDeclaredField("PLUGIN_NAME");
            // setAccessible lets a private PLUGIN_NAME be read; get(null) works only on a static
            // field, and any failure falls through to the simple name.
            field.setAccessible(true);
            Object name = field.get(null);
            if (name instanceof String) {
                return (String) name;
            }
        } catch (Throwable e) {
            // 无PLUGIN_NAME常量或类不存在时使用简单类名
        }
        // For com.x.FooPlugin this yields FooPlugin.
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
