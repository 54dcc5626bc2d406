/*
 * Builds a PluginInterface from a plugin's properties. plugin_class and skin_class are copied as
 * class paths, and ability_class is split on semicolons into a list. Null or empty input returns
 * null, and so does any exception.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.parser;

import android.text.TextUtils;

import com.iflytek.mobileXCorebusiness.base.log.Logging;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginInterface;

import java.util.ArrayList;
import java.util.Properties;

/***
 * 
 * Parses the plugin, skin and ability class paths of the target plugin.
 */
public final class PluginInterfaceParser implements IPluginParser<PluginInterface> {

    private static final String TAG = "PluginInterfaceParser";

    @Override
    public PluginInterface parseData(Properties pro) {
        if (pro == null || pro.size() == 0) {
            Logging.i(TAG, "parseData map is null or size 0");
            return null;
        }

        try {
            PluginInterface data = new PluginInterface();
            String bundleClass = pro.getProperty("plugin_class");
            String skinClass = pro.getProperty("skin_class");
            String interfaceClass = pro.getProperty("ability_class");
            // Absent or empty keys leave the matching field unset.
            if (!TextUtils.isEmpty(bundleClass)) {
                data.setBundleClassPath(bundleClass);
            }

            if (!TextUtils.isEmpty(skinClass)) {
                data.setSkinClassPath(skinClass);
            }

            if (!TextUtils.isEmpty(interfaceClass)) {
                // "a;b" gives [a, b], and "a;b;" also gives two items because String.split drops
                // trailing empties. A bare ";" gives an empty array, which fails the length check,
                // so no list is set.
                String[] array = interfaceClass.split(";");
                if (array != null && array.length > 0) {
                    ArrayList<String> list = new ArrayList<String>();
                    for (int i = 0; i < array.length; i++) {
                        list.add(array[i]);
                    }
                    data.setPluginAbilityClassPaths(list);
                }
            }

            return data;
        } catch (Exception e) {
            Logging.e(TAG, "", e);
            return null;
        }

    }

}
