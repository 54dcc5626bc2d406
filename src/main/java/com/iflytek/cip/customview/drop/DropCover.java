package com.iflytek.cip.customview.drop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

/**
 * 拖动未读数气泡时盖在整个界面上的一层：画出原位置的小圆、被拉长的连线和跟随手指的气泡
 */
public class DropCover extends View {

    /**
     * 气泡被拖离足够远后松手（消除）时回调
     */
    public interface OnDragCompeteListener {
        void onDrag();
    }

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float startX, startY;// 气泡原来的中心（屏幕坐标）
    private float dragX, dragY;// 手指位置（屏幕坐标）
    private float radius;
    private float maxDistance;
    private String text;

    public DropCover(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 盖到 activity 的最上层，从气泡中心开始拖动
     */
    void show(Activity activity, float centerX, float centerY, float radius, float maxDistance,
              int color, int textColor, float textSize, String text) {
        this.startX = centerX;
        this.startY = centerY;
        this.dragX = centerX;
        this.dragY = centerY;
        this.radius = radius;
        this.maxDistance = maxDistance;
        this.text = text;
        circlePaint.setColor(color);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void update(float rawX, float rawY) {
        dragX = rawX;
        dragY = rawY;
        invalidate();
    }

    /**
     * 是否已拖出可消除的距离
     */
    boolean isOutOfRange() {
        return distance() > maxDistance;
    }

    void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private float distance() {
        return (float) Math.hypot(dragX - startX, dragY - startY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        float sx = startX - location[0];
        float sy = startY - location[1];
        float dx = dragX - location[0];
        float dy = dragY - location[1];
        float distance = distance();
        if (distance <= maxDistance) {
            // 未拉断：原位置的圆随距离变小，并画出连线
            float startRadius = radius * (1 - distance / maxDistance * 0.7f);
            canvas.drawCircle(sx, sy, startRadius, circlePaint);
            circlePaint.setStrokeWidth(startRadius);
            canvas.drawLine(sx, sy, dx, dy, circlePaint);
        }
        canvas.drawCircle(dx, dy, radius, circlePaint);
        if (text != null) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(text, dx, dy - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }
}
