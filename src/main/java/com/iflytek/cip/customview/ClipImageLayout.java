/*
 * Avatar crop view: an image fills the layout with CENTER_CROP, dispatchDraw draws a white square
 * outline over it, and clip() renders the image to a bitmap and cuts out the same square; both use
 * frameSize, so the outline and the result match.
 */
package com.iflytek.cip.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 头像裁剪区域：图片铺满显示，中央正方形框内即为裁剪结果
 */
public class ClipImageLayout extends RelativeLayout {

	private final ImageView mImageView;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mImageView = new ImageView(context);
		mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setWillNotDraw(false);
	}

	public void setImageBitmap(Bitmap bitmap) {
		mImageView.setImageBitmap(bitmap);
	}

	private int frameSize() {
		// Four fifths of the shorter side, e.g. 1080x1920 gives 1080 * 4 / 5 = 864.
		return Math.min(getWidth(), getHeight()) * 4 / 5;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int size = frameSize();
		// Centers the square: (1080 - 864) / 2 = 108 from the left and (1920 - 864) / 2 = 528 from
		// the top.
		int left = (getWidth() - size) / 2;
		int top = (getHeight() - size) / 2;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(Color.WHITE);
		canvas.drawRect(left, top, left + size, top + size, paint);
	}

	/**
	 * 取框内的图像
	 */
	public Bitmap clip() {
		int size = frameSize();
		// The image is drawn into a full-size bitmap so the crop uses pixels after scaling; the
		// view must be laid out, since a zero width or height makes createBitmap throw.
		Bitmap all = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		// Only the image view is drawn, so the white outline is not part of the result.
		mImageView.draw(new Canvas(all));
		return Bitmap.createBitmap(all, (getWidth() - size) / 2, (getHeight() - size) / 2, size, size);
	}
}
