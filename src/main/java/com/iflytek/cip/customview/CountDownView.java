/*
 * Draws a circular countdown button: a filled disc, a border arc that grows clockwise from the top
 * as time passes, and a caption wrapped onto two lines in the middle. The constructor reads
 * optional XML attributes and falls back to the constants. init then builds the three paints and
 * the text layout from those values, and the layout's size also drives onMeasure when no exact
 * size is given. start runs an Android CountDownTimer that turns elapsed time into a sweep angle
 * stored in progress and triggers a redraw, and onDraw reads that angle. Callers set the duration
 * with setTime before start, may end early with stop, and hear of start and finish through
 * CountDownTimerListener.
 */
package com.iflytek.cip.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.cip.R;

public class CountDownView extends View {

	private static final String TAG = "CountDownView";

	/**
	 * Defaults used when the matching XML attribute is absent; the sizes are in pixels, because
	 * getDimension returns pixels.
	 */
	private static final int BACKGROUND_COLOR = 0x50555555;
	private static final float BORDER_WIDTH = 15;
	private static final int BORDER_COLOR = 0xff6adbfe;
	private static final String TEXT = "跳过广告";
	private static final int TEXT_COLOR = 0xffffffff;
	private static final float TEXT_SIZE = 50;


	private Paint circlePaint;

	private TextPaint textPaint;
	
	private Paint borderPaint;

	private int backgroundColor;
	
	private float borderWidth;
	
	private int borderColor;

	private StaticLayout staticLayout;

	private String text;

	private int textColor;

	private float textSize;

	/**
	 * Sweep of the border arc in degrees. The timer callbacks write it and onDraw reads it; it
	 * starts at 0, so no arc shows before the first tick.
	 */
	private float progress = 0;

	// 默认时长为10秒
	private int mTime = 10 * 1000;

	public CountDownView(Context context) {
		this(context, null);
	}

	public CountDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CountDownView);

		backgroundColor = typedArray.getColor(
				R.styleable.CountDownView_circle_background_color,
				BACKGROUND_COLOR);

		borderWidth = typedArray.getDimension(
				R.styleable.CountDownView_border_width, BORDER_WIDTH);

		borderColor = typedArray.getColor(
				R.styleable.CountDownView_border_color, BORDER_COLOR);

		// getString gives null when the attribute is missing, hence the fallback to the default
		// caption.
		text = typedArray.getString(R.styleable.CountDownView_text);

		if (text == null) {

			text = TEXT;
		}

		textSize = typedArray.getDimension(R.styleable.CountDownView_text_size,
				TEXT_SIZE);
		textColor = typedArray.getColor(R.styleable.CountDownView_text_color,
				TEXT_COLOR);
		typedArray.recycle();
		init();
	}



	private void init() {

		// 背景色画笔
		circlePaint = new Paint();
		
		// 设置是否抗锯齿
		circlePaint.setAntiAlias(true);
		
		// 防抖动
		circlePaint.setDither(true);
		
		
		// 设置颜色
		circlePaint.setColor(backgroundColor);
		
		// 设置为填充
		circlePaint.setStyle(Paint.Style.FILL);
		
		// 文字画笔
		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setDither(true);
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// 测量文字宽度
		int measureWidth = (int) textPaint.measureText(text.substring(0,
				(text.length() + 1) / 2));//取前一半文字的宽度，使文字分两行显示
		// The layout width is the width of the first half of the caption, rounded up in
		// characters, so the text wraps onto about two lines; for the four-character default, (4 +
		// 1) / 2 = 2 characters fit per line.
		staticLayout = new StaticLayout(text, textPaint, measureWidth,
				Layout.Alignment.ALIGN_NORMAL, 1F, 0F, false);

		// 边框色画笔
		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setDither(true);
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		int width = 0;
		int height = 0;

		// 宽

		if (widthMode == MeasureSpec.EXACTLY) {

			width = widthSize;
		} else {

			// Without an exact size the view is just big enough for the wrapped text; the circle
			// drawn later uses the smaller of the two sides.
			width = staticLayout.getWidth();
		}

		// 高

		if (heightMode == MeasureSpec.EXACTLY) {

			height = heightSize;
		} else {

			height = staticLayout.getHeight();
		}

		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		int width = getMeasuredWidth();
		int height = getMeasuredHeight();

		// r is the diameter: the smaller side, so the disc fits in both directions.
		int r = Math.min(width, height);

		// 背景色
		canvas.drawCircle(width / 2, height / 2, r / 2, circlePaint);
		// 边框色
		RectF oval;
		// The border oval is a square of side r centred on the longer axis and inset by half the
		// stroke width, so the stroke stays inside the disc; e.g. width 200, height 100 and border
		// 15 give r = 100 and an oval from (57.5, 7.5) to (142.5, 92.5).
		if(width > height){
			oval = new RectF(width / 2 - r / 2 + borderWidth / 2, 0 + borderWidth / 2, width / 2 + r / 2 - borderWidth / 2, height - borderWidth / 2);
		} else {
			oval = new RectF(0 + borderWidth / 2, height / 2 - r / 2 + borderWidth / 2, width - borderWidth / 2,  height / 2 - borderWidth/2 + r / 2);
		}
		// Starting at -90 degrees puts the start of the arc at the top, and a positive sweep runs
		// clockwise.
		canvas.drawArc(oval, -90, progress, false, borderPaint);
		// 文字
		canvas.translate(width / 2, height / 2 - staticLayout.getHeight() / 2);
		staticLayout.draw(canvas);
	}

	/**
	 * 开始倒计时
	 */
	public void start() {

		if (listener != null) {

			// 开始倒计时
			listener.onStartCount();
		}

		// Ticks every 100 ms over mTime milliseconds. mTime is read here for the length and read
		// again in each tick for the ratio.
		countDownTimer = new CountDownTimer(mTime, 100) {

			// Elapsed share of mTime scaled to 360 degrees: with mTime 10000 and 7500 ms left,
			// (10000 - 7500) / 10000 * 360 = 90.
			@Override
			public void onTick(long millisUntilFinished) {

				// 计算比例
				progress = (float) (mTime - millisUntilFinished)
						/ Float.parseFloat(mTime+"")*360;
				invalidate();
			}

			@Override
			public void onFinish() {
				// drawArc draws the whole oval for a sweep of 360 or more, so the ring shows
				// closed when the timer ends.
				progress = 1000;
				invalidate();
				if (listener != null) {

					listener.onFinishCount();
				}
			}
		}.start();
	}

	/**
	 * Duration in milliseconds; it takes effect on the next call to start.
	 */
	public void setTime(int time) {

		this.mTime = time;
	}

	/**
	 * 停止倒计时
	 */
	public void stop() {

		// CountDownTimer.cancel stops further ticks and onFinish, so onFinishCount is not reported
		// after stop. Clearing the field makes a second stop do nothing.
		if (countDownTimer != null) {

			// 停止倒计时
			countDownTimer.cancel();

			countDownTimer = null;
		}
	}

	private CountDownTimerListener listener;

	private CountDownTimer countDownTimer;

	/**
	 * 设置监听
	 */
	public void setCountDownTimerListener(CountDownTimerListener listener) {

		this.listener = listener;
	}

	/**
	 * onStartCount runs inside start, before the timer begins; onFinishCount runs only when the
	 * timer runs out, not after stop.
	 */
	public interface CountDownTimerListener {

		void onStartCount();

		void onFinishCount();
	}

}
