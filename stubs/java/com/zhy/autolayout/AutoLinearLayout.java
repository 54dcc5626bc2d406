/*
 * Working replacement for the AutoLayout library's AutoLinearLayout: the layouts name it as their container.
 * The original rescales its children's pixel sizes to the screen; here it lays out exactly as the
 * plain android.widget.LinearLayout it extends.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
