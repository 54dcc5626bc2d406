/*
 * Builds a full-screen, dimmed popup with two option buttons and a cancel button for choosing how
 * to get a photo. Every constructor inflates the same layout and runs initWidget. initWidget looks
 * up the three buttons, wires cancel to dismiss and sets the size, backdrop and animation. The
 * constructors then attach the caller's listener to the option buttons, so that one listener must
 * tell them apart by view id.
 */
package com.iflytek.cip.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.cip.R;

public class SelectPhotoPopupWindow extends PopupWindow {
	private TextView takePhone,selectPhone,cancel;
	private View mMenuView;
	
	public SelectPhotoPopupWindow(Context context, String confirmTxt, String cancelTxt, String isDefault,
			View.OnClickListener onClickListener) {
		super(context);
	     LayoutInflater inflater = (LayoutInflater) context
			        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	     mMenuView = inflater.inflate(R.layout.popupwindow_select_photo, null);
	     //设置SelectPicPopupWindow的View
	     this.setContentView(mMenuView);
	     initWidget(mMenuView);
	     // When isDefault is exactly "1" the select button is hidden and gets neither listener nor
	     // text; any other value, null included, shows it with confirmTxt.
	     if (TextUtils.equals(isDefault, "1")) {
			selectPhone.setVisibility(View.GONE);
		}else {
			selectPhone.setOnClickListener(onClickListener);
			selectPhone.setText(confirmTxt);
		}
	     // The take button gets the listener and shows cancelTxt whatever isDefault is.
	     takePhone.setOnClickListener(onClickListener);
	     takePhone.setText(cancelTxt);
	     
	}
	public SelectPhotoPopupWindow(Context context) {
		super(context);
	     LayoutInflater inflater = (LayoutInflater) context
			        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	     mMenuView = inflater.inflate(R.layout.popupwindow_select_photo, null);
	     //设置SelectPicPopupWindow的View
	     this.setContentView(mMenuView);
	     initWidget(mMenuView);
	}
	public SelectPhotoPopupWindow(Context context,View.OnClickListener itemsOnClick) {
		// Delegating first makes the views exist before both option buttons share itemsOnClick.
		this(context);
	     takePhone.setOnClickListener(itemsOnClick);
	     selectPhone.setOnClickListener(itemsOnClick);
	}
	
	private void initWidget(View mMenuView) {
		takePhone = (TextView) mMenuView.findViewById(R.id.take_photo);
	     selectPhone = (TextView) mMenuView.findViewById(R.id.select_photo);
	     cancel = (TextView) mMenuView.findViewById(R.id.cancel);
	     //取消按钮
	     cancel.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v) {
	        //销毁弹出框
	        	 dismiss();
	         }
	     });
	     //设置SelectPicPopupWindow弹出窗体的宽
	     this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
	     //设置SelectPicPopupWindow弹出窗体的高
	     this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
	     //半透明黑色背景
	     ColorDrawable dw = new ColorDrawable(0xb0000000);
	     this.setBackgroundDrawable(dw);
	     //设置SelectPicPopupWindow弹出窗体动画效果
	     this.setAnimationStyle(R.style.PopupwindowAnimationStyle);
	}
}
