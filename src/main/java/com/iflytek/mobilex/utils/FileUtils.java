/*
 * Path helpers: recursive delete, directory creation, and splitting a path into name and
 * extension. getMimeType maps the extension to a MIME type through MimeTypeMap.
 */
package com.iflytek.mobilex.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 删除文件或目录(含其中全部内容)
     */
    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        delete(new File(path));
    }

    /**
     * Children are removed before their directory, because File.delete only removes empty
     * directories. Failed deletes are ignored, so part of the tree may remain.
     */
    private static void delete(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        file.delete();
    }

    /**
     * 创建目录(含上级目录)
     *
     * @return 目录已存在或创建成功
     */
    public static boolean makeDirs(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        File dir = new File(dirPath);
        // Returns false when a plain file already sits at the path, since mkdirs also fails there.
        return (dir.exists() && dir.isDirectory()) || dir.mkdirs();
    }

    /**
     * 文件扩展名(不含"."), 无扩展名时返回""
     */
    public static String getFileExtension(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        int dot = filePath.lastIndexOf('.');
        int sep = filePath.lastIndexOf(File.separatorChar);
        // A dot before the last separator belongs to a directory name. For /a.b/c, sep is 4 and
        // dot is 2, so the result is empty. /a/b/c.zip gives zip, and a trailing dot gives an
        // empty string.
        if (dot == -1 || sep >= dot) {
            return "";
        }
        return filePath.substring(dot + 1);
    }

    /**
     * 不含目录与扩展名的文件名, 如"/a/b/c.zip"为"c"
     */
    public static String getFileNameWithoutExtension(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            // Null or empty input is returned unchanged.
            return filePath;
        }
        int dot = filePath.lastIndexOf('.');
        int sep = filePath.lastIndexOf(File.separatorChar);
        if (sep == -1) {
            return dot == -1 ? filePath : filePath.substring(0, dot);
        }
        // For /a.b/c, sep 4 lies past dot 2, so the whole name c is returned; /a/.x gives an empty
        // name.
        if (dot == -1 || sep > dot) {
            return filePath.substring(sep + 1);
        }
        return filePath.substring(sep + 1, dot);
    }

    /**
     * 按扩展名判断的MIME类型, 未知时为null
     */
    public static String getMimeType(String filePath) {
        // Lower-cased with a fixed locale before lookup, so the result does not depend on the
        // device locale. A null path gives an empty extension and therefore null.
        String extension = getFileExtension(filePath).toLowerCase(Locale.ENGLISH);
        if (extension.length() == 0) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
