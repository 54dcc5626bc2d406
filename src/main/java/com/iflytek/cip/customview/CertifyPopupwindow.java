/*
 * Full-screen dimmed notice popup built from a fixed layout, with no caller callbacks. The
 * acknowledge text, the close icon, and any finger lift on the root that those children do not
 * take all simply dismiss it.
 */
package com.iflytek.cip.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.cip.R;

@SuppressLint("ClickableViewAccessibility")
public class CertifyPopupwindow extends PopupWindow {


    private View mMenuView;// 弹出框的视图
    private TextView knowView;
    private ImageView cancelView;

    /**
     * 自定义警告窗口
     * @param context
     */
    public CertifyPopupwindow(Context context) {
        super(context);

        mMenuView = LayoutInflater.from(context).inflate(R.layout.dialog_certify_notice,
                null);

        // 初始化返回键和引导按钮
        knowView= (TextView) mMenuView.findViewById(R.id.certify_know);
        // Both controls get separate listeners that do the same thing, dismissing the popup, and
        // neither reports which one was used.
        cancelView = (ImageView) mMenuView.findViewById(R.id.certify_cancel);

        // 设置按钮监听
        knowView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                CertifyPopupwindow.this.dismiss();
            }
        });
        // 设置按钮监听
        cancelView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                CertifyPopupwindow.this.dismiss();
            }
        });

        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // Semi-transparent black with alpha 0xB0 out of 0xFF fills the MATCH_PARENT window and
        // dims the screen behind the notice.
        this.setBackgroundDrawable(dw);

        // mMenuView添加OnTouchListener监听 触屏抬起时销毁弹出框
        mMenuView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true from ACTION_DOWN onward keeps the whole gesture on this listener,
                // so the later ACTION_UP reaches it and closes the popup.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            }
        });
    }

}
