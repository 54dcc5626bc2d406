/*
 * Plain stand-in for the maker's speech cloud SDK (com.iflytek.cloud, a remote recognition
 * service not reachable here): one recognition result as the service's JSON text, made by the
 * recognizer from the words a run hands it.
 */
package com.iflytek.cloud;

public class RecognizerResult {

	private final String resultString;

	RecognizerResult(String resultString) {
		this.resultString = resultString;
	}

	public String getResultString() {
		return resultString;
	}
}
