/*
 * Plain stand-in for the maker's speech cloud SDK (com.iflytek.cloud, a remote recognition
 * service not reachable here): the recognizer keeps its parameters and hears only the words the
 * run hands it with setSpokenWords. Each listening session then ends, on the main thread as the
 * SDK calls back, with onBeginOfSpeech, onEndOfSpeech and one last result holding those words
 * (the service's JSON: {"sn":1,"ls":true,"ws":[{"cw":[{"w":words}]}]}); with no words set it ends
 * with no result and ErrorCode.ERROR_SERVICE_UNAVAILABLE through the listener's onError.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

	private static volatile String spokenWords;

	/** Sets the words the recognizer hears from now on (null: the service cannot be reached). */
	public static void setSpokenWords(String words) {
		spokenWords = words;
	}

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
					String words = spokenWords;
					if (words == null) {
						recognizerListener.onError(new SpeechError(ErrorCode.ERROR_SERVICE_UNAVAILABLE, "语音服务不可用"));
						return;
					}
					recognizerListener.onBeginOfSpeech();
					recognizerListener.onEndOfSpeech();
					recognizerListener.onResult(new RecognizerResult(result(words)), true);
				}
			}
		});
		return ErrorCode.SUCCESS;
	}

	private static String result(String words) {
		try {
			JSONObject word = new JSONObject().put("w", words);
			JSONObject segment = new JSONObject().put("cw", new JSONArray().put(word));
			return new JSONObject().put("sn", 1).put("ls", true).put("ws", new JSONArray().put(segment)).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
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
