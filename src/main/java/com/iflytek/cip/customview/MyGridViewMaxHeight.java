package com.iflytek.cip.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 有最大高度的 GridView：条目少时按内容高度显示，超过最大高度（屏幕高度的一半）后在其中滚动
 */
public class MyGridViewMaxHeight extends GridView {

    public MyGridViewMaxHeight(Context context) {
        super(context);
    }

    public MyGridViewMaxHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridViewMaxHeight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = getResources().getDisplayMetrics().heightPixels / 2;
        int heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
