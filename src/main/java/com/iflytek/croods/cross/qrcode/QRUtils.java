/*
 * Encodes a string as a UTF-8 QR BitMatrix of the requested size, copies it into ARGB pixels, then
 * redraws it enlarged and shifted so that part of the blank border falls outside the same-sized
 * output bitmap.
 */
package com.iflytek.croods.cross.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import com.iflytek.croods.qrcode.generate.BarcodeFormat;
import com.iflytek.croods.qrcode.generate.BitMatrix;
import com.iflytek.croods.qrcode.generate.EncodeHintType;
import com.iflytek.croods.qrcode.generate.MultiFormatWriter;
import com.iflytek.croods.qrcode.generate.WriterException;

import java.util.EnumMap;
import java.util.Map;

public class QRUtils {

    /**
     * 生成二维码
     */
    public static Bitmap encodeToQRWidth(String str, int size) throws WriterException {
        // Null or empty input returns null instead of a bitmap.
        if (TextUtils.isEmpty(str)) return null;

        final BarcodeFormat format = BarcodeFormat.QR_CODE;
        final Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        final BitMatrix bitMatrix = new MultiFormatWriter().encode(str, format, size, size, hints);
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        // These become the coordinates of the first dark module in row-major order. For a QR code
        // this is the top-left corner of the finder pattern, which equals the width of the blank
        // margin. If every module is white, they stay 0.
        int _leftX = 0;
        int _leftY = 0;
        boolean flag = true;

        //下面这里按照二维码的算法，逐个生成二维码的图片，
        //两个for循环是图片横列扫描的结果
        for (int y = 0; y < height; y++) {
            int wh = y * width;
            for (int x = 0; x < width; x++) {
                pixels[wh + x] = bitMatrix.get(x, y) ? BLACK : WHITE;

                // 寻找左边的点的坐标
                if (bitMatrix.get(x, y) && flag) {
                    _leftX = x; // 横坐标
                    _leftY = y; // 纵坐标
                    flag = false;
                } // end if
            } // end for x
        } // end for y

        final Bitmap bmp_up = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp_up.setPixels(pixels, 0, width, 0, 0, width, height);

        // 矩阵处理
        final Matrix matrix = new Matrix();
        // Example: width 300 and _leftX 20 give a scale of 340/300, so the scaled image is 340
        // pixels wide. The -20 translation then shows scaled x 20 to 320 in the 300-pixel canvas,
        // and the remainder is clipped. With a zero offset, both the scale and the shift are
        // neutral.
        matrix.postScale((width + 2 * _leftX) / (float) width, (height + 2 * _leftY) / (float) height);
        final Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        canvas.translate(-_leftX, -_leftY);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(bmp_up, matrix, paint);
        canvas.save();
        return bmp;
    }

    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;
}
