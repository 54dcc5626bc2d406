/*
 * Reports playback progress to a callback by polling an AudioPlayer on a background thread.
 * startListenering posts a first check at once. Each check either sends the current position as a
 * kept-alive result and schedules the next check 500 ms later, or, once the player is no longer in
 * the playing state, sends one final result chosen by the code from setErrorCode and drops the
 * callback. stopListenering cancels pending checks and sends a closing result.
 */
package com.iflytek.mobilex.hybrid.audio.listener;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.iflytek.mobilex.audioPlayer.AudioPlayer;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.PluginResult;
import com.iflytek.mobilex.hybrid.audio.ErrStateException;
import com.iflytek.mobilex.hybrid.audio.IAudioListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayListener implements IAudioListener{
	
	private static final String TAG = "PlayListener";
	private static final String PARAM_VOICE_POSITION = "currentPosition";
	/**
	 * Shared by every PlayListener: the first startListenering creates one HandlerThread, and
	 * later listeners post to its looper, so all their polling runs on that single thread.
	 */
	private static Looper sLooper;
	
	private CallbackContext mPlayingCallback;
	private AudioPlayer mPlayer;
	private Handler mWorkerThreadHandler;

	private boolean isListenering;
	/**
	 * Stored by setErrorCode and read only when polling ends; 0 sends success with the last
	 * position.
	 */
	private int mError = 0;

	public PlayListener(CallbackContext callback, AudioPlayer player) {
		mWorkerThreadHandler = null;
		isListenering = false;
		mPlayingCallback = callback;
		mPlayer = player;
		isListenering = false;
	}
	
	@Override
	public void startListenering() {
		synchronized (PlayListener.class) {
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
					listenering();
				}
			}, delayTime);
		}
	}

	private void delayProcess() {
		delayProcess(500);
	}
	
	private void checkPlayingState() throws ErrStateException{
		int state = mPlayer.getCurrentState();
		// 2 is the player's playing state
		if (state != 2) {
			throw new ErrStateException("ErrorState:"+state);
		}
	}
	
	@Override
	public void stopListenering() {
		if (mWorkerThreadHandler != null) {
			isListenering = false;
			// A null token removes every runnable posted through this instance's own Handler,
			// leaving other listeners on the shared looper untouched.
			mWorkerThreadHandler.removeCallbacksAndMessages(null);
		}
		releaseCallback();
	}

	private synchronized void continuousCallback() {
		// A null callback means stop or a final result already happened; this also ends the loop,
		// because no next check is posted.
		if (mPlayingCallback != null && isListenering) {
			JSONObject data = new JSONObject();
			try {
				data.put(PARAM_VOICE_POSITION, mPlayer.getCurrentPosition());
			} catch (JSONException e) {
			
			}
			PluginResult pluginResult = new PluginResult(10000, data.toString());
			pluginResult.setKeepCallback(true);
			mPlayingCallback.sendPluginResult(pluginResult);
			delayProcess();
		}
	}
	
	private void listenering() {
		try {
			checkPlayingState();
			continuousCallback();
		} catch (ErrStateException e) {
			handleFailedState();
		}
	}

	private synchronized void releaseCallback() {
		if (mPlayingCallback != null) {
			mPlayingCallback.sendPluginResult(new PluginResult(-2));
			mPlayingCallback = null;
		}
	}

	@Override
	public void setErrorCode(int errCode) {
		mError = errCode;
	}

	private synchronized void handleFailedState() {
		if (mPlayingCallback == null) {
			return;
		}
		switch (mError) {
		case 0: // 正常
		{
			JSONObject data = new JSONObject();
			try {
				data.put(PARAM_VOICE_POSITION, mPlayer.getCurrentPosition());
			} catch (JSONException e) {
			
			}
			mPlayingCallback.success(data.toString());  // 播放成功回调
		}
			break;
		case 1:
			mPlayingCallback.result(30001); // 控件异常
			break;
		default:
			mPlayingCallback.result(99999, "play error");
			break;
		}
		// Clearing the callback makes later ticks and releaseCallback do nothing, so the caller
		// gets only one final result.
		mPlayingCallback = null;
	}

}
