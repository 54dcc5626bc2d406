/*
 * Shows a full-screen, dimmed, focusable confirmation popup with a title and two buttons whose
 * texts come from the constructor. The left button only dismisses. The right button runs the
 * caller's listener, which decides whether to dismiss. A touch that ends on the popup without
 * being handled by a child view also dismisses it.
 */
package com.iflytek.cip.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.cip.R;

/**
 * 退出提示框
 */
public class ExitPopupwindow extends PopupWindow {

    private View mMenuView;
    private TextView dialog_title;
    private TextView btn_confirm;
    private TextView btn_cancel;

    /**
     *
     * @param title     提示标题文字
     * @param cancel    左边按钮文字
     * @param confirm   右边按钮文字
     * @param itemsOnClick  右边按钮点击监听
     */
    public ExitPopupwindow(String title, String cancel, String confirm,Context context, View.OnClickListener itemsOnClick) {
        super(context);
        // 获取LayoutInflater实例
        LayoutInflater inflater = LayoutInflater.from(context);
        mMenuView = inflater.inflate(R.layout.popupwindow_exit, null);
        dialog_title = (TextView) mMenuView.findViewById(R.id.dialog_title);
        btn_confirm = (TextView) mMenuView.findViewById(R.id.dialog_btnOK);
        btn_cancel = (TextView) mMenuView.findViewById(R.id.dialog_btnCancel);
        dialog_title.setText(title);
        btn_cancel.setText(cancel);
        btn_confirm.setText(confirm);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The caller's listener is attached as given, so the popup stays open unless that listener
        // dismisses it.
        btn_confirm.setOnClickListener(itemsOnClick);
        // 设置PopupWindow的View
        this.setContentView(mMenuView);
        // 设置弹出窗口的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹窗口的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗口可触摸
        this.setFocusable(true);

        // 设置背景颜色
        this.setBackgroundDrawable(
                new ColorDrawable(0xb0000000));
        // 手指在任意位置抬起时销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Dismisses on finger up rather than down, and returns true for every event so the
                // gesture stays with this listener until it ends.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            }
        });

    }
    /**
     * Returns the title currently shown, as set by the constructor.
     */
    public String getTitleText(){
        return dialog_title.getText().toString();
    }

}
