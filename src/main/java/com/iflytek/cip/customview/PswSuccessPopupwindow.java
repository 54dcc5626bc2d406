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
 * 操作成功提示框：两个按钮都交给调用方处理，按 tag（btn_cancel / btn_ok）区分
 */
public class PswSuccessPopupwindow extends PopupWindow {

    /**
     * @param title   提示标题文字
     * @param cancel  左边按钮文字
     * @param confirm 右边按钮文字
     */
    public PswSuccessPopupwindow(String title, String cancel, String confirm, Context context,
                                 View.OnClickListener itemsOnClick) {
        super(context);
        View mMenuView = LayoutInflater.from(context).inflate(R.layout.popupwindow_psw_success, null);
        TextView btn_cancel = (TextView) mMenuView.findViewById(R.id.dialog_btnCancel);
        TextView btn_confirm = (TextView) mMenuView.findViewById(R.id.dialog_btnOK);
        ((TextView) mMenuView.findViewById(R.id.dialog_title)).setText(title);
        btn_cancel.setText(cancel);
        btn_cancel.setTag("btn_cancel");
        btn_cancel.setOnClickListener(itemsOnClick);
        btn_confirm.setText(confirm);
        btn_confirm.setTag("btn_ok");
        btn_confirm.setOnClickListener(itemsOnClick);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }
}
