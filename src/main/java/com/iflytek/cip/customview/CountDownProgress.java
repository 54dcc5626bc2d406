/*
 * Wraps CountDownView: setCountdownTime forwards the duration, and startCountDownTime installs a
 * timer listener that maps the finish event onto OnCountdownFinishListener and then starts the
 * count.
 */
package com.iflytek.cip.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 启动页圆形倒计时进度，绘制与计时沿用 CountDownView
 */
public class CountDownProgress extends CountDownView {

	public CountDownProgress(Context context) {
		super(context);
	}

	public CountDownProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 倒计时时长（毫秒）
	 */
	public void setCountdownTime(int time) {
		setTime(time);
	}

	/**
	 * 开始倒计时，结束时回调
	 */
	public void startCountDownTime(final OnCountdownFinishListener listener) {
		// The start event is ignored, and a null listener just means nothing happens at the end.
		setCountDownTimerListener(new CountDownTimerListener() {
			@Override
			public void onStartCount() {
			}

			@Override
			public void onFinishCount() {
				if (listener != null) {
					listener.countdownFinished();
				}
			}
		});
		start();
	}

	public interface OnCountdownFinishListener {
		void countdownFinished();
	}
}
