/*
 * Shows a full-screen confirmation popup with a title, a message and two buttons, whose texts all
 * come from the constructor. The confirm button only dismisses the window, while the cancel button
 * runs just the caller's listener. A finger lift that reaches the root view also dismisses it. The
 * second constructor repeats the first and can hide the confirm button, and getTitleText reads the
 * title back.
 */
package com.iflytek.cip.activity.squser.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.cip.R;

public class NewVertifyPopupWindow extends PopupWindow {

	private View mMenuView;
	private TextView dialog_title;
	private TextView dialog_content;
	private TextView btn_confirm;
	private TextView btn_cancel;

	public NewVertifyPopupWindow(String titleText, String contentText,
			String cancelText, String confirmtext, Context context,
			View.OnClickListener itemsOnClick) {
		super(context);
		mMenuView = LayoutInflater.from(context).inflate(
				R.layout.popupwindow_vertify, null);

		dialog_title = (TextView) mMenuView.findViewById(R.id.dialog_title);
		dialog_content = (TextView) mMenuView.findViewById(R.id.dialog_content);
		btn_confirm = (TextView) mMenuView.findViewById(R.id.dialog_btnOK);
		btn_cancel = (TextView) mMenuView.findViewById(R.id.dialog_btnCancel);

		dialog_title.setText(titleText);
		dialog_content.setText(contentText);
		btn_cancel.setText(cancelText);
		btn_confirm.setText(confirmtext);

		btn_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NewVertifyPopupWindow.this.dismiss();
			}
		});
		// Cancel gets only the caller's listener; unlike confirm, this class adds no dismiss of
		// its own, so itemsOnClick decides what happens.
		btn_cancel.setOnClickListener(itemsOnClick);

		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Focusable lets the window take input focus, so for example the back key can close it.
		this.setFocusable(true);
		// Same dim ARGB backdrop as NewSelectValuePopupWindow: alpha 0xb0 over black.
		this.setBackgroundDrawable(new ColorDrawable(0Xb0000000));

		// 抬起手指时关闭弹窗
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Dismisses on any lift that reaches the root view; returning true marks each
				// event the root receives as handled.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					dismiss();
				}
				return true;
			}
		});

	}

	/**
	 * isHideBtn 为 true 时隐藏确认按钮
	 */
	public NewVertifyPopupWindow(String titleText, String contentText,
			String cancelText, String confirmtext, Context context,
			View.OnClickListener itemsOnClick, boolean isHideBtn) {
		super(context);
		mMenuView = LayoutInflater.from(context).inflate(
				R.layout.popupwindow_vertify, null);

		dialog_title = (TextView) mMenuView.findViewById(R.id.dialog_title);
		dialog_content = (TextView) mMenuView.findViewById(R.id.dialog_content);
		btn_confirm = (TextView) mMenuView.findViewById(R.id.dialog_btnOK);
		btn_cancel = (TextView) mMenuView.findViewById(R.id.dialog_btnCancel);

		dialog_title.setText(titleText);
		dialog_content.setText(contentText);
		btn_cancel.setText(cancelText);
		btn_confirm.setText(confirmtext);
		// With isHideBtn true the confirm button is GONE, so it takes no space and only cancel
		// remains visible; its listener is still attached.
		if(isHideBtn){
			btn_confirm.setVisibility(View.GONE);
		}
		btn_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NewVertifyPopupWindow.this.dismiss();
			}
		});
		btn_cancel.setOnClickListener(itemsOnClick);

		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(0Xb0000000));

		// 抬起手指时关闭弹窗
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					dismiss();
				}
				return true;
			}
		});

	}

	/**
	 * Returns the title view's current text, which the constructor set from titleText.
	 */
	public String getTitleText() {
		return dialog_title.getText().toString();
	}

}
