/*
 * Intercepts web resource URIs that carry crosscache=1 and answers them with a local file URI. The
 * file lives in a 'croods_cross' folder under the app's files directory, named from the resource
 * itself; on a miss the resource is fetched synchronously with 3-second timeouts and written
 * there, so later requests hit the cache. A URI without the flag, a missing Activity or a failed
 * fetch yields null.
 */
package com.iflytek.croods.cross.webCache;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.logger.UnicLog;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;
import com.iflytek.mobilex.utils.FileUtils;
import com.iflytek.mobilex.utils.MD5Util;
import com.iflytek.mobilex.utils.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Web资源缓存插件.
 * <p/>
 * 将直连远程资源Uri的信息重定向成Local的Uri信息.
 */
public class CrossWebResCache extends AbsPlugin {

    private static final String TAG = CrossWebResCache.class.getSimpleName();

    /**
     * 标识Web请求是否被拦截成本地请求的Key.
     */
    private static final String CACHE_KEY = "crosscache";

    /**
     * 标识是本地资源的Key Value.
     */
    private static final String LOCAL_CACHE = "1";

    public static final String PLUGIN_NAME = "PluginWebCache";

    /**
     * 当前Web资源的本地缓存路径.
     */
    private static String sCacheDir = null;

    /**
     * 同步获取资源请求的超时时长.
     */
    private static final int TIMEOUT_MILLIS = 3 * 1000;

    /**
     * 判断是否需要获取QueryParameters标识为缓存的Uri.
     *
     * @param url 获取缓存的原始Url
     * @return 判断结果
     */
    protected boolean redirectResource(Uri url) {
        // The hierarchical check comes first because Android's Uri.getQueryParameter throws on
        // opaque URIs such as 'mailto:x'; only the exact value '1' redirects.
        if (url != null && url.isHierarchical()) {
            String paramCrosscache = url.getQueryParameter(CACHE_KEY);
            return LOCAL_CACHE.equals(paramCrosscache);
        }
        return false;
    }

    @Override
    public Uri remapUri(Uri rawUri) {
        // The superclass result is ignored; this method's own answer is returned.
        super.remapUri(rawUri);

        if (redirectResource(rawUri)) {
            UnicLog.i(TAG, "Try to redirect the resource Uri:" + rawUri.toString());

            // The Activity supplies the Context whose files directory is the cache root.
            Activity activity = activityInterface.getActivity();
            if (activity != null) {
                return remapUri(activity, rawUri);
            } else {
                UnicLog.w(TAG, "Activity is null, please check it.");
            }

        }

        return null;
    }

    /**
     * 移除WebUri中的查询参数信息，以当前路径作为加密值生成唯一访问KEY.
     * <p/>
     *
     * @param uri 需要移除查询参数的Uri信息.
     * @return 移除查询参数后的Uri字段.
     */
    private String removeQueryParameters(Uri uri) {
        String query = uri.getEncodedQuery();
        String uriString = uri.toString();
        return uriString.substring(0, uriString.indexOf(query) - 1);
    }

    /**
     * 如果存在，则直接获取缓存的资源文件的Uri；否者请求Uri并将结果直接存储为本地Cache数据.
     *
     * @param context 当前Activity信息.
     * @param uri 需要直接获取的资源文件Uri。
     * @return 如果成功，返回缓存资源路径的Uri信息；失败，则返回null.
     */
    private Uri remapUri(Context context, Uri uri) {
        // A URI with no path segments has no file name to cache under.
        String name = uri.getLastPathSegment();
        if (name == null) {
            return null;
        }
        String cacheName = null;
        // Names like 'main-abc123.css' are keyed by the text after the last '-' with the extension
        // removed, here 'abc123'.
        int index = name.lastIndexOf("-");
        if (index >= 0 && index < name.length()) {
            String prefix = FileUtils.getFileNameWithoutExtension(name);
            String md5String = prefix.substring(index + 1);
            cacheName = md5String;
        }
        // Without a '-', or with nothing after it as in 'a-.png', the key is the MD5 of the URI
        // minus its query, so URIs differing only in query share one cache file.
        if (TextUtils.isEmpty(cacheName)) {
            String rawUri = removeQueryParameters(uri);
            cacheName = MD5Util.encode(rawUri);
        }

        // The extension is kept, so the cached file becomes 'abc123.css'; a name with no extension
        // gives a bare key.
        String extension = FileUtils.getFileExtension(name).trim();
        String suffix = TextUtils.isEmpty(extension) ? "" : "." + extension;
        File cacheFile = new File(generateCacheDir(context) + cacheName + suffix);
        // An existing regular file counts as a hit with no freshness check; otherwise the resource
        // is downloaded to that path before its file URI is returned.
        if (cacheFile.isFile() && cacheFile.exists()) {
            UnicLog.i(TAG, "Hit the cache target: " + cacheFile.getAbsolutePath());
            return Uri.fromFile(cacheFile);
        } else if (cacheFile(uri, cacheFile)) {
            return Uri.fromFile(cacheFile);
        }
        return null;
    }

    /**
     * 产生对应的缓存路径.
     * <p/>
     *
     * @param context 作为WebView容器的Activity信息.
     * @return 路径
     */
    private static String generateCacheDir(Context context) {

        // Computed once per process and shared by all instances through the static field.
        if (sCacheDir != null) {
            return sCacheDir;
        }

        // The trailing separator matters because the caller appends the file name directly.
        String cacheDir = context.getFilesDir().getPath() + File.separator;
        cacheDir += "croods_cross" + File.separator;

        File uriDir = new File(cacheDir);
        if (!uriDir.exists()) {
            uriDir.mkdirs();
        }

        sCacheDir = cacheDir;
        return cacheDir;
    }

    private boolean cacheFile(Uri uri, File destination) {
        String urlString = uri.toString();
        try {
            URL url = new URL(urlString);
            URLConnection conn = url.openConnection();
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            download(conn, destination.getAbsolutePath());
            return true;
        } catch (IOException ex) {
            UnicLog.w(TAG, "Cannot cache uri:" + urlString + " to:" + destination.getAbsolutePath());
            // A failed fetch deletes whatever was partly written, so the next request is not
            // served a truncated file as a cache hit.
            destination.delete();
        }
        return false;
    }

    /**
     * 资源下载.
     * <p/>
     *
     * @throws IOException
     */
    private void download(URLConnection conn, String absolutePath) throws IOException {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // 错误需要在更高层捕获
            inputStream = conn.getInputStream();
            fileOutputStream = new FileOutputStream(absolutePath);
            int bufferSize = 128 * 1024;
            byte[] data = new byte[bufferSize];
            // An empty response body is an error, which cacheFile turns into a deleted file and a
            // false result.
            int count = inputStream.read(data);
            if (count == -1) {
                throw new IOException("Cannot read from stream.");
            }

            while (count != -1) {
                // Write data to file.
                fileOutputStream.write(data, 0, count);
                // Read from resource into the buffer.
                count = inputStream.read(data);
            }
        } finally {
            // Streams are closed in finally so a failed copy does not leave them open.
            StreamUtils.close(inputStream);
            StreamUtils.close(fileOutputStream);
        }
    }
}
