/*
 * Singleton that drives one MediaRecorder and one MediaPlayer and reports outcomes to a recorder
 * listener and a per-playback player listener. A non-null mRecorder or mPlayer marks work in
 * progress. Public methods that change them are synchronized on the instance, and player callbacks
 * take the same lock to clear state, then call the listener after leaving it. A recording runs
 * from startRecording to stopRecording, called by the caller or by the max-duration callback,
 * which keeps the file or deletes it and reports why. release abandons both without callbacks.
 */
package com.iflytek.mobileXCorebusiness.component.audio;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.mobileXCorebusiness.base.log.Logging;

import java.io.File;

/**
 * 录音与播放管理
 * <p>录音为AMR格式，保存在指定目录下，文件名为开始录音的时间戳</p>
 */
public class IFlyAudioManager {

	private static final String TAG = "IFlyAudioManager";

	/** 默认最短录音时长(秒) */
	public static final int DEFAULT_MIN_SECONDS = 1;
	/** 默认最长录音时长(秒) */
	public static final int DEFAULT_MAX_SECONDS = 60;

	/** 错误：录音启动失败(目录不可写、无权限或设备忙) */
	public static final int ERROR_RECORD_START = 1;
	/** 错误：录音时间太短 */
	public static final int ERROR_RECORD_TOO_SHORT = 2;
	/** 错误：录音结束失败 */
	public static final int ERROR_RECORD_STOP = 3;
	/** 错误：播放失败(文件不存在或格式不支持) */
	public static final int ERROR_PLAY = 4;
	/** 错误：已在录音 */
	public static final int ERROR_RECORD_BUSY = 5;

	private static final String RECORD_SUFFIX = ".amr";

	/**
	 * 录音监听
	 */
	public interface AudioRecorderListener {
		/** 录音开始 */
		void onStartRecord();

		/**
		 * 录音结束
		 * @param recordTime 录音时长(秒)
		 * @param filePath 录音文件
		 */
		void onRecordFinished(float recordTime, String filePath);

		/** 录音失败 */
		void onRecordFailed(int error);
	}

	/**
	 * 播放监听
	 */
	public interface AudioPlayerListener {
		/** 播放完成 */
		void onPlayFinished();

		/** 播放失败 */
		void onPlayFailed(int error);
	}

	/**
	 * Volatile for the check-lock-check creation in getInstance.
	 */
	private static volatile IFlyAudioManager sInstance;

	private AudioRecorderListener mRecorderListener;
	/**
	 * Non-null exactly while a recording is in progress; startRecording uses it to refuse a second
	 * recording.
	 */
	private MediaRecorder mRecorder;
	private String mRecordFile;
	private long mRecordStartTime;
	/**
	 * Taken from the latest startRecording call and checked by stopRecording.
	 */
	private int mMinSeconds = DEFAULT_MIN_SECONDS;

	private MediaPlayer mPlayer;
	private AudioPlayerListener mPlayerListener;

	private IFlyAudioManager() {
	}

	public static IFlyAudioManager getInstance() {
		if (sInstance == null) {
			synchronized (IFlyAudioManager.class) {
				if (sInstance == null) {
					sInstance = new IFlyAudioManager();
				}
			}
		}
		return sInstance;
	}

	/**
	 * 设置录音监听
	 */
	public synchronized void setAudioRecorderListener(AudioRecorderListener listener) {
		mRecorderListener = listener;
	}

	/**
	 * 以默认时长限制录音
	 * @param dir 保存目录
	 */
	public void startRecording(String dir) {
		startRecording(DEFAULT_MIN_SECONDS, DEFAULT_MAX_SECONDS, dir);
	}

	/**
	 * 开始录音，达到最长时长时自动结束
	 * @param minSeconds 最短时长(秒)，结束时不足则删除录音并回调失败
	 * @param maxSeconds 最长时长(秒)，不大于0时不限制
	 * @param dir 保存目录
	 */
	public synchronized void startRecording(int minSeconds, int maxSeconds, String dir) {
		// A second start while recording reports busy and leaves the running recording untouched.
		if (mRecorder != null) {
			notifyRecordFailed(ERROR_RECORD_BUSY);
			return;
		}
		if (TextUtils.isEmpty(dir)) {
			notifyRecordFailed(ERROR_RECORD_START);
			return;
		}
		File folder = new File(dir);
		if (!folder.exists() && !folder.mkdirs()) {
			Logging.i(TAG, "startRecording mkdirs failed " + dir);
			notifyRecordFailed(ERROR_RECORD_START);
			return;
		}
		mMinSeconds = minSeconds;
		// Named by wall-clock milliseconds, as <millis>.amr; stopRecording measures duration with
		// the separate elapsed clock.
		mRecordFile = new File(folder, System.currentTimeMillis() + RECORD_SUFFIX).getAbsolutePath();
		MediaRecorder recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(mRecordFile);
			// Example: 60 becomes a 60000 ms limit. A value of 0 or less sets no limit and no info
			// listener.
			if (maxSeconds > 0) {
				recorder.setMaxDuration(maxSeconds * 1000);
				recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
					@Override
					public void onInfo(MediaRecorder mr, int what, int extra) {
						if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
							// Runs on the recorder's callback thread. stopRecording is
							// synchronized, so it waits for any call in progress and returns at
							// once if the recording was already stopped.
							stopRecording();
						}
					}
				});
			}
			// MediaRecorder needs source, then format, then encoder and file, all set before
			// prepare and start.
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			Logging.e(TAG, "startRecording", e);
			// Cleanup keeps the manager idle: mRecorder is still null, and the partial file and
			// its path are dropped, so a later start can proceed.
			recorder.release();
			new File(mRecordFile).delete();
			mRecordFile = null;
			notifyRecordFailed(ERROR_RECORD_START);
			return;
		}
		mRecorder = recorder;
		// Timing starts only after start succeeds and uses the monotonic elapsed clock.
		mRecordStartTime = SystemClock.elapsedRealtime();
		if (mRecorderListener != null) {
			mRecorderListener.onStartRecord();
		}
	}

	/**
	 * 结束录音并回调结果；未在录音时不做处理
	 */
	public synchronized void stopRecording() {
		if (mRecorder == null) {
			return;
		}
		// Example: 800 ms gives 0.8, below the default minimum of 1, so the file is deleted and
		// too-short is reported; 2500 ms gives 2.5 and the file is delivered.
		float seconds = (SystemClock.elapsedRealtime() - mRecordStartTime) / 1000f;
		boolean stopped = true;
		try {
			mRecorder.stop();
		} catch (RuntimeException e) {
			// 启动后立即结束时没有有效数据
			Logging.e(TAG, "stopRecording", e);
			stopped = false;
		}
		// The recorder is released and the fields cleared before any callback, so a listener may
		// start a new recording from inside it; the lock is reentrant for the same thread.
		mRecorder.release();
		mRecorder = null;
		String file = mRecordFile;
		mRecordFile = null;
		if (!stopped) {
			new File(file).delete();
			notifyRecordFailed(ERROR_RECORD_STOP);
		} else if (seconds < mMinSeconds) {
			new File(file).delete();
			notifyRecordFailed(ERROR_RECORD_TOO_SHORT);
		} else if (mRecorderListener != null) {
			mRecorderListener.onRecordFinished(seconds, file);
		}
	}

	private void notifyRecordFailed(int error) {
		if (mRecorderListener != null) {
			mRecorderListener.onRecordFailed(error);
		}
	}

	/**
	 * 是否正在播放
	 */
	public synchronized boolean isPlaying() {
		return mPlayer != null;
	}

	/**
	 * 播放音频文件
	 * @param path 文件路径
	 * @param listener 播放监听
	 */
	public synchronized void startPlayback(String path, AudioPlayerListener listener) {
		// Stopping first clears the previous listener, so the earlier playback gets no finished or
		// failed callback.
		stopPlayback();
		mPlayerListener = listener;
		// The listener is stored before this check so that notifyPlayFailed can reach it.
		if (TextUtils.isEmpty(path) || !new File(path).exists()) {
			Logging.i(TAG, "startPlayback file not exist " + path);
			notifyPlayFailed(ERROR_PLAY);
			return;
		}
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(path);
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					AudioPlayerListener l;
					synchronized (IFlyAudioManager.this) {
						l = mPlayerListener;
						// State is cleared under the lock, but the listener runs after the lock is
						// released, so listener code does not hold the manager's monitor.
						releasePlayer();
					}
					if (l != null) {
						l.onPlayFinished();
					}
				}
			});
			player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					AudioPlayerListener l;
					synchronized (IFlyAudioManager.this) {
						l = mPlayerListener;
						releasePlayer();
					}
					if (l != null) {
						l.onPlayFailed(ERROR_PLAY);
					}
					// Returning true marks the error as handled, so MediaPlayer does not also call
					// the completion listener.
					return true;
				}
			});
			// prepare is synchronous, so this call blocks while the file is opened.
			player.prepare();
			player.start();
			// Assigned only after start succeeds, so isPlaying stays false when setup fails.
			mPlayer = player;
		} catch (Exception e) {
			Logging.e(TAG, "startPlayback", e);
			player.release();
			notifyPlayFailed(ERROR_PLAY);
		}
	}

	/**
	 * 停止播放，不回调播放完成
	 */
	public synchronized void stopPlayback() {
		if (mPlayer != null) {
			try {
				// stop can throw IllegalStateException in some player states; it is caught so that
				// the release still happens.
				mPlayer.stop();
			} catch (IllegalStateException e) {
				Logging.e(TAG, "stopPlayback", e);
			}
			releasePlayer();
		}
	}

	/**
	 * Callers hold the instance lock. The listener is cleared even when no player exists.
	 */
	private void releasePlayer() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		mPlayerListener = null;
	}

	private void notifyPlayFailed(int error) {
		AudioPlayerListener l = mPlayerListener;
		// Clearing the listener before calling it reports each failure once and detaches the
		// listener.
		mPlayerListener = null;
		if (l != null) {
			l.onPlayFailed(error);
		}
	}

	/**
	 * 结束录音和播放，释放监听
	 */
	public synchronized void release() {
		if (mRecorder != null) {
			// An active recording is released without stop, so its file is deleted and no listener
			// is told.
			mRecorder.release();
			mRecorder = null;
			if (mRecordFile != null) {
				new File(mRecordFile).delete();
				mRecordFile = null;
			}
		}
		stopPlayback();
		mRecorderListener = null;
	}
}
