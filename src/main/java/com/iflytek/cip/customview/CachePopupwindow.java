/*
 * Full-screen dimmed popup used in two forms. The first constructor builds a simple
 * title-and-two-button dialog whose cancel button closes it and whose confirm button runs the
 * caller's listener. The second builds an update dialog that lists at most four lines of a version
 * description. When the update is forced, it hides the cancel area, skips focus and background
 * setup, and ignores taps that would otherwise close it. getTitleText reads back the title set by
 * either form.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.adapter.UpdateListAdapter;
import com.iflytek.cip.domain.VersionVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 继承PopupWindow 实现自定义的弹出框
 */
@SuppressLint("ClickableViewAccessibility") //注释消除ClickableViewAccessibility提示
public class CachePopupwindow extends PopupWindow {
    private View mMenuView;// 弹出框的视图
    private TextView dialog_title;// 对话框标题
    private TextView btn_confirm;// 对话框确定按钮
    private TextView btn_cancel;// 对话框取消按钮
    private LinearLayout dialog_layout;// 根布局

    private ListView UpdateList;
    private LinearLayout cancelLayout;
    private UpdateListAdapter UpdateListAdapter;
    public CachePopupwindow(String titleText, String cancelText , String confirmtext ,
                            Context context, android.view.View.OnClickListener onClickListener) {
        super(context);
        mMenuView = LayoutInflater.from(context).inflate(R.layout.popupwindow_cache, null);

        // 初始化返回键和引导按钮
        dialog_title = (TextView) mMenuView.findViewById(R.id.dialog_title);
        btn_confirm = (TextView) mMenuView.findViewById(R.id.dialog_btnOK);
        btn_cancel = (TextView) mMenuView.findViewById(R.id.dialog_btnCancel);

        // 界面和实际输出一致
        dialog_title.setText(titleText);
        btn_cancel.setText(cancelText);
        btn_confirm.setText(confirmtext);

        // 设置按钮监听
        btn_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                CachePopupwindow.this.dismiss();
            }
        });
        // Confirm only runs the supplied listener and does not dismiss, so that listener must call
        // dismiss if the popup should close.
        btn_confirm.setOnClickListener(onClickListener);

        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置背景
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 0xB0000000 is ARGB black with alpha 0xB0, about 69 percent opaque, dimming the screen
        // behind the full-size popup.
        this.setBackgroundDrawable(dw);

        // mMenuView添加OnTouchListener监听 触屏抬起时销毁弹出框

        mMenuView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches not taken by a clickable child reach the root view, and lifting the
                // finger there closes the popup.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                // Returning true for ACTION_DOWN is what keeps the rest of the gesture, including
                // ACTION_UP, coming to this listener.
                return true;
            }
        });
    }

    /**
     * 自定义主界面对话框
     */
    public CachePopupwindow(String titleText, String cancelText, String confirmtext,
                            Context context, android.view.View.OnClickListener onClickListener,
                            final boolean isForceupdate, final VersionVo versionVo) {
        // Update-dialog form: the caller's listener handles both buttons, while closing without
        // acting is left to the cancel area.
        super(context);
        mMenuView = LayoutInflater.from(context).inflate(R.layout.popupwindow_updatecache, null);
        dialog_layout = (LinearLayout) mMenuView.findViewById(R.id.dialog_layout);
        cancelLayout = (LinearLayout) mMenuView.findViewById(R.id.cancel_layout);
        UpdateList = (ListView) mMenuView.findViewById(R.id.versionContent_title);
        btn_cancel = (TextView) mMenuView.findViewById(R.id.dialog_btnCancel);
        // 初始化返回键和引导按钮
        dialog_title = (TextView) mMenuView.findViewById(R.id.dialog_title);
        btn_confirm = (TextView) mMenuView.findViewById(R.id.dialog_btnOK);
        btn_cancel = (TextView) mMenuView.findViewById(R.id.dialog_btnCancel);


        // 界面和实际输出一致
        dialog_title.setText(titleText);
        btn_cancel.setText(cancelText);
        btn_confirm.setText(confirmtext);

        // 设置按钮监听
        btn_cancel.setOnClickListener(onClickListener);
        btn_confirm.setOnClickListener(onClickListener);
        cancelLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                CachePopupwindow.this.dismiss();
            }
        });


        // 强制更新时隐藏取消区域
        if (isForceupdate) {
            cancelLayout.setVisibility(View.GONE);
        } else {
            cancelLayout.setVisibility(View.VISIBLE);
        }

        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 更新说明最多显示前4行
        List<String> list = new ArrayList<String>();
        List<String> newTitle = new ArrayList<String>();
        // A blank description leaves the list without an adapter, so it shows no lines; versionVo
        // must not be null here.
        if (StringUtils.isNotBlank(versionVo.getUpkDescripton())) {
            // Example: a description of five newline-separated lines splits into five entries and
            // only the first four are kept; String.split also drops trailing empty entries, so a
            // final newline adds no blank row.
            String[] title = versionVo.getUpkDescripton().split("\n");
            if (title.length > 4) {
                for (int i = 0; i < 4; i++) {
                    newTitle.add(title[i]);
                }
            } else if (title.length < 1) {
                newTitle.add(versionVo.getUpkDescripton());
            } else {
                for (int i = 0; i < title.length; i++) {
                    newTitle.add(title[i]);
                }
            }
            list.addAll(newTitle);
            UpdateListAdapter = new UpdateListAdapter(context, list);
            UpdateList.setAdapter(UpdateListAdapter);
        }
        // Only the non-forced form is made focusable and given the dimmed background; a forced
        // update keeps PopupWindow's defaults for both.
        if (!isForceupdate) {
            cancelLayout.setVisibility(View.VISIBLE);
            this.setFocusable(true);
            // 设置SelectPicPopupWindow弹出窗体的背景
            ColorDrawable dw = new ColorDrawable(0xB0000000);
            this.setBackgroundDrawable(dw);
        }

        // mMenuView添加OnTouchListener监听 触屏抬起时销毁弹出框

        mMenuView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 非强制更新时点击退出窗口
                    if (!isForceupdate) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * 获取界面上的title值
     */
    public String getTitleText() {
        // Both constructors bind and fill dialog_title, so this returns the caller's title text
        // for either form.
        return dialog_title.getText().toString();
    }


}
