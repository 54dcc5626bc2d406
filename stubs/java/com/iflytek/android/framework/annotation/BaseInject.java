/*
 * Stand-in for the maker's view injector (com.iflytek.android.framework, not served by any
 * registry). It sets every @ViewInject field of an activity (or a fragment, from its root view)
 * from findViewById and wires the "onClick" listeners the annotation names.
 */
package com.iflytek.android.framework.annotation;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BaseInject {

	private static final String TAG = "BaseInject";

	private static final BaseInject INSTANCE = new BaseInject();

	public static BaseInject getInstance() {
		return INSTANCE;
	}

	/**
	 * 注入 Activity 中所有 @ViewInject 字段，须在 setContentView 之后调用
	 */
	public void initInject(final Activity activity) {
		inject(activity, activity.getClass(), activity.getWindow().getDecorView());
	}

	/**
	 * 注入任意对象（如 Fragment）中的 @ViewInject 字段，控件从 root 中查找
	 */
	public void initInject(Object target, View root) {
		if (target == null || root == null) {
			return;
		}
		inject(target, target.getClass(), root);
	}

	private void inject(Object target, Class<?> cls, View root) {
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			String name = c.getName();
			if (name.startsWith("android.") || name.startsWith("java.")) {
				break;
			}
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				View view = root.findViewById(inject.id());
				if (view == null) {
					Log.w(TAG, "view not found for " + c.getSimpleName() + "." + field.getName());
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(target, view);
				} catch (Exception e) {
					// 类型不符（布局中的控件类型与字段类型不一致）
					Log.e(TAG, "inject " + field.getName() + " failed", e);
					continue;
				}
				if ("onClick".equals(inject.listenerName()) && inject.methodName().length() > 0) {
					setClickListener(target, view, inject.methodName());
				}
			}
		}
	}

	private void setClickListener(final Object target, View view, String methodName) {
		final Method method = findMethod(target.getClass(), methodName);
		if (method == null) {
			Log.w(TAG, "no method " + methodName + "(View) in " + target.getClass().getName());
			return;
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					method.invoke(target, v);
				} catch (InvocationTargetException e) {
					Throwable cause = e.getCause();
					if (cause instanceof RuntimeException) {
						throw (RuntimeException) cause;
					}
					if (cause instanceof Error) {
						throw (Error) cause;
					}
					throw new RuntimeException(cause);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	private static Method findMethod(Class<?> cls, String name) {
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod(name, View.class);
				m.setAccessible(true);
				return m;
			} catch (NoSuchMethodException e) {
				// 继续在父类中查找
			}
		}
		return null;
	}
}
