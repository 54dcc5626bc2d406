package com.iflytek.cip.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.cip.R;

/**
 * 加载中对话框
 */
public class LoadingDialog {

	private Dialog dialog;
	private TextView textView;
	private cancelDialogByBack clickBack;
	/** 传入页面时，返回键关闭对话框的同时关闭该页面 */
	private Activity owner;

	public LoadingDialog(Context context, String text) {
		dialog = new Dialog(context, R.style.progress_dialog);
		View view = View.inflate(context, R.layout.dialog_loading, null);
		textView = (TextView) view.findViewById(R.id.progressDialog_text);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(android.content.DialogInterface d, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && dialog.isShowing()) {
					if (clickBack != null) {
						clickBack.onClickBack();
					}
					if (owner != null) {
						owner.finish();
					}
				}
				return false;
			}
		});
		setText(text);
	}

	public LoadingDialog(Context context, String text, Object owner) {
		this(context, text);
		if (owner instanceof Activity) {
			this.owner = (Activity) owner;
		}
	}

	public LoadingDialog setText(String text) {
		textView.setText(text);
		textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		return this;
	}

	public void setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
	}

	public void setClickBack(cancelDialogByBack clickBack) {
		this.clickBack = clickBack;
	}

	public boolean isShow() {
		return dialog.isShowing();
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * 返回键关闭对话框的回调
	 */
	public interface cancelDialogByBack {
		void onClickBack();
	}
}
