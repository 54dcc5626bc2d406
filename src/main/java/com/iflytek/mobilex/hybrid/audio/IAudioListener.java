/*
 * Start and stop hooks for watching a recording or playback, plus a slot for an error code.
 */
package com.iflytek.mobilex.hybrid.audio;

/**
 * 录音、播放过程的持续监听
 */
public interface IAudioListener {

    void startListenering();

    void stopListenering();

    /**
     * 记录过程中发生的错误, 监听结束时据此回馈
     */
    void setErrorCode(int errCode);
}
