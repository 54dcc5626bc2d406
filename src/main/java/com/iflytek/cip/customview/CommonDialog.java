/*
 * Two-button confirmation dialog. The layout is chosen at construction but inflated only when
 * Dialog first calls onCreate, which also makes the dialog non-cancelable and wires both buttons
 * to this class's onClick. Callers then fill in text through setTitleAndContent and
 * setLeftAndRight, may reduce it to one button with setSingleBtn, or take the buttons from
 * getLeftBtn and getRightBtn to attach their own behavior.
 */
package com.iflytek.cip.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cip.R;

/**
 * The layout given as resLayout (dialog_custom when none is given) must contain confirm_btn,
 * cancel_btn, content, titleTxt and mLineImg. They are looked up only in onCreate, so the setters
 * and getters below need the dialog to have been shown first.
 */
public class CommonDialog extends Dialog implements
		View.OnClickListener {
	Context context;
	int layoutRes;// 布局id
	private Button cancelBtn, confirmBtn;
	private TextView contentTxt,titleTxt;
	private LinearLayout mLineImg;


	public CommonDialog(Context context) {
		super(context);
		this.context = context;
		this.layoutRes = R.layout.dialog_custom;
	}

	public CommonDialog(Context context, int resLayout) {
		super(context);
		this.context = context;
		this.layoutRes = resLayout;

	}

	public CommonDialog(Context context, int theme, int resLayout) {
		super(context, theme);
		this.context = context;
		this.layoutRes = resLayout;


	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutRes);//把自定义好的布局应用在dialog上
		setCancelable(false);//设置点击屏幕或物理返回键，dialog不消失

		confirmBtn = (Button) findViewById(R.id.confirm_btn);
		cancelBtn = (Button) findViewById(R.id.cancel_btn);
		contentTxt = (TextView) findViewById(R.id.content);
		titleTxt = (TextView) findViewById(R.id.titleTxt);
		mLineImg = (LinearLayout) findViewById(R.id.mLineImg);

		confirmBtn.setTextColor(0xffb81d21);
		cancelBtn.setTextColor(0xffb81d21);
		confirmBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}
	
	/**
	 * 设置无取消按钮的dailog,按钮居中
	 */
	public void setSingleBtn() {
		// Hiding mLineImg as well as the cancel button removes the separator container, so the
		// confirm button stands alone. Its background is swapped for a drawable suited to a lone
		// button.
		cancelBtn.setVisibility(View.GONE);
		mLineImg.setVisibility(View.GONE);
		confirmBtn.setBackgroundResource(R.drawable.dialog_btn_bg_select);
	}

	/**
	 * Left is the cancel button and right is the confirm button, matching the argument order of
	 * setLeftAndRight. A click listener set on either one replaces this class's dismiss-only
	 * handler, because a View holds a single click listener.
	 */
	public Button getLeftBtn(){
		return cancelBtn;
	}
	
	public Button getRightBtn(){
		return confirmBtn;
	}
	
	public void setTitleAndContent(String title,String content){
		contentTxt.setText(content);
		titleTxt.setText(title);
	}
	
	public void setLeftAndRight(String left,String right){
		cancelBtn.setText(left);
		confirmBtn.setText(right);
	}

	@Override
	public void onClick(View view) {

		// Confirm and cancel behave the same here: each closes the dialog without reporting which
		// button was pressed.
		switch (view.getId()) {

		case R.id.cancel_btn:
			dismiss();
			break;
		case R.id.confirm_btn:
			dismiss();
			break;

		default:
			break;
		}
	}

}
