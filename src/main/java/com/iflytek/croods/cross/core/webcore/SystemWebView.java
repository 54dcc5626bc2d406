/*
 * A WebView that paints a 3dp blue bar along its top edge. The bar's width is the load progress as
 * a share of the view width. It is hidden whenever progress is 100, which is also the starting
 * value.
 */
package com.iflytek.croods.cross.core.webcore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 容器使用的系统WebView, 页面加载中在顶部显示一条进度线; 进度到100时隐藏.
 */
public class SystemWebView extends WebView {

    private static final int PROGRESS_HEIGHT_DP = 3;

    private final Paint progressPaint = new Paint();

    private int progress = 100;

    public SystemWebView(Context context) {
        this(context, null);
    }

    public SystemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(Color.parseColor("#1E90FF"));
        progressPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 设置页面加载进度(0-100)
     */
    public void setProgress(int progress) {
        // Clamped to 0..100, so 130 becomes 100 and -5 becomes 0; invalidate requests a redraw so
        // the bar follows the new value.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (progress < 100) {
            float height = PROGRESS_HEIGHT_DP * getResources().getDisplayMetrics().density;
            // Offsetting by the scroll position keeps the bar on the visible top edge instead of
            // scrolling away with the content; e.g. progress 40 on a 1080px-wide view draws a bar
            // 432px wide.
            float left = getScrollX();
            float top = getScrollY();
            canvas.drawRect(left, top, left + getWidth() * progress / 100f, top + height, progressPaint);
        }
    }
}
