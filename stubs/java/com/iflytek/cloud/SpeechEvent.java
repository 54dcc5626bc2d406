/*
 * Plain stand-in for the maker's speech cloud SDK (com.iflytek.cloud, a remote recognition
 * service not reachable here): event ids passed to RecognizerListener.onEvent.
 */
package com.iflytek.cloud;

public class SpeechEvent {

	/** 会话 id 事件 */
	public static final int EVENT_SESSION_ID = 20001;

	/** 会话 id 在事件 Bundle 中的键 */
	public static final String KEY_EVENT_SESSION_ID = "session_id";
}
