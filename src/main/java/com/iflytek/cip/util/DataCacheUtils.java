/*
 * Caches app data in two stores. Strings go to the private preferences file data_cache, and
 * Serializable objects are written one per file, named by key, under a data_cache folder in the
 * cache directory. The single instance holds only the application context. Because the object
 * files live in the cache directory, emptying it, as DataCleanManager.cleanCache does, removes
 * them too.
 */
package com.iflytek.cip.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 数据缓存：字符串存在偏好设置中，对象序列化后存在应用缓存目录的文件中（清除缓存时一并清除）
 */
public class DataCacheUtils {

	private static final String PREFS_NAME = "data_cache";
	private static final String CACHE_DIR = "data_cache";

	private static DataCacheUtils appConfig;

	private Context mContext;

	private DataCacheUtils(Context context) {
		this.mContext = context.getApplicationContext();
	}

	public static synchronized DataCacheUtils getAppConfig(Context context) {
		if (appConfig == null) {
			appConfig = new DataCacheUtils(context);
		}
		return appConfig;
	}

	public String get(String key) {
		return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, null);
	}

	public void set(String key, String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit writes before returning, so a following get sees the value.
		editor.commit();
	}

	/**
	 * The key is used directly as the file name, so it must be a valid name without path
	 * separators.
	 */
	private File getFile(String key) {
		File dir = new File(mContext.getCacheDir(), CACHE_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, key);
	}

	/**
	 * 保存对象
	 */
	public void saveObject(Serializable ser, String key) {
		ObjectOutputStream oos = null;
		try {
			// Opening the stream replaces any earlier file for this key; on failure the error is
			// only printed.
			oos = new ObjectOutputStream(new FileOutputStream(getFile(key)));
			oos.writeObject(ser);
			oos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 读取对象，没有或读取失败时返回 null
	 */
	public Object readObject(String key) {
		File file = getFile(key);
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream ois = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			ois = new ObjectInputStream(fis);
			return ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			// 反序列化失败时删除缓存文件
			file.delete();
			return null;
		} finally {
			// Closing the object stream also closes the file stream. The else branch covers an
			// ObjectInputStream that failed to construct after the file was opened.
			if (ois != null) {
				try {
					ois.close();
				} catch (Exception e) {
				}
			} else if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 删除对象
	 */
	public void removeObject(String key) {
		File file = getFile(key);
		if (file.exists()) {
			file.delete();
		}
	}
}
