package com.iflytek.croods.cross.qrcode;

import com.iflytek.mobilex.hybrid.constants.CrossConstants;

/**
 * 二维码插件常量
 */
public class SysCode {

    /**
     * 默认二维码图片目录
     */
    public static final String DEFAULT_QRCODE_DIR = CrossConstants.SDCARD_DIR + "qrcode/";
}
