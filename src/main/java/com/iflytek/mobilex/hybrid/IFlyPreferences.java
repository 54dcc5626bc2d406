/*
 * Holds string preference values under lower-cased names; putAll copies a map in as strings and
 * getString looks names up case-insensitively, with a fallback.
 */
package com.iflytek.mobilex.hybrid;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * config.xml中preference配置项. 键名不区分大小写(ConfigParser解析时已转为小写).
 */
public class IFlyPreferences {

    private final HashMap<String, String> prefs = new HashMap<String, String>(20);

    private void set(String name, String value) {
        // Locale.ENGLISH keeps lower-casing stable under locales such as Turkish, where 'I' would
        // not become 'i'.
        prefs.put(name.toLowerCase(Locale.ENGLISH), value);
    }

    @SuppressWarnings("unchecked")
    public void putAll(HashMap values) {
        if (values == null) {
            return;
        }
        for (Object o : values.entrySet()) {
            Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) o;
            // Null keys are skipped; a null value is stored as null, so getString then returns the
            // default.
            if (entry.getKey() != null) {
                set(String.valueOf(entry.getKey()),
                        entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
    }

    public String getString(String name, String defaultValue) {
        String value = prefs.get(name.toLowerCase(Locale.ENGLISH));
        return value != null ? value : defaultValue;
    }
}
