package com.iflytek.cip.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.iflytek.cip.R;

/**
 * 证件拍照示例弹框：显示一张或两张示例图，点“我知道了”关闭
 */
public class ExamplePopupWindow extends PopupWindow {

	public ExamplePopupWindow(Context context, int imageOne) {
		this(context, imageOne, 0);
	}

	public ExamplePopupWindow(Context context, int imageOne, int imageTwo) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.example_item_popup, null);
		((ImageView) view.findViewById(R.id.imageOne)).setImageResource(imageOne);
		ImageView two = (ImageView) view.findViewById(R.id.imageTwo);
		if (imageTwo == 0) {
			two.setVisibility(View.GONE);
		} else {
			two.setImageResource(imageTwo);
		}
		view.findViewById(R.id.knowBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}
}
