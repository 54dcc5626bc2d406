/*
 * Preview that shows a bitmap fit-centered and draws the crop rectangle, held in bitmap pixel
 * coordinates and mapped to view coordinates on each draw.
 */
package com.iflytek.cip.customview.CropImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 裁剪预览：图片居中适配显示，并框出裁剪区域
 */
public class CropImageView extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** 裁剪区域（图片坐标） */
	private Rect cropRect;

	public CropImageView(Context context) {
		super(context);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置图片并恢复为居中适配显示
	 */
	public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
		// FIT_CENTER sets the image matrix that onDraw uses to map the crop rectangle.
		setScaleType(ScaleType.FIT_CENTER);
		setImageBitmap(bitmap);
		// With resetSupp false, the previous crop outline is kept for the new image.
		if (resetSupp) {
			cropRect = null;
		}
	}

	void setCropRect(Rect rect) {
		cropRect = rect;
		// Redraws so the new outline, or its removal, shows at once.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (cropRect == null) {
			return;
		}
		RectF rect = new RectF(cropRect);
		// The image matrix moves and scales bitmap coordinates to where the image is drawn, e.g. a
		// 1000px wide image shown 500px wide halves the rectangle.
		getImageMatrix().mapRect(rect);
		// The image matrix leaves out padding, so it is added back.
		rect.offset(getPaddingLeft(), getPaddingTop());
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(Color.WHITE);
		canvas.drawRect(rect, paint);
	}
}
