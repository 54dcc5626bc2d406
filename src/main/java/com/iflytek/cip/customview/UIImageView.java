package com.iflytek.cip.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 布局中使用的 ImageView; 布局给了 contentDescription 时, 把这个词写在图的中央
 */
public class UIImageView extends ImageView {

	private final Paint mWordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public UIImageView(Context context) {
		super(context);
	}

	public UIImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		CharSequence word = getContentDescription();
		if (word == null) {
			return;
		}
		mWordPaint.setColor(Color.BLACK);
		mWordPaint.setTextAlign(Paint.Align.CENTER);
		mWordPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
		float baseline = (getHeight() - mWordPaint.ascent() - mWordPaint.descent()) / 2f;
		canvas.drawText(word.toString(), getWidth() / 2f, baseline, mWordPaint);
	}
}
