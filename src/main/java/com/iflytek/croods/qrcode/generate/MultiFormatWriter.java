/*
 * Encodes text into a barcode matrix. It translates this package's format and hint types into
 * zxing's, delegates to zxing's writer, and wraps the result, so callers never handle zxing types.
 * Any zxing failure comes out as this package's WriterException.
 */
package com.iflytek.croods.qrcode.generate;

import java.util.EnumMap;
import java.util.Map;

/**
 * 条码编码, 由zxing完成
 */
public class MultiFormatWriter {

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                            Map<EncodeHintType, Object> hints) throws WriterException {
        Map<com.google.zxing.EncodeHintType, Object> zxingHints =
                new EnumMap<com.google.zxing.EncodeHintType, Object>(com.google.zxing.EncodeHintType.class);
        // A null hint map means no hints; values pass through unchanged, e.g. a charset name for
        // CHARACTER_SET.
        if (hints != null) {
            for (Map.Entry<EncodeHintType, Object> entry : hints.entrySet()) {
                zxingHints.put(entry.getKey().zxingHint, entry.getValue());
            }
        }
        try {
            return new BitMatrix(new com.google.zxing.MultiFormatWriter()
                    .encode(contents, format.zxingFormat, width, height, zxingHints));
        } catch (com.google.zxing.WriterException | IllegalArgumentException e) {
            throw new WriterException(e);
        }
    }
}
