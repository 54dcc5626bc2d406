/*
 * Shows a full-screen popup with a title, a text field and two buttons, passing a cancel tap and
 * the trimmed field text on confirm to a listener. Neither button closes the popup by itself; the
 * listener decides, and dismiss2 clears the field and closes it. showInCenter anchors it to the
 * activity's decor view.
 */
package com.iflytek.cip.customview.gesture;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.cip.R;

/**
 * 输入登录密码的确认框（开启/重置手势密码前验证身份）
 */
public class PersonAuthEditDialog extends PopupWindow {

	private final Activity mActivity;
	private final EditText mEditText;

	public PersonAuthEditDialog(String title, String cancel, String confirm, Activity activity,
			OnClickConfirmListener listener) {
		// Delegates with a null password.
		this(title, cancel, confirm, activity, null, listener);
	}

	/**
	 * @param password 当前登录密码，由调用方在确认回调中比对
	 */
	public PersonAuthEditDialog(String title, String cancel, String confirm, Activity activity, String password,
			final OnClickConfirmListener listener) {
		super(activity);
		mActivity = activity;
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_common_edit, null);
		((TextView) view.findViewById(R.id.dialog_title)).setText(title);
		mEditText = (EditText) view.findViewById(R.id.dialog_common_et);
		TextView cancelView = (TextView) view.findViewById(R.id.dialog_btnCancel);
		TextView confirmView = (TextView) view.findViewById(R.id.dialog_btnOK);
		cancelView.setText(cancel);
		confirmView.setText(confirm);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClickCancel();
			}
		});
		confirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leading and trailing spaces are trimmed, so "  abc " arrives as "abc" and a
				// blank field as an empty string.
				listener.onClickConfirm(mEditText.getText().toString().trim());
			}
		});
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Focusable so the EditText inside the popup can receive keyboard input.
		setFocusable(true);
		// A translucent black background fills the match-parent window and dims the page behind
		// it.
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}

	public void showInCenter() {
		// CENTER with offsets 0, 0 places the full-screen content over the middle of the activity
		// window.
		showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	/**
	 * 清空输入后关闭
	 */
	public void dismiss2() {
		// The field is cleared first so a later show of the same popup starts empty.
		mEditText.setText("");
		dismiss();
	}

	public interface OnClickConfirmListener {
		void onClickConfirm(String password);

		void onClickCancel();
	}
}
