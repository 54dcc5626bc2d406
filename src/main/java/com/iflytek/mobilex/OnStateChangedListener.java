package com.iflytek.mobilex;

/**
 * 录音机与播放器的状态监听器
 * <p>
 * 状态: 0 空闲, 1 录音中, 2 播放中
 */
public interface OnStateChangedListener {

    /**
     * 状态变更
     *
     * @param fromState 变更前状态
     * @param toState   变更后状态
     */
    void onStateChanged(int fromState, int toState);

    /**
     * 发生错误, 之后回到空闲状态
     *
     * @param fromState 出错时所处的状态
     * @param errorCode 1 控件异常, 2 打开失败, 3 设备被占用, 4 无权限, 其他为未知错误
     */
    void onError(int fromState, int errorCode);
}
