/*
 * Encoding hints offered to callers, each mapped to the zxing hint key that MultiFormatWriter puts
 * into zxing's hint map.
 */
package com.iflytek.croods.qrcode.generate;

/**
 * 编码参数
 */
public enum EncodeHintType {
    /** 内容的字符集, 值为字符集名称 */
    CHARACTER_SET(com.google.zxing.EncodeHintType.CHARACTER_SET);

    final com.google.zxing.EncodeHintType zxingHint;

    EncodeHintType(com.google.zxing.EncodeHintType zxingHint) {
        this.zxingHint = zxingHint;
    }
}
