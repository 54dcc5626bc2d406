package com.iflytek.cip.customview.drop;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 未读数气泡：红色圆形中显示数字；可拖动，拖离足够远后松手即消除并回调，否则弹回原处
 */
public class WaterDrop extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private DropCover dropCover;
    private DropCover.OnDragCompeteListener onDragCompeteListener;

    public WaterDrop(Context context) {
        this(context, null);
    }

    public WaterDrop(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterDrop(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        circlePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setOnDragCompeteListener(DropCover.OnDragCompeteListener listener) {
        this.onDragCompeteListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, Math.min(cx, cy), circlePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                int[] location = new int[2];
                getLocationOnScreen(location);
                float radius = Math.min(getWidth(), getHeight()) / 2f;
                dropCover = new DropCover(activity);
                dropCover.show(activity, location[0] + getWidth() / 2f, location[1] + getHeight() / 2f,
                        radius, radius * 8, circlePaint.getColor(), textPaint.getColor(),
                        textPaint.getTextSize(), text);
                setVisibility(View.INVISIBLE);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dropCover != null) {
                    dropCover.update(event.getRawX(), event.getRawY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (dropCover != null) {
                    boolean dropped = event.getAction() == MotionEvent.ACTION_UP && dropCover.isOutOfRange();
                    dropCover.dismiss();
                    dropCover = null;
                    if (dropped) {
                        setVisibility(View.GONE);
                        if (onDragCompeteListener != null) {
                            onDragCompeteListener.onDrag();
                        }
                    } else {
                        setVisibility(View.VISIBLE);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
