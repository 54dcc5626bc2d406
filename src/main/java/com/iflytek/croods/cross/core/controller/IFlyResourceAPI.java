/*
 * Resolves a MIME type for a URI: content URIs ask the ContentResolver, others go by file
 * extension, with two fixed cases checked before Android's MimeTypeMap.
 */
package com.iflytek.croods.cross.core.controller;

import android.content.ContentResolver;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * 容器资源工具
 */
public class IFlyResourceAPI {

    /**
     * 地址指向内容的MIME类型: content地址问ContentResolver, 其余按扩展名判断
     */
    public static String getMimeType(ContentResolver resolver, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return resolver.getType(uri);
        }
        String path = uri.getPath();
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a directory name, so "/a.b/file" gives null, as
        // does a path with no dot.
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return null;
        }
        // Locale.ENGLISH keeps lower-casing independent of the device locale, so "JS" always
        // becomes "js".
        String extension = path.substring(dot + 1).toLowerCase(Locale.ENGLISH);
        if ("3ga".equals(extension)) {
            return "audio/3gpp";
        } else if ("js".equals(extension)) {
            return "text/javascript";
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
