package com.iflytek.cip.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 布局中使用的 ImageView
 */
public class UIImageView extends ImageView {

	public UIImageView(Context context) {
		super(context);
	}

	public UIImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
