/*
 * Wraps an AudioPlayer in a state machine. The state holds either the player's own value (0 idle,
 * 2 playing) or one of three larger values marking a pending start, a pending stop, or playing
 * with a listener. startPlay, stopPlay and listenPlaying check and move the state under
 * sStateLock, store the caller's context, and then call the player. The player's callbacks in
 * mStateChangeListener decide whether to answer those stored contexts through handleSuccess or
 * handleFailed, and then overwrite the state. The state and its lock are static, so every
 * PlayHandler shares them.
 */
package com.iflytek.mobilex.hybrid.audio.handler;

import com.iflytek.logger.UnicLog;
import com.iflytek.mobilex.OnStateChangedListener;
import com.iflytek.mobilex.audioPlayer.AudioPlayer;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.audio.IAudioHandler;
import com.iflytek.mobilex.hybrid.audio.listener.PlayListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayHandler implements IAudioHandler {

    private static final String TAG = PlayHandler.class.getSimpleName();
    private static final String PARAM_DURATION = "duration";

    /**
     * These values lie far above the player's own state values, so a pending operation cannot be
     * confused with a player state.
     */
    private static final int PREPARE_START_PLAY = 4000;
    private static final int PREPARE_STOP_PLAY = 5000;
    private static final int LISTEN_PLAYING = 6000;

    // 0 空闲, 1 录音中, 2 播放中
    private static Integer mCurrentState = 0;
    /**
     * Guards mCurrentState; getState reads it without taking the lock.
     */
    private static final Object sStateLock = new Object();

    private AudioPlayer mAudioPlayer;
    private PlayListener mPlayHandler;

    /**
     * The start context is held until the player reaches playing or fails from idle;
     * mPlayDoneCallback is held from stopPlay until the player returns to idle.
     */
    private CallbackContext mStartPlayCallback;
    private CallbackContext mPlayDoneCallback;

    private OnStateChangedListener mStateChangeListener = new OnStateChangedListener() {
        @Override
        public void onStateChanged(int fromState, int toState) {
            UnicLog.i(TAG, "onStateChange: FromState:" + fromState + "&ToState:" + toState);
            synchronized (sStateLock) {
                // Only a pending start or stop gets a reply. Example: after startPlay the state is
                // 4000; the player reports 0 to 2; handleSuccess answers with the duration; the
                // state becomes 2.
                switch (mCurrentState) {
                    case PREPARE_START_PLAY:
                    case PREPARE_STOP_PLAY:
                        handleSuccess(fromState, toState);
                        break;
                }
                // This also replaces LISTEN_PLAYING, so any player change while listening drops
                // the listening marker.
                mCurrentState = toState;
            }
        }

        @Override
        public void onError(int fromState, int errorCode) {
            UnicLog.i(TAG, "onError: FromState:" + fromState + "&Error:" + errorCode);
            synchronized (sStateLock) {
                // Failures are reported only during a pending start or playing, with or without a
                // listener. In other states the handler just returns to idle.
                switch (mCurrentState) {
                    case PREPARE_START_PLAY:
                    case 2:
                    case LISTEN_PLAYING:
                        handleFailed(fromState, errorCode);
                        break;
                }
                // Reported or not, every error leaves the handler idle, so a new start is then
                // accepted.
                mCurrentState = 0;
            }
        }
    };

    public PlayHandler(AudioPlayer audioPlayer) {
        mAudioPlayer = audioPlayer;
        mAudioPlayer.setOnStateChangedListener(mStateChangeListener);
    }

    @Override
    public int getState() {
        return mCurrentState;
    }

    /**
     * 结束播放录音，会进行一系列播放器的资源释放与相关回调处理
     *
     * @param context 请求结束播放录音时的回调
     */
    public void stopPlay(CallbackContext context) {
        synchronized (sStateLock) {
            // Stopping is allowed only while playing, with or without a listener. 70014 means a
            // stop is already pending; idle or a pending start get 70015.
            if (mCurrentState == 2 || mCurrentState == LISTEN_PLAYING) {
                mCurrentState = PREPARE_STOP_PLAY;
            } else {
                UnicLog.i(TAG, "STOP_PLAY_ERR_STATE:" + mCurrentState);
                int errCode = mCurrentState == PREPARE_STOP_PLAY ? 70014
                        : 70015;
                context.result(errCode);
                return;
            }
        }
//        没有添加对应的监听器时，mPlayHandler为空
        if (mPlayHandler != null) {
            mPlayHandler.stopListenering();
        }
        // Stored before stopPlayback, so the idle transition, seen while the state is
        // PREPARE_STOP_PLAY, answers this context.
        mPlayDoneCallback = context;
        mAudioPlayer.stopPlayback();
    }

    /**
     * 以被动的方式结束播放操作，而不会去处理用户进行结束播放录音的回调。
     */
    public void passiveStopPlay() {
        // Unlike stopPlay, this neither checks nor changes the state and stores no context, so no
        // caller is answered.
        if (mPlayHandler != null) {
            mPlayHandler.stopListenering();
        }
        mAudioPlayer.stopPlayback();
    }

    /**
     * 设置播放监听器，进行播放状态通知
     *
     * @param context 监听器回调执行的上下文信息
     */
    public void listenPlaying(CallbackContext context) {
        synchronized (sStateLock) {
            // A listener can attach only in plain playing state 2; 70012 means one is already
            // attached, and any other state gets 70013.
            if (mCurrentState != 2) {
                UnicLog.i(TAG, "LISTEN_PLAY_ERR_STATE:" + mCurrentState);
//                针对不同的状态，给予不同的回馈编码
                int errorCode = mCurrentState == LISTEN_PLAYING ? 70012 : 70013;
                context.result(errorCode);
                return;
            }
            mCurrentState = LISTEN_PLAYING;
        }
//        初始化播放监听处理器
        mPlayHandler = new PlayListener(context, mAudioPlayer);
//        启动播放状态监控
        mPlayHandler.startListenering();
    }

    /**
     * 开始音频播放
     *
     * @param context  播放过程中回馈的结果
     * @param jsonData 播放录音文件的路径
     * @throws JSONException 传递的播放信息不合法
     */
    public void startPlay(CallbackContext context, String jsonData) throws JSONException {
        // Malformed JSON throws to the caller. isNull is true for a missing key and for JSON null,
        // and both get 20004 with "filePath" as its argument.
        JSONObject jsonObject = new JSONObject(jsonData);
        if (jsonObject.isNull("filePath")) {
            context.result(20004, new Object[]{"filePath"});
            return;
        }
        String filePath = jsonObject.getString("filePath");
        synchronized (sStateLock) {
            // Only idle accepts a start; state 1 gets 70010 and every other state gets 70011.
            if (mCurrentState != 0) {
                UnicLog.i(TAG, "START_PLAY_ERR_STATE:" + mCurrentState);
//                针对不同的状态，给予不同的返回结果
                switch (mCurrentState) {
                    case 1:
                        context.result(70010);
                        break;
                    case 2:
                        context.result(70011);
                        break;
                    case LISTEN_PLAYING:
                    default:
                        context.result(70011);
                        break;
                }
                return;
            }
            mCurrentState = PREPARE_START_PLAY;
        }
        // The reply comes later from handleSuccess or handleFailed, not from this method.
        mStartPlayCallback = context;
        mAudioPlayer.startPlayback(filePath);
    }

    /**
     * 处理状态变更成功后的回调：进入空闲时回调结束播放结果，进入播放时回调播放时长
     */
    @Override
    public void handleSuccess(int fromState, int toState) {
        UnicLog.i(TAG, "PlaySuccess: FromState:" + fromState + "&ToState:" + toState);
        switch (toState) {
            case 0:
                if (mPlayDoneCallback != null) {
                    mPlayDoneCallback.success();
                    mPlayDoneCallback = null;
                }
                break;
            case 2:
                // Example: a duration of 5000 is sent as {"duration":5000}; a JSONException from
                // put is only printed.
                int duration = mAudioPlayer.getDuration();
                JSONObject result = new JSONObject();
                try {
                    result.put(PARAM_DURATION, duration);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mStartPlayCallback.success(result.toString());
                mStartPlayCallback = null;
                break;
        }
    }

    @Override
    public void handleFailed(int fromState, int errorCode) {
        UnicLog.i(TAG, "Play Fail, fromState:" + fromState + ", errorCode:" + errorCode);
        // fromState 0 means the failure came before playback started, so the start context gets
        // 30001, 70009 (open player fail) or 99999 with "play error". A failure from playing only
        // hands the code to an attached listener; nothing here answers mPlayDoneCallback.
        switch (fromState) {
            case 0:
                switch (errorCode) {
                    case 1:
                        mStartPlayCallback.result(30001);
                        break;
                    case 2:
                        mStartPlayCallback.result(70009);
                        break;
                    default:
                        mStartPlayCallback.result(99999, new Object[]{"play error"});
                        break;
                }
                mStartPlayCallback = null;
                break;
            case 2:
                if (null != mPlayHandler) {
                    mPlayHandler.setErrorCode(errorCode);
                }
                break;
        }
    }
}
