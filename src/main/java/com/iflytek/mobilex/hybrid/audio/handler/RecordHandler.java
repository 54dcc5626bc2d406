/*
 * Drives an AACAudioManager with the same pattern. The state holds the manager's own value (0
 * idle, 1 recording), or 1000, 2000 or 3000 for a pending start, a pending stop, or recording with
 * a listener. startRecord, listenRecording and stopRecord check and move the state under
 * sStateLock, store the caller's context, and then call prepareAudio or release. The manager's
 * callbacks answer the stored contexts via handleSuccess or handleFailed, and a successful stop
 * answers with the recorded file path. State and lock are static and shared by all instances.
 */
package com.iflytek.mobilex.hybrid.audio.handler;

import com.iflytek.logger.UnicLog;
import com.iflytek.mobilex.OnStateChangedListener;
import com.iflytek.mobilex.aacRecorder.AACAudioManager;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.audio.IAudioHandler;
import com.iflytek.mobilex.hybrid.audio.listener.RecordListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录音管理器,执行录音动作
 */
public class RecordHandler implements IAudioHandler {

    private static final String TAG = RecordHandler.class.getSimpleName();

    private static final String PARAM_FILE_PATH = "filePath";

    private static final int PREPARE_START_RECORD = 1000;
    private static final int PREPARE_STOP_RECORD = 2000;
    private static final int LISTEN_RECORDING = 3000;

    // 0 空闲, 1 录音中, 2 播放中
    private static Integer mCurrentState = 0;
    private static final Object sStateLock = new Object();

    private AACAudioManager mAudioManager;
    private RecordListener mRecordListener;

    /**
     * mStartRecordCallback is held until the manager reaches recording or fails from idle;
     * mRecordDoneCallback is held until the manager returns to idle.
     */
    private CallbackContext mStartRecordCallback;
    private CallbackContext mRecordDoneCallback;

    private OnStateChangedListener mStateChangeListener = new OnStateChangedListener() {

        @Override
        public void onStateChanged(int fromState, int toState) {
            UnicLog.i(TAG, "onStateChange: FromState:" + fromState + "&ToState:" + toState);
            synchronized (sStateLock) {
                // Example: startRecord sets 1000; the manager reports 0 to 1; handleSuccess
                // answers the start context; the state becomes 1. Changes seen in any other state
                // are only recorded.
                switch (mCurrentState) {
                    case PREPARE_START_RECORD:
                    case PREPARE_STOP_RECORD:
                        handleSuccess(fromState, toState);
                        break;
                }
                mCurrentState = toState;
            }
        }

        @Override
        public void onError(int fromState, int errorCode) {
            UnicLog.i(TAG, "onError: FromState:" + fromState + "&Error:" + errorCode);
            synchronized (sStateLock) {
                // Failures are reported only during a pending start or recording, with or without a
                // listener. In other states the handler just returns to idle.
                switch (mCurrentState) {
                    case PREPARE_START_RECORD:
                    case 1:
                    case LISTEN_RECORDING:
                        handleFailed(fromState, errorCode);
                        break;
                }
                // Every error leaves the handler idle; a pending stop's context is not answered on
                // this path.
                mCurrentState = 0;
            }
        }
    };

    public RecordHandler(AACAudioManager audioManager) {
        mAudioManager = audioManager;
        mAudioManager.setOnStateChangedListener(mStateChangeListener);
    }

    /**
     * 返回录音管理器当前的状态
     *
     * @return 录音管理器状态
     */
    @Override
    public int getState() {
        return mCurrentState;
    }

    /**
     * 录音
     *
     * @param context 录音过程中回馈的结果
     */
    public void startRecord(CallbackContext context) {
        synchronized (sStateLock) {
            // Only idle accepts a start; every other state, pending ones included, is reported as
            // busy.
            if (mCurrentState != 0) {
//                 只有在空闲状态下才去执行prepare操作
                UnicLog.i(TAG, "START_RECORD_ERR_STATE:" + mCurrentState);
                context.result(70003);  //录音机忙碌
                return;
            }
            mCurrentState = PREPARE_START_RECORD;
        }
        // Stored after leaving the lock and before prepareAudio, so the state change that follows
        // can answer it.
        mStartRecordCallback = context;
//        准备录音
        mAudioManager.prepareAudio();
    }

    /**
     * 设置录音监听器，进行录音状态通知
     *
     * @param context 监听器回调执行的上下文信息
     */
    public void listenRecording(CallbackContext context) {
        synchronized (sStateLock) {
            // Only plain recording state 1 accepts a listener: 70006 if one is attached, otherwise
            // 70005.
            if (mCurrentState != 1) {
                UnicLog.i(TAG, "LISTEN_RECORD_ERR_STATE:" + mCurrentState);
//                针对不同的状态，给予不同的回馈编码
                int errorCode = mCurrentState == LISTEN_RECORDING ? 70006 : 70005;
                context.result(errorCode);
                return;
            }
            mCurrentState = LISTEN_RECORDING;
        }
//        初始化录音监听处理器
        mRecordListener = new RecordListener(context, mAudioManager);
//        启动录音状态监控
        mRecordListener.startListenering();
    }

    /**
     * 结束录音，会进行一系列录音器的资源释放与相关回调处理
     *
     * @param context 请求结束录音时的回调
     */
    public void stopRecord(CallbackContext context) {
        synchronized (sStateLock) {
            // Stopping needs recording, with or without a listener. 70007 means a stop is already
            // pending, and idle or a pending start get 70008. release runs outside the lock, and
            // its idle transition answers mRecordDoneCallback through handleSuccess.
            if (mCurrentState == 1 || mCurrentState == LISTEN_RECORDING) {
                mCurrentState = PREPARE_STOP_RECORD;
            } else {
                UnicLog.i(TAG, "STOP_RECORD_ERR_STATE:" + mCurrentState);
//                针对不同的状态，给予不同的回馈编码
                int errorCode = mCurrentState == PREPARE_STOP_RECORD ? 70007 : 70008;
                context.result(errorCode);
                return;
            }
        }
        if (mRecordListener != null) {
//            没有调用过录音监听启动时，mRecordListener为空
            mRecordListener.stopListenering();
        }
        mRecordDoneCallback = context;
        mAudioManager.release();
    }

    /**
     * 以被动的方式结束录音操作，而不会去处理用户进行结束录音的回调。
     */
    public void passiveStopRecord() {
        // There is no state check or change and no stored context, so onDestroy can call this in
        // any state.
        if (mRecordListener != null) {
            mRecordListener.stopListenering();
        }
        mAudioManager.release();
    }

    @Override
    public void handleSuccess(int fromState, int toState) {
        UnicLog.i(TAG, "RecordSuccess: FromState:" + fromState + "&ToState:" + toState);
        switch (toState) {
            // Example: after a stop, the idle transition sends {"filePath": the manager's current
            // path}; with no pending stop, the transition stays silent.
            case 0:

//                当结束时，告知用户录音的结果
                if (mRecordDoneCallback != null) {
                    JSONObject result = new JSONObject();
                    try {
                        result.put(PARAM_FILE_PATH, mAudioManager.getCurrentFilePath());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mRecordDoneCallback.success(result.toString());
                    mRecordDoneCallback = null;
                }
                break;
            case 1:
                mStartRecordCallback.success();
                mStartRecordCallback = null;
                break;
        }
    }

    @Override
    public void handleFailed(int fromState, int errorCode) {
        UnicLog.i(TAG, "Record fail, fromState:" + fromState + ", errorCode:" + errorCode);
        // fromState 0 maps the error to 30001, 70004 (open recorder fail), 70003 (busy), 60001, or
        // 99999 with "record error", all for the start context. From recording, the code only goes
        // to an attached listener.
        switch (fromState) {
            case 0:
                switch (errorCode) {
                    case 1:
                        mStartRecordCallback.result(30001);
                        break;
                    case 2:
                        mStartRecordCallback.result(70004);
                        break;
                    case 3:
                        mStartRecordCallback.result(70003);
                        break;
                    case 4:
                        mStartRecordCallback.result(60001);
                        break;
                    default:
                        mStartRecordCallback.result(99999, new Object[]{"record error"});
                        break;
                }
                mStartRecordCallback = null;
                break;
            case 1:
                if (null != mRecordListener) {
                    mRecordListener.setErrorCode(errorCode);
                }
                break;
        }
    }
}
