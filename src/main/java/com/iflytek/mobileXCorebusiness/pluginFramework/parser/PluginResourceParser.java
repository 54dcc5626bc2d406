/*
 * Builds a PluginResource for one plugin id by resolving the lib, file, audio and picture paths in
 * the properties against that plugin's install path. Each key that is present becomes the install
 * path followed by its value, with one leading slash removed. A null or empty property set returns
 * null, and so does an empty id or any exception.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.parser;

import android.text.TextUtils;

import com.iflytek.mobileXCorebusiness.base.log.Logging;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginResource;
import com.iflytek.mobileXCorebusiness.pluginFramework.internal.PluginFileHelper;

import java.util.Properties;

/***
 * 
 * Parses the resource paths of the target plugin.
 */
public final class PluginResourceParser implements IPluginParser<PluginResource> {

    private static final String TAG = "PluginResourceParser";

    /**
     * Fixed at construction and used to look up the install path that every resource path is
     * prefixed with.
     */
    private String mPluginId;

    public PluginResourceParser(String pluginId) {
        mPluginId = pluginId;
    }

    @Override
    public PluginResource parseData(Properties pro) {

        if (pro == null || pro.size() == 0) {
            Logging.i(TAG, "parseData map is null or size 0");
            return null;
        }

        if (TextUtils.isEmpty(mPluginId)) {
            Logging.i(TAG, "parseData pluginId is null");
            return null;
        }

        String installPath = PluginFileHelper.getInstallPath(mPluginId);
        try {
            PluginResource data = new PluginResource();
            String libPath = pro.getProperty("lib_path");
            String fileResPath = pro.getProperty("file_path");
            String audioPath = pro.getProperty("audio_path");
            String picPath = pro.getProperty("pic_path");

            if (!TextUtils.isEmpty(libPath)) {
                // The value is concatenated directly onto the install path. For example, lib_path
                // "/lib" becomes installPath + "lib".
                data.setLibResPath(installPath + convertResPath(libPath));
            }

            if (!TextUtils.isEmpty(fileResPath)) {
                data.setFileResPath(installPath + convertResPath(fileResPath));
            }

            if (!TextUtils.isEmpty(audioPath)) {
                data.setAudioResPath(installPath + convertResPath(audioPath));
            }

            if (!TextUtils.isEmpty(picPath)) {
                data.setPicResPath(installPath + convertResPath(picPath));
            }

            if (!TextUtils.isEmpty(installPath)) {
                data.setInstallPath(installPath);
            }
            return data;

        } catch (Exception e) {
            Logging.e(TAG, "", e);
            return null;
        }

    }

    /**
     * Removes only one leading slash: "/audio" becomes "audio", "//x" becomes "/x", and other
     * strings are returned unchanged. Callers pass only non-empty values.
     */
    private static String convertResPath(String path) {
        if (path.startsWith("/")) {
            return path.substring(1, path.length());
        } else {
            return path;
        }
    }

}
