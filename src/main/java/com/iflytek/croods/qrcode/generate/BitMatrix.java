/*
 * Read-only wrapper over a zxing bit matrix; only this package can create one. get(x, y) takes x
 * along the width and y down the height.
 */
package com.iflytek.croods.qrcode.generate;

/**
 * 编码结果的点阵, true为黑点
 */
public class BitMatrix {

    private final com.google.zxing.common.BitMatrix matrix;

    BitMatrix(com.google.zxing.common.BitMatrix matrix) {
        this.matrix = matrix;
    }

    public boolean get(int x, int y) {
        return matrix.get(x, y);
    }

    public int getWidth() {
        return matrix.getWidth();
    }

    public int getHeight() {
        return matrix.getHeight();
    }
}
