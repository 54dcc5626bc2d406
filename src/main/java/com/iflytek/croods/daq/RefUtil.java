/*
 * Reflection helpers that read or write a named declared field on an object, looking in the given
 * class and then its direct superclass. Every failure is logged and swallowed: getters return null
 * and setters do nothing, so a caller cannot tell a missing field from a field holding null. The
 * String overloads resolve the class by name first and stop there if it is not found.
 */
package com.iflytek.croods.daq;

import com.iflytek.logger.UnicLog;

import java.lang.reflect.Field;

/**
 * 反射工具类.
 */
@SuppressWarnings({ "rawtypes", "unused" })
final class RefUtil {

	private static final String TAG = "RefUtil";

	/**
	 * 通过反射获取指定类字段对象.
	 */
	static Object getFieldObject(Object object, String className, String fieldName) {
		Object fieldObject = null;
		try {
			Class argClass = Class.forName(className);
			fieldObject = getFieldObject(object, argClass, fieldName);
		} catch (ClassNotFoundException e) {
			UnicLog.w(TAG, e.getMessage(), e);
		}
		return fieldObject;
	}

	static Object getFieldObject(Object object, Class argClass, String fieldName) {
		 Object fieldObject = null;
		try {
			Field field = argClass.getDeclaredField(fieldName);
			// Private fields need setAccessible before they can be read; for a static field the
			// object argument is ignored.
			if (!field.isAccessible()) {
				field.setAccessible(true);
			}
			fieldObject = field.get(object);
		} catch (SecurityException e) {
			UnicLog.w(TAG, e.getMessage(), e);
		} catch (NoSuchFieldException e) {
			// 父类查找
			try {
				// Only one superclass level is searched, so a field declared higher up is not
				// found; for a class with no superclass, getSuperclass returns null and the
				// resulting exception is caught below.
				Field field = argClass.getSuperclass().getDeclaredField(fieldName);
				field.setAccessible(true);
				fieldObject = field.get(object);
			} catch (Exception e1) {
				// Both the original miss and the superclass failure are logged.
				UnicLog.w(TAG, e.getMessage(), e);
				UnicLog.w(TAG, e1.getMessage(), e1);
			}
		} catch (IllegalArgumentException e) {
			UnicLog.w(TAG, e.getMessage(), e);
		} catch (IllegalAccessException e) {
			UnicLog.w(TAG, e.getMessage(), e);
		} 
		return fieldObject;
	}

	/**
	 * 通过反射设置指定类字段变量值.
	 */
	static void setFieldObject(Object object, String className, String fieldName, Object value) {
		try {
			Class argClass = Class.forName(className);
			setFieldObject(object, argClass, fieldName, value);
		} catch (ClassNotFoundException e) {
			UnicLog.w(TAG, e.getMessage(), e);
		}
	}

	static void setFieldObject(Object object, Class argClass, String fieldName, Object value) {
		try {
			Field field = argClass.getDeclaredField(fieldName);
			if (!field.isAccessible()) {
				field.setAccessible(true);
			}
			// Field.set throws IllegalArgumentException when the value's type does not fit the
			// field; it is caught and logged below.
			field.set(object, value);
		} catch (SecurityException e) {
			UnicLog.w(TAG, e.getMessage(), e);
		} catch (NoSuchFieldException e) {
			// 父类查找
			try {
				Field field = argClass.getSuperclass().getDeclaredField(fieldName);
				if (!field.isAccessible()) {
					field.setAccessible(true);
				}
				field.set(object, value);
			} catch (Exception e1) {
				UnicLog.w(TAG, e.getMessage(), e);
				UnicLog.w(TAG, e1.getMessage(), e1);
			}
		} catch (IllegalArgumentException e) {
			UnicLog.w(TAG, e.getMessage(), e);
		} catch (IllegalAccessException e) {
			UnicLog.w(TAG, e.getMessage(), e);
		}
	}
}
