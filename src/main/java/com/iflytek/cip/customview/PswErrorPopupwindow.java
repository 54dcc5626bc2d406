package com.iflytek.cip.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.cip.R;

/**
 * 错误提示框：一个确定按钮，点击关闭
 */
public class PswErrorPopupwindow extends PopupWindow {

    public PswErrorPopupwindow(String title, String confirm, Context context) {
        super(context);
        View mMenuView = LayoutInflater.from(context).inflate(R.layout.popupwindow_psw_error, null);
        ((TextView) mMenuView.findViewById(R.id.dialog_title)).setText(title);
        TextView btn_confirm = (TextView) mMenuView.findViewById(R.id.dialog_btnOK);
        btn_confirm.setText(confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }
}
