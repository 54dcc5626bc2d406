/*
 * Plain stand-in for the maker's speech cloud SDK (com.iflytek.cloud, a remote recognition
 * service not reachable here): the recognizer
 * keeps its parameters and, since the service cannot be reached, ends every listening session with
 * no result and ErrorCode.ERROR_SERVICE_UNAVAILABLE through the listener's onError (posted on
 * the main thread, as the SDK calls back there).
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, String> params = new HashMap<String, String>();
	private RecognizerListener listener;

	private SpeechRecognizer() {
	}

	public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
		final SpeechRecognizer recognizer = new SpeechRecognizer();
		if (initListener != null) {
			recognizer.handler.post(new Runnable() {
				@Override
				public void run() {
					initListener.onInit(ErrorCode.SUCCESS);
				}
			});
		}
		return recognizer;
	}

	/**
	 * 设置参数；key 为 PARAMS 且 value 为 null 时清空全部参数
	 */
	public void setParameter(String key, String value) {
		if (SpeechConstant.PARAMS.equals(key) && value == null) {
			params.clear();
		} else {
			params.put(key, value);
		}
	}

	public int startListening(final RecognizerListener recognizerListener) {
		listener = recognizerListener;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener == recognizerListener && recognizerListener != null) {
					listener = null;
					recognizerListener.onError(new SpeechError(ErrorCode.ERROR_SERVICE_UNAVAILABLE, "语音服务不可用"));
				}
			}
		});
		return ErrorCode.SUCCESS;
	}

	/**
	 * 停止录音；本次会话仍以结果或错误结束
	 */
	public void stopListening() {
	}

	public void cancel() {
		listener = null;
	}

	public void destroy() {
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}
}
