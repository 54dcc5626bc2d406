/*
 * Vertical ticker built on ViewFlipper. init sets a 3 s flip interval and slide-up animations, and
 * setViews replaces the children, starting auto flipping only when there are at least two.
 */
package com.iflytek.cip.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 自动上下滚动的公告栏：setViews 放入要轮播的条目，多于一条时每 3 秒向上滚动一条
 */
public class AutoViewFlipper extends ViewFlipper {

	private static final int FLIP_INTERVAL = 3000;
	private static final int ANIM_DURATION = 500;

	public AutoViewFlipper(Context context) {
		super(context);
		init();
	}

	public AutoViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setFlipInterval(FLIP_INTERVAL);
		// The incoming view slides from one own height below (1f) into place, and the outgoing one
		// moves up by one height (-1f), each over 500 ms.
		Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
		in.setDuration(ANIM_DURATION);
		Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
		out.setDuration(ANIM_DURATION);
		setInAnimation(in);
		setOutAnimation(out);
	}

	/**
	 * 替换轮播的条目
	 */
	public void setViews(List<View> views) {
		// Stopped first so the timer cannot flip while the children are swapped; a null or empty
		// list leaves the flipper empty and stopped.
		stopFlipping();
		removeAllViews();
		if (views == null || views.size() == 0) {
			return;
		}
		for (View view : views) {
			addView(view);
		}
		if (views.size() > 1) {
			startFlipping();
		}
	}
}
