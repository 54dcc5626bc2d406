/*
 * Plays one audio file at a time through a MediaPlayer and reports state changes (0 idle, 2
 * playing) and error codes to an optional OnStateChangedListener. startPlayback first stops
 * anything still playing, then builds, prepares and starts a fresh player. Stopping, completion
 * and playback errors release that player and return to idle. mPlayer is shared between the
 * caller's thread and the MediaPlayer callbacks, so every method that reads or writes it directly
 * is synchronized on the instance.
 */
package com.iflytek.mobilex.audioPlayer;

import android.media.MediaPlayer;
import android.util.Log;

import com.iflytek.mobilex.OnStateChangedListener;

import java.io.IOException;

/**
 * 音频播放器.
 * <p>
 * 状态: 0 空闲, 2 播放中. 播放完毕或停止后回到空闲; 错误码: 1 控件异常, 2 打开音频失败.
 */
public class AudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final String TAG = "AudioPlayer";

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 2;

    private MediaPlayer mPlayer;
    private OnStateChangedListener mListener;
    private int mState = STATE_IDLE;

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    /**
     * 播放音频文件
     */
    public synchronized void startPlayback(String path) {
        // The listener sees onStateChanged(2, 0) for the old playback before the new start reports
        // (0, 2).
        if (mState != STATE_IDLE) {
            stopPlayback();
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.prepare();
            player.start();
        } catch (IOException | IllegalArgumentException e) {
            // The half-built player is released and error 2 is reported with the current state,
            // which is always idle by this point.
            Log.w(TAG, "open " + path + " fail", e);
            player.release();
            notifyError(2);
            return;
        } catch (RuntimeException e) {
            Log.w(TAG, "player error", e);
            player.release();
            notifyError(1);
            return;
        }
        // The player is kept only after start() succeeds, so a failed attempt leaves mPlayer null
        // and the state idle.
        mPlayer = player;
        setState(STATE_PLAYING);
    }

    /**
     * 停止播放并释放播放器; 空闲时无操作
     */
    public synchronized void stopPlayback() {
        if (mPlayer == null) {
            return;
        }
        try {
            mPlayer.stop();
        } catch (IllegalStateException e) {
            Log.w(TAG, "stop player fail", e);
        }
        mPlayer.release();
        mPlayer = null;
        setState(STATE_IDLE);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopPlayback();
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        Log.w(TAG, "play error what:" + what + ", extra:" + extra);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // The error is reported while mState still reads playing; the state is then set to idle
        // directly, with no onStateChanged call.
        notifyError(1);
        mState = STATE_IDLE;
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    private void setState(int state) {
        int from = mState;
        mState = state;
        if (mListener != null) {
            mListener.onStateChanged(from, state);
        }
    }

    private void notifyError(int errorCode) {
        if (mListener != null) {
            mListener.onError(mState, errorCode);
        }
    }

    public int getCurrentState() {
        return mState;
    }

    /**
     * 音频总时长(毫秒), 空闲时为0
     */
    public synchronized int getDuration() {
        return mPlayer == null ? 0 : mPlayer.getDuration();
    }

    /**
     * 已播放位置(毫秒), 空闲时为0
     */
    public synchronized int getCurrentPosition() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }
}
