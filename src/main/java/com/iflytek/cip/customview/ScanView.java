package com.iflytek.cip.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫码取景框（布局中的占位视图）
 */
public class ScanView extends View {

	public ScanView(Context context) {
		super(context);
	}

	public ScanView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
