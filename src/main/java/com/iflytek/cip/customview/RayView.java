package com.iflytek.cip.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫码扫描线（布局中的占位视图）
 */
public class RayView extends View {

	public RayView(Context context) {
		super(context);
	}

	public RayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
