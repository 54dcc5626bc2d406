/*
 * Builds ISettings stores, each backed by a private SharedPreferences file named by the caller.
 * Every setter writes one key and commits with apply, so the value can be read back at once while
 * the disk write happens in the background. Objects are Java-serialized, Base64-encoded and kept
 * as a string under their key. They therefore share one key space with plain settings, and
 * clearObject and removeSetting both remove the key.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.iflytek.mobileXCorebusiness.base.log.Logging;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 设置存储工厂，每个名字对应一个SharedPreferences文件
 */
public final class SettingsFactory {

	private static final String TAG = "SettingsFactory";

	private SettingsFactory() {
	}

	/**
	 * 打开名为name的设置存储
	 * @param context 上下文
	 * @param name 存储名
	 */
	public static ISettings newInstance(Context context, String name) {
		// Uses the application context so the store does not keep a short-lived context alive.
		return new PreferenceSettings(context.getApplicationContext(), name);
	}

	/**
	 * SharedPreferences实现，对象以Java序列化后的Base64文本保存
	 */
	private static final class PreferenceSettings implements ISettings {

		private final SharedPreferences mPreferences;

		PreferenceSettings(Context context, String name) {
			// The same name from anywhere in the process maps to the same preferences file.
			mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		}

		@Override
		public void setSetting(String key, int value) {
			mPreferences.edit().putInt(key, value).apply();
		}

		@Override
		public void setSetting(String key, float value) {
			mPreferences.edit().putFloat(key, value).apply();
		}

		@Override
		public void setSetting(String key, long value) {
			mPreferences.edit().putLong(key, value).apply();
		}

		@Override
		public void setSetting(String key, boolean value) {
			mPreferences.edit().putBoolean(key, value).apply();
		}

		@Override
		public void setSetting(String key, String value) {
			mPreferences.edit().putString(key, value).apply();
		}

		@Override
		public int getInt(String key) {
			return getInt(key, 0);
		}

		@Override
		public int getInt(String key, int defaultValue) {
			// SharedPreferences throws ClassCastException if the key holds a value of another
			// type, for example one written with the long setter.
			return mPreferences.getInt(key, defaultValue);
		}

		@Override
		public float getFloat(String key) {
			return getFloat(key, 0f);
		}

		@Override
		public float getFloat(String key, float defaultValue) {
			return mPreferences.getFloat(key, defaultValue);
		}

		@Override
		public long getLong(String key) {
			return getLong(key, 0L);
		}

		@Override
		public long getLong(String key, long defaultValue) {
			return mPreferences.getLong(key, defaultValue);
		}

		@Override
		public boolean getBoolean(String key) {
			return getBoolean(key, false);
		}

		@Override
		public boolean getBoolean(String key, boolean defaultValue) {
			return mPreferences.getBoolean(key, defaultValue);
		}

		@Override
		public String getString(String key) {
			return getString(key, null);
		}

		@Override
		public String getString(String key, String defaultValue) {
			return mPreferences.getString(key, defaultValue);
		}

		@Override
		public void saveObject(String key, Object data) {
			// Saving null is treated as a delete, so readObject later returns null for this key.
			if (data == null) {
				clearObject(key);
				return;
			}
			try {
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				ObjectOutputStream out = new ObjectOutputStream(bout);
				out.writeObject(data);
				out.close();
				// NO_WRAP keeps the encoded text on a single line; readObject decodes with the
				// same flag.
				mPreferences.edit().putString(key, Base64.encodeToString(bout.toByteArray(), Base64.NO_WRAP)).apply();
			} catch (Exception e) {
				// 不可序列化的对象不保存
				Logging.e(TAG, "saveObject " + key, e);
			}
		}

		@Override
		public Object readObject(String key) {
			// A key saved through setSetting(String) is read here too; text that is not valid
			// Base64 or a serialized object ends in the catch and returns null.
			String text = mPreferences.getString(key, null);
			if (text == null) {
				return null;
			}
			try {
				// Reading needs the object's class on the classpath; a missing or changed class
				// ends in the catch and returns null.
				ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
				Object data = in.readObject();
				in.close();
				return data;
			} catch (Exception e) {
				Logging.e(TAG, "readObject " + key, e);
				return null;
			}
		}

		@Override
		public void clearObject(String key) {
			removeSetting(key);
		}

		@Override
		public boolean isSetted(String key) {
			// True for a key of any stored type, including saved objects.
			return mPreferences.contains(key);
		}

		@Override
		public void removeSetting(String key) {
			mPreferences.edit().remove(key).apply();
		}
	}
}
