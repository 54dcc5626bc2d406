/*
 * Barcode formats offered to callers, each mapped to the zxing format MultiFormatWriter passes on;
 * only QR codes are offered.
 */
package com.iflytek.croods.qrcode.generate;

/**
 * 条码格式
 */
public enum BarcodeFormat {
    /** 二维码 */
    QR_CODE(com.google.zxing.BarcodeFormat.QR_CODE);

    final com.google.zxing.BarcodeFormat zxingFormat;

    BarcodeFormat(com.google.zxing.BarcodeFormat zxingFormat) {
        this.zxingFormat = zxingFormat;
    }
}
