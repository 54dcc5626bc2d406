/*
 * Plain stand-in for the maker's speech cloud SDK (com.iflytek.cloud, a remote recognition
 * service not reachable here): no synthesizer
 * is ever created here, so getSynthesizer() answers null.
 */
package com.iflytek.cloud;

public class SpeechSynthesizer {

	private static SpeechSynthesizer synthesizer;

	private SpeechSynthesizer() {
	}

	public static SpeechSynthesizer getSynthesizer() {
		return synthesizer;
	}

	public void stopSpeaking() {
	}

	public void destroy() {
		synthesizer = null;
	}
}
