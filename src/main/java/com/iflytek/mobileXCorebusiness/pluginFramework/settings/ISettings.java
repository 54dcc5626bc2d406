/*
 * Defines a named typed key-value store: overloaded setters for the primitive types and String,
 * getters with and without a default, serialized-object save, read and clear, and presence checks
 * and removal by key.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.settings;

/**
 * 设置存储接口，每个存储按名字区分
 */
public interface ISettings {

	/**
	 * Overloads are chosen by the argument's static type, so passing 1 stores an int while 1L
	 * stores a long.
	 */
	void setSetting(String key, int value);

	void setSetting(String key, float value);

	void setSetting(String key, long value);

	void setSetting(String key, boolean value);

	void setSetting(String key, String value);

	/** 未设置时返回0 */
	int getInt(String key);

	/**
	 * The default is returned only when the key is absent.
	 */
	int getInt(String key, int defaultValue);

	/** 未设置时返回0 */
	float getFloat(String key);

	float getFloat(String key, float defaultValue);

	/** 未设置时返回0 */
	long getLong(String key);

	long getLong(String key, long defaultValue);

	/** 未设置时返回false */
	boolean getBoolean(String key);

	boolean getBoolean(String key, boolean defaultValue);

	/** 未设置时返回null */
	String getString(String key);

	String getString(String key, String defaultValue);

	/** 保存可序列化对象 */
	void saveObject(String key, Object data);

	/** 读取保存的对象，没有时返回null */
	Object readObject(String key);

	/** 删除保存的对象 */
	void clearObject(String key);

	/** 是否已设置 */
	boolean isSetted(String key);

	/** 删除设置项 */
	void removeSetting(String key);
}
