/*
 * LoadingDialog subclass adding a no-argument setCancelable that always makes the dialog
 * non-cancelable.
 */
package com.iflytek.cip.base;

import android.content.Context;

import com.iflytek.cip.customview.LoadingDialog;

/**
 * 下载进度对话框，显示沿用 LoadingDialog
 */
public class SmartXYProgressDialog extends LoadingDialog {

	public SmartXYProgressDialog(Context context, String text) {
		super(context, text);
	}

	/**
	 * 不可被返回键取消
	 */
	public void setCancelable() {
		setCancelable(false);
	}
}
