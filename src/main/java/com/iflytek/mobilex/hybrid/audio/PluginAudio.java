/*
 * Routes audio requests from the WebView side to a recorder handler and a player handler, both
 * built in pluginInitialize around a recording directory read from preferences. execute matches
 * the action name and refuses to start recording while the player is not idle, or to start playing
 * while the recorder is not idle. Otherwise it delegates to the handler along with the caller's
 * callback context. A record start without microphone permission is parked in mCachedContext until
 * onRequestPermissionResult either starts recording or reports a failure. onDestroy stops both
 * handlers without replying, and a static block registers the error codes these paths report.
 */
package com.iflytek.mobilex.hybrid.audio;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.iflytek.logger.UnicLog;
import com.iflytek.mobilex.aacRecorder.AACAudioManager;
import com.iflytek.mobilex.audioPlayer.AudioPlayer;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.Result;
import com.iflytek.mobilex.hybrid.audio.handler.PlayHandler;
import com.iflytek.mobilex.hybrid.audio.handler.RecordHandler;
import com.iflytek.mobilex.hybrid.constants.CrossConstants;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

import java.io.File;

import org.json.JSONException;

/**
 * 音频插件
 */
public class PluginAudio extends AbsPlugin {

    /**
     * 该插件名称
     */
    public final static String PLUGIN_NAME = "AudioPlugin";

    /**
     * 开始录音请求
     */
    public final static String METHOD_START_RECORD = "startRecord";

    /**
     * 结束录音请求
     */
    public final static String METHOD_STOP_RECORD = "stopRecord";

    /**
     * 开始播放录音请求
     */
    public final static String METHOD_START_PLAY = "startPlay";

    /**
     * 设置播放监听器请求
     */
    public final static String METHOD_PLAY_LISTENER = "playListener";

    /**
     * 结束录音播放请求
     */
    public final static String METHOD_STOP_PLAY = "stopPlay";

    /**
     * 设置录音监听器请求
     */
    public final static String METHOD_RECORD_LISTENER = "recordListener";

    /**
     * Computed once when the class loads; onRequestPermissionResult acts only on results carrying
     * this code and ignores any other.
     */
    private static final int RECORD_PERMS_REQUEST_CODE = generateRequestCode();

    /**
     * SharedPreference文件下对应的录音文件保存路径键值
     */
    private static final String PREFER_KEY_NAME = "cc_record_dir";

    /**
     * 处理录音
     */
    private RecordHandler mRecorder = null;

    /**
     * 处理录音播放
     */
    private PlayHandler mPlayer = null;

    /**
     * 第一次开始录音时的回调上下文环境，以便于请求权限后还可以进行回调
     */
    private CallbackContext mCachedContext = null;

    /**
     * 初始化
     */
    @Override
    protected void pluginInitialize() {
        // The directory is resolved first because AACAudioManager.getInstance takes it; execute
        // uses both handlers without null checks, so this must run before any request.
        String recordFileDir = getRecorderDir();
        mRecorder = new RecordHandler(AACAudioManager.getInstance(recordFileDir));
        mPlayer = new PlayHandler(new AudioPlayer());
    }

    @Override
    public boolean hasPermission() {
        // Checks only RECORD_AUDIO; the raw check result is logged before it is compared with
        // PERMISSION_GRANTED.
        int perms = ActivityCompat.checkSelfPermission(activityInterface.getActivity(),
                Manifest.permission.RECORD_AUDIO);
        UnicLog.i(PLUGIN_NAME, "Request permission result:" + perms);
        return perms == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求麦克风权限
     *
     * @param requestCode 请求码
     */
    @Override
    public void requestPermissions(int requestCode) {
        UnicLog.i(PLUGIN_NAME, "Request record permission");
        activityInterface.requestPermission(this, requestCode, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 执行分发WebView中发起请求,分发录音控制信号及播放录音控制信号
     *
     * @param action  录音控制信号\播放录音控制信号
     * @param args    请求传递的数据
     * @param context 响应回调上下文
     * @return true 如果该请求是可响应的。否则为false
     */
    @Override
    public boolean execute(String action, String args, CallbackContext context) throws JSONException {
        // Each recognised action returns true even when it is refused, because the refusal goes
        // back through the context. A malformed args string for startPlay surfaces as the
        // JSONException declared here.
        if (METHOD_START_RECORD.equals(action)) {
            //如果已经在播放录音时，不可以进行新的录音操作
            if (!isIdleState(mPlayer)) {
                context.result(70032);
                return true;
            }
            // When permission is missing, the recorder is not touched; recording can then start
            // only from onRequestPermissionResult.
            if (!hasPermission()) {
                // Only one start request can wait for permission. A second one before the reply
                // is refused as busy, and the first is still answered.
                if (mCachedContext != null) {
                    context.result(70003);
                    return true;
                }
                mCachedContext = context;
                requestPermissions(RECORD_PERMS_REQUEST_CODE);
            } else {
                // RecordHandler still applies its own idle check here and may answer 70003.
                mRecorder.startRecord(context);
            }
            return true;
        } else if (METHOD_RECORD_LISTENER.equals(action)) {
            mRecorder.listenRecording(context);
            return true;
        } else if (METHOD_STOP_RECORD.equals(action)) {
            mRecorder.stopRecord(context);
            return true;
        } else if (METHOD_START_PLAY.equals(action)) {
            //如果已经在录音时，不可以进行新的播放录音操作
            if (!isIdleState(mRecorder)) {
                context.result(70010);
            } else {
                mPlayer.startPlay(context, args);
            }
            return true;
        } else if (METHOD_PLAY_LISTENER.equals(action)) {
            mPlayer.listenPlaying(context);
            return true;
        } else if (METHOD_STOP_PLAY.equals(action)) {
            mPlayer.stopPlay(context);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        UnicLog.i(PLUGIN_NAME, "onRequestPermissionResult: " + requestCode + " " + RECORD_PERMS_REQUEST_CODE);
        if (requestCode == RECORD_PERMS_REQUEST_CODE) {
            // The cached context is taken and cleared first. This lets a later start request wait
            // for permission again, and a second result with no waiting context is ignored.
            CallbackContext cachedContext = mCachedContext;
            mCachedContext = null;
            if (cachedContext == null) {
                return;
            }
            // An empty grantResults array counts as a denial; a grant still passes through
            // RecordHandler's idle check.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mRecorder.startRecord(cachedContext);
            } else {
                cachedContext.result(60001);
            }
        }
    }

    /**
     * 任务开始之前判断音频处理器空闲与否
     *
     * @param handler 音频处理器
     * @return true则表示处理器空闲
     */
    private boolean isIdleState(IAudioHandler handler) {
        // 0 表示空闲
        return handler.getState() == 0;
    }

    /**
     * 获取录音文件的存储路径
     *
     * @return 录音文件保存路径
     */
    private String getRecorderDir() {
        // Example: a stored "voice/" becomes CrossConstants.SDCARD_DIR + "voice/" with no
        // separator added; a stored "/data/rec" is used unchanged; a missing key falls back to
        // SysCode.DEFAULT_VOICE_DIR.
        String custDir = mPreferences.getString(PREFER_KEY_NAME, null);
        if (custDir == null) {
//            user-setting里面没有对应录音文件保存路径属性时使用默认路径
            custDir = SysCode.DEFAULT_VOICE_DIR;
        } else if (!custDir.startsWith(File.separator)) {
//            保存的内容不以/斜杠路径分隔符开头时候，代表其为存储相对路径
            custDir = CrossConstants.SDCARD_DIR + custDir;
        }
        return custDir;
    }

    /**
     * 插件销毁时结束录音与播放
     * 不处理播放结果相关的回调
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both handlers are stopped whatever their state, so this also runs when nothing is
        // recording or playing.
        mRecorder.passiveStopRecord();
        mPlayer.passiveStopPlay();
    }

    /**
     * 结果错误码
     */
    static {
//        录音相关错误
        Result.add(70032, new Result.ResultMessage("croods_record_fail_in_playing", "player has been started, cannot start to record"));
        // Besides RecordHandler's busy reply, this code is also returned by execute to a second
        // start that arrives while permission is pending.
        Result.add(70003, new Result.ResultMessage("croods_recorder_is_busy", "recorder is occupied by others"));
        Result.add(70004, new Result.ResultMessage("croods_open_recorder_fail", "open recorder fail"));
        Result.add(70005, new Result.ResultMessage("croods_record_listen_for_nothing", "recorder has not been started, cannot listener it"));
        Result.add(70006, new Result.ResultMessage("croods_duplicate_record_listen_task", "has already listened the recording"));
        Result.add(70007, new Result.ResultMessage("croods_duplicate_record_stop_task", "stopping recorder is executed"));
        Result.add(70008, new Result.ResultMessage("croods_record_has_stopped", "recorder is idle"));
//        播放相关错误
        Result.add(70009, new Result.ResultMessage("croods_open_player_fail", "open player fail"));
        Result.add(70010, new Result.ResultMessage("croods_play_fail_in_recording", "recorder has been started, cannot start to play"));
        Result.add(70011, new Result.ResultMessage("croods_player_is_busy", "player is occupied by others"));
        // PlayHandler.listenPlaying replies 70012 when a listener is already attached and 70013
        // otherwise.
        Result.add(70013, new Result.ResultMessage("croods_play_listen_for_nothing", "player has not been started, cannot listener it"));
        Result.add(70012, new Result.ResultMessage("croods_duplicate_play_listen_task", "has already listened the playing"));
        Result.add(70014, new Result.ResultMessage("croods_duplicate_play_stop_task", "stopping player is executed"));
        Result.add(70015, new Result.ResultMessage("croods_play_has_stopped", "player is idle"));
    }
}
