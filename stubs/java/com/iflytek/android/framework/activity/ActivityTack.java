/*
 * Stand-in for the maker's activity stack (com.iflytek.android.framework, not served by any
 * registry): the base activities push themselves here once and can ask whether they are held.
 * Destroyed activities are dropped when the next one is pushed, so the stack holds no dead screens.
 */
package com.iflytek.android.framework.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityTack {

	private static final ActivityTack INSTANCE = new ActivityTack();

	private final List<Activity> activityList = new ArrayList<Activity>();

	public static ActivityTack getInstanse() {
		return INSTANCE;
	}

	/**
	 * 入栈
	 */
	public synchronized void addActivity(Activity activity) {
		for (Iterator<Activity> it = activityList.iterator(); it.hasNext();) {
			if (it.next().isDestroyed()) {
				it.remove();
			}
		}
		activityList.add(activity);
	}

	/**
	 * 出栈
	 */
	public synchronized void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	/**
	 * 是否已在栈中
	 */
	public synchronized boolean getActivity(Activity activity) {
		return activityList.contains(activity);
	}
}
