/*
 * Plain TextureView with the two constructors needed for creation in code and from layout XML; it
 * adds no behavior.
 */
package com.iflytek.cip.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 扫码相机预览（布局中的占位视图）
 */
public class APTextureView extends TextureView {

	public APTextureView(Context context) {
		super(context);
	}

	public APTextureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
