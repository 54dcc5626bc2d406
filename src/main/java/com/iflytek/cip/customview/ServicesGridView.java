package com.iflytek.cip.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 首页服务宫格：放在 ScrollView 中时展开显示全部条目
 */
public class ServicesGridView extends GridView {

    public ServicesGridView(Context context) {
        super(context);
    }

    public ServicesGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ServicesGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
