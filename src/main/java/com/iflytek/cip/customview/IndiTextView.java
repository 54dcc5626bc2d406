/*
 * A Button showing progress on an assessment item: it starts clickable with a selector background,
 * and callers switch it between clickable and plain, and between a count text and a done text.
 */
package com.iflytek.cip.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.iflytek.cip.R;

/**
 * 指标考核状态
 */

public class IndiTextView extends Button {

    /**
     * The format takes the done count, then the total: setTitle(2, 5) gives "完成(2/5)", and %1$s
     * prints the int as decimal text.
     */
    private String mStr="完成(%1$s/%2$d)";

    public IndiTextView(Context context) {
        this(context, null);
    }

    public IndiTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every instance starts clickable.
        setClickable();
    }

    //设置为不可点击
    public void setUnClickable(){
        setClickable(false);
        // Removing the background also drops the pressed-state selector.
        setBackgroundDrawable(null);
    }

    //设置为可点击
    public void setClickable(){
        setClickable(true);
        setFocusable(true);
        setBackgroundResource(R.drawable.btn_com_selector);
    }

    /**
     *
     * @param clickCount    当前已完成的次数
     * @param totalCount    总需要完成的次数
     */
    public void setTitle(int clickCount,int totalCount){
        setText(String.format(mStr,clickCount,totalCount));
    }

    //当完成该指标后，显示为“完成”
    public void setComplete() {
        setText("完成");
    }
}
