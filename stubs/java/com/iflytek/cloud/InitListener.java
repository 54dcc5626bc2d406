/*
 * Plain stand-in for the maker's speech cloud SDK (com.iflytek.cloud, a remote recognition
 * service not reachable here): told the result code of creating a recognizer.
 */
package com.iflytek.cloud;

public interface InitListener {
	void onInit(int code);
}
