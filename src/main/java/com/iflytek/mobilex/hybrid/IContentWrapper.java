/*
 * Wraps an activity's content, given as a layout id or a view, and returns the view to show
 * instead.
 */
package com.iflytek.mobilex.hybrid;

import android.view.View;
import android.view.ViewGroup;

/**
 * 包装Activity的内容视图(如加上标题栏), 返回的视图将作为实际的内容视图
 */
public interface IContentWrapper {

    View wrapContentView(int layoutResId);

    View wrapContentView(View view);

    View wrapContentView(View view, ViewGroup.LayoutParams params);
}
