/*
 * Plain stand-in for the maker's speech cloud SDK (com.iflytek.cloud, a remote recognition
 * service not reachable here): result codes of the recognizer.
 */
package com.iflytek.cloud;

public class ErrorCode {

	/** 成功 */
	public static final int SUCCESS = 0;

	/** 语音服务不可用 */
	public static final int ERROR_SERVICE_UNAVAILABLE = 20001;
}
