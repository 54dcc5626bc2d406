/*
 * Streams recording progress to a callback by polling an AACAudioManager every 500 ms on a
 * background thread. Each tick that finds the recorder in state 1 sends its voice level and
 * current position as a kept-alive result. The first tick that finds any other state ends polling
 * with a single final result picked from the code given to setErrorCode. stopListenering cancels
 * pending ticks and closes the callback.
 */
package com.iflytek.mobilex.hybrid.audio.listener;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.iflytek.mobilex.aacRecorder.AACAudioManager;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.PluginResult;
import com.iflytek.mobilex.hybrid.audio.ErrStateException;
import com.iflytek.mobilex.hybrid.audio.IAudioListener;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordListener implements IAudioListener {

	private final static String TAG = "RecordListener";
	private final static String PARAM_VOLUME = "volume";
	private final static String PARAM_VOICE_POSITION = "voiceLen";


	/**
	 * One looper for all RecordListeners, created lazily under the class lock; it is a separate
	 * field and thread from the playback listener's.
	 */
	private static Looper sLooper;

	private CallbackContext mRecordingCallback;
	private Handler mWorkerThreadHandler;
	private int mError;
	private AACAudioManager mAudioManager;
	private boolean isListenering;

	public RecordListener(CallbackContext callback, AACAudioManager audioManager) {
		this.mError = 0;
		this.mWorkerThreadHandler = null;
		this.mAudioManager = null;
		this.isListenering = false;
		this.mRecordingCallback = callback;
		this.mAudioManager = audioManager;
	}
	
	@Override
	public void setErrorCode(int errCode) {
		mError = errCode;
	}

	@Override
	public void startListenering() {
		synchronized (RecordListener.class) {
			if (sLooper == null) {
				HandlerThread tr = new HandlerThread(TAG);
				tr.start();
				sLooper = tr.getLooper();
			}
		}
		
		mWorkerThreadHandler = new Handler(sLooper);
		isListenering = true;
		
		delayProcess(0);
	}
	
	private void delayProcess(long delayTime) {
		if (isListenering) {
			mWorkerThreadHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					recording();
				}
			}, delayTime);
		}
	}
	
	private void delayProcess() {
		delayProcess(500);
	}
	
	private void checkRecordingState() throws ErrStateException{
		int state = mAudioManager.getCurrentState();
		// 1 is the recorder's recording state
		if (state != 1) {
			throw new ErrStateException("ErrorState:"+state);
		}
	}
	private synchronized void continuousCallback() {
		if (mRecordingCallback != null && isListenering) {
			JSONObject data = new JSONObject();
			try {
				data.put(PARAM_VOLUME, mAudioManager.getVoiceLevel(100));
				data.put(PARAM_VOICE_POSITION,
						mAudioManager.getCurrentPosition());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			PluginResult pluginResult = new PluginResult(
					10000, data.toString());
			pluginResult.setKeepCallback(true);
			mRecordingCallback.sendPluginResult(pluginResult);
			// Rescheduling happens only here, so polling continues only while the recorder stays
			// in state 1 and the callback is still set.
			delayProcess();
		}
	}
	
	private void recording() {
		try {
			checkRecordingState();
			continuousCallback();
		} catch (ErrStateException e) {
			handleFailedState();
		}
	}
	
	@Override
	public void stopListenering() {
		if (mWorkerThreadHandler != null) {
			isListenering = false;
			mWorkerThreadHandler.removeCallbacksAndMessages(null);
		}
		releaseCallback();
	}

	private synchronized void releaseCallback() {
		if (mRecordingCallback != null) {
			mRecordingCallback.sendPluginResult(new PluginResult(-2));
			mRecordingCallback = null;
		}
	}
	
	private synchronized void handleFailedState() {
		if (mRecordingCallback == null) {
			return;
		}
		switch (mError) {
		case 0: // 正常
			// A normal end reuses releaseCallback, so the caller receives the same closing result
			// as after stopListenering rather than a success payload.
			releaseCallback();
			break;
		case 1:	
			mRecordingCallback.result(30001); // 控件异常
			break;
		case 3:
			mRecordingCallback.result(70003);
			break;
		case 4:
			mRecordingCallback.result(60001);
			break;
		default:
			mRecordingCallback.result(99999, "record error");
			break;
		}
		// Clears the callback on the error branches; after releaseCallback in the 0 case it is
		// already null.
		mRecordingCallback = null;
	}

}
