package com.iflytek.mobilex.hybrid.audio;

import com.iflytek.mobilex.hybrid.constants.CrossConstants;

/**
 * 音频插件常量
 */
public class SysCode {

    /**
     * 默认录音文件目录
     */
    public static final String DEFAULT_VOICE_DIR = CrossConstants.SDCARD_DIR + "voice/";
}
