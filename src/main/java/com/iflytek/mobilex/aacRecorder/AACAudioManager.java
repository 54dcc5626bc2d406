/*
 * Records mono AAC audio from the microphone into files named by their start time, with one shared
 * instance per directory string. prepareAudio builds, configures and starts a MediaRecorder, then
 * switches to recording. release stops and frees the recorder and returns to idle. Every failure
 * frees the half-built recorder, leaves the state unchanged and reports an error code with that
 * state.
 */
package com.iflytek.mobilex.aacRecorder;

import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.Log;

import com.iflytek.mobilex.OnStateChangedListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * AAC录音管理, 每个录音目录一个实例. 录音文件为目录下以开始时间命名的.aac文件(ADTS).
 * <p>
 * 状态: 0 空闲, 1 录音中. 状态变更与错误经OnStateChangedListener通知,
 * 错误码: 1 控件异常, 2 打开录音失败, 3 录音设备被占用, 4 无录音权限.
 */
public class AACAudioManager {

    private static final String TAG = "AACAudioManager";

    public static final int STATE_IDLE = 0;
    public static final int STATE_RECORDING = 1;

    /**
     * Keyed by the exact string, so "/a/b" and "/a/b/" give two separate instances.
     */
    private static final Map<String, AACAudioManager> sInstances = new HashMap<String, AACAudioManager>();

    private final String mDir;
    private MediaRecorder mRecorder;
    private OnStateChangedListener mListener;
    private int mState = STATE_IDLE;
    private String mCurrentFilePath;
    private long mStartTime;

    private AACAudioManager(String dir) {
        mDir = dir;
    }

    public static synchronized AACAudioManager getInstance(String dir) {
        AACAudioManager manager = sInstances.get(dir);
        if (manager == null) {
            manager = new AACAudioManager(dir);
            sInstances.put(dir, manager);
        }
        return manager;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    /**
     * 准备并开始录音
     */
    public synchronized void prepareAudio() {
        // A second start while recording is reported as code 3, device busy, and the current
        // recording goes on untouched.
        if (mState != STATE_IDLE) {
            notifyError(3);
            return;
        }
        File dir = new File(mDir);
        // A directory that can't be created is reported as an open failure, code 2.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "Cannot make dir " + mDir);
            notifyError(2);
            return;
        }
        // Millisecond precision, so two starts at least 1 ms apart get different file names in the
        // same directory.
        String name = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date()) + ".aac";
        File file = new File(dir, name);
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 16 kHz sampling at 32 kbps on one channel.
            recorder.setAudioSamplingRate(16000);
            recorder.setAudioEncodingBitRate(32000);
            recorder.setAudioChannels(1);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
        } catch (IOException e) {
            Log.w(TAG, "prepare recorder fail", e);
            recorder.release();
            notifyError(2);
            return;
        } catch (SecurityException e) {
            recorder.release();
            notifyError(4);
            return;
        } catch (RuntimeException e) {
            Log.w(TAG, "recorder error", e);
            recorder.release();
            notifyError(1);
            return;
        }
        try {
            // The recorder is prepared but not yet in use; a failure here is reported as code 3,
            // device busy.
            recorder.start();
        } catch (RuntimeException e) {
            // 麦克风被其他应用占用时start失败
            Log.w(TAG, "start recorder fail", e);
            recorder.release();
            notifyError(3);
            return;
        }
        // Fields change only after a successful start, so a failed attempt keeps the previous file
        // path.
        mRecorder = recorder;
        mCurrentFilePath = file.getAbsolutePath();
        mStartTime = SystemClock.elapsedRealtime();
        setState(STATE_RECORDING);
    }

    /**
     * 结束录音并释放录音机; 空闲时无操作
     */
    public synchronized void release() {
        // When idle there is no recorder and nothing to notify, so no state change is sent.
        if (mRecorder == null) {
            return;
        }
        try {
            // A failed stop is only logged; the recorder is still freed and the state returns to
            // idle.
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 录音时间过短时stop失败, 文件无效
            Log.w(TAG, "stop recorder fail", e);
        }
        mRecorder.release();
        mRecorder = null;
        setState(STATE_IDLE);
    }

    /**
     * Notifies synchronously, while the caller still holds this instance's lock.
     */
    private void setState(int state) {
        int from = mState;
        mState = state;
        if (mListener != null) {
            mListener.onStateChanged(from, state);
        }
    }

    /**
     * Only reports the error; the state stays as it was.
     */
    private void notifyError(int errorCode) {
        int from = mState;
        if (mListener != null) {
            mListener.onError(from, errorCode);
        }
    }

    public int getCurrentState() {
        return mState;
    }

    /**
     * 当前(或最近一次)录音文件路径
     */
    public String getCurrentFilePath() {
        // Not cleared by release, so after stopping it still names the last file.
        return mCurrentFilePath;
    }

    /**
     * 已录音时长(毫秒), 空闲时为0
     */
    public synchronized long getCurrentPosition() {
        // Uses the elapsed-time clock, so wall-clock changes don't skew the duration.
        return mState == STATE_RECORDING ? SystemClock.elapsedRealtime() - mStartTime : 0;
    }

    /**
     * 当前音量等级, 1 到 maxLevel
     */
    public synchronized int getVoiceLevel(int maxLevel) {
        // Returns the lowest level when not recording.
        if (mRecorder == null) {
            return 1;
        }
        try {
            // getMaxAmplitude gives the peak since the last call, from 0 to 32767. With maxLevel
            // 7, a peak of 16384 gives 7*16384/32768+1 = 4, and 32767 gives 6+1 = 7, so the result
            // runs from 1 to maxLevel.
            return maxLevel * mRecorder.getMaxAmplitude() / 32768 + 1;
        } catch (RuntimeException e) {
            return 1;
        }
    }
}
