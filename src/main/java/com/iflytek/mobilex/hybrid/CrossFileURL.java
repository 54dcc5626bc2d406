package com.iflytek.mobilex.hybrid;

import java.io.File;

/**
 * 页面可访问的本地文件地址: crossfile://加文件绝对路径.
 * 容器拦截该协议的请求并返回对应文件内容.
 */
public class CrossFileURL {

    public static final String SCHEME = "crossfile";

    private static final String PREFIX = SCHEME + "://";

    public static String fromPath(String path) {
        // A relative path is first made absolute against the working directory.
        return PREFIX + new File(path).getAbsolutePath();
    }

    /**
     * crossfile地址对应的文件路径; 非crossfile地址返回null
     */
    public static String toPath(String url) {
        if (url == null || !url.startsWith(PREFIX)) {
            return null;
        }
        String path = url.substring(PREFIX.length());
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path;
    }
}
