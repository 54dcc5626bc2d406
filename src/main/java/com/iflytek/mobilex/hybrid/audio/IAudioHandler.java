package com.iflytek.mobilex.hybrid.audio;

/**
 * 音频处理器(录音、播放)
 */
public interface IAudioHandler {

    /**
     * @return 当前状态, 0 为空闲
     */
    int getState();

    /**
     * 状态变更成功
     */
    void handleSuccess(int fromState, int toState);

    /**
     * 状态变更失败
     */
    void handleFailed(int fromState, int errorCode);
}
