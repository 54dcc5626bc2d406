package com.iflytek.cip.customview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.cip.R;

/**
 * 私信长按后的操作弹窗：复制
 */
public class MsgDetailPopupWindow extends PopupWindow {

    /**
     * 操作回调
     */
    public interface OnOperationListener {
        void onCopy();
    }

    private OnOperationListener onOperationListener;

    public MsgDetailPopupWindow(Activity context) {
        super(context);
        View mMenuView = LayoutInflater.from(context).inflate(R.layout.pop_msg_detail_operation, null);
        TextView tvCopy = (TextView) mMenuView.findViewById(R.id.tv_copy);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOperationListener != null) {
                    onOperationListener.onCopy();
                }
                dismiss();
            }
        });
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }
}
