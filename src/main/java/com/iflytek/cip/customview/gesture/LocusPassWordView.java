/*
 * Draws a three-by-three grid of dots and turns a finger stroke into a password string made of the
 * dot indexes in the order they were touched. onTouchEvent appends each newly entered dot to
 * selected. onDraw renders the dots, the connecting lines and a trailing line to the finger. On
 * lift the listener receives the digit string, and sort records whether fewer than MIN_POINTS dots
 * were joined. The caller can then use error to turn the pattern red and clearPassword to wipe it
 * after a delay; a new touch cancels any pending wipe.
 */
package com.iflytek.cip.customview.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 九宫格手势密码：手指依次连接的点（0~8）组成密码，抬起时回调；连接少于 4 个点为过短
 */
public class LocusPassWordView extends View {

	/** 最少连接点数 */
	private static final int MIN_POINTS = 4;

	/**
	 * Dot indexes 0 to 8 in touch order; the contains check before adding keeps each index at most
	 * once.
	 */
	private final List<Integer> selected = new ArrayList<Integer>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnCompleteListener mCompleteListener;
	private boolean isError;
	/**
	 * True while a finger is down, which makes onDraw add the line from the last dot to the finger
	 * position.
	 */
	private boolean isTouch = true;
	/**
	 * Set only on a lift that selected at least one dot; true when fewer than MIN_POINTS dots were
	 * joined.
	 */
	private boolean sort;
	private float moveX, moveY;
	private Timer timer;

	public LocusPassWordView(Context context) {
		super(context);
	}

	public LocusPassWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private float cell() {
		// Side of one grid cell: the grid is a square of three cells fitted to the shorter side of
		// the view.
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	private float centerX(int index) {
		// Centers the grid horizontally and puts the dot in the middle of its column; for a 300 by
		// 400 view the cell is 100, so index 4 gets x = 0 + 100 * 1.5 = 150.
		return (getWidth() - cell() * 3) / 2 + cell() * (index % 3 + 0.5f);
	}

	private float centerY(int index) {
		// Same rule by row; in the 300 by 400 view the grid starts 50 down, so index 4 gets y = 50
		// + 100 * 1.5 = 200.
		return (getHeight() - cell() * 3) / 2 + cell() * (index / 3 + 0.5f);
	}

	/** 触点所在的点，不在任何点内返回 -1 */
	private int pointAt(float x, float y) {
		for (int i = 0; i < 9; i++) {
			// The hit radius is a third of a cell, twice the drawn dot radius of a sixth, so a
			// touch near a dot still counts; the lowest matching index wins.
			if (Math.hypot(x - centerX(i), y - centerY(i)) < cell() / 3) {
				return i;
			}
		}
		return -1;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// In the error state both filled dots and lines are red; otherwise selected parts use the
		// blue accent and unselected dots stay gray outlines.
		int color = isError ? Color.RED : Color.rgb(0x2b, 0x8c, 0xf0);
		paint.setStrokeWidth(cell() / 20);
		for (int i = 0; i < 9; i++) {
			paint.setStyle(selected.contains(i) ? Paint.Style.FILL : Paint.Style.STROKE);
			paint.setColor(selected.contains(i) ? color : Color.GRAY);
			canvas.drawCircle(centerX(i), centerY(i), cell() / 6, paint);
		}
		paint.setColor(color);
		// Joins consecutive selected dots, so n dots give n - 1 segments and a single dot draws
		// none.
		for (int i = 1; i < selected.size(); i++) {
			canvas.drawLine(centerX(selected.get(i - 1)), centerY(selected.get(i - 1)), centerX(selected.get(i)),
					centerY(selected.get(i)), paint);
		}
		if (isTouch && !selected.isEmpty()) {
			int last = selected.get(selected.size() - 1);
			canvas.drawLine(centerX(last), centerY(last), moveX, moveY, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		moveX = event.getX();
		moveY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new stroke first drops any pending delayed clear and the old pattern; with no
			// break here, the down position is also tested as a dot in the move case.
			cancelTimer();
			reset();
			isTouch = true;
		case MotionEvent.ACTION_MOVE:
			int index = pointAt(moveX, moveY);
			if (index >= 0 && !selected.contains(index)) {
				selected.add(index);
			}
			break;
		case MotionEvent.ACTION_UP:
			isTouch = false;
			if (!selected.isEmpty()) {
				// Example: touching 0, 1, 2 gives size 3 < 4, so sort is true; the listener is
				// still called and must check isSort itself.
				sort = selected.size() < MIN_POINTS;
				if (mCompleteListener != null) {
					mCompleteListener.onComplete(toPassword());
				}
			}
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}

	private String toPassword() {
		StringBuilder password = new StringBuilder();
		// Each index is one digit, so the pattern 0, 4, 8, 5 becomes "0485".
		for (int index : selected) {
			password.append(index);
		}
		return password.toString();
	}

	private void reset() {
		selected.clear();
		isError = false;
		invalidate();
	}

	/**
	 * 上一次手势是否连接过短
	 */
	public boolean isSort() {
		return sort;
	}

	/**
	 * 标记为错误（红色显示）
	 */
	public void error() {
		isError = true;
		invalidate();
	}

	/**
	 * delay 毫秒后清除手势
	 */
	public void clearPassword(long delay) {
		// Only one timer is kept; a second call replaces the earlier scheduled clear.
		cancelTimer();
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// The TimerTask runs on the timer's own thread, so the reset is posted to the
				// view's UI thread before it changes the list and invalidates.
				post(new Runnable() {
					@Override
					public void run() {
						reset();
					}
				});
			}
		}, delay);
	}

	public void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public void setOnCompleteListener(OnCompleteListener listener) {
		this.mCompleteListener = listener;
	}

	public interface OnCompleteListener {
		void onComplete(String password);
	}
}
