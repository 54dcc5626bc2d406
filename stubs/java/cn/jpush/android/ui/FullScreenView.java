/*
 * Plain stand-in for the JPush rich-push page's root view (the push service itself is remote): a
 * vertical LinearLayout holding the page's title bar and web view.
 */
package cn.jpush.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FullScreenView extends LinearLayout {

    public FullScreenView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public FullScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
