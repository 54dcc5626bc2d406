/*
 * Shows a full-screen popup that lists strings and passes taps to a listener supplied by the
 * caller. The data constructor first runs the context-only one, which inflates the layout, finds
 * the ListView and wires cancel to dismiss. It then binds the list through NewSqUserAdapter.
 */
package com.iflytek.cip.activity.squser.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.sqadapter.NewSqUserAdapter;

import java.util.ArrayList;

public class NewSelectValuePopupWindow extends PopupWindow {
	private ListView mValueList;// 数据listview
	private NewSqUserAdapter mAdapter;// 自定义的popupwindow的建议改成baseadapter
										// 方便设置监听事件

	private ArrayList<String> mData = new ArrayList<String>();

	private TextView mCancel;

	private View mContainer;

	public NewSelectValuePopupWindow(Context context) {
		super(context);
		mContainer = LayoutInflater.from(context).inflate(
				R.layout.activity_select_value, null);
		this.setContentView(mContainer);
		initWidget(mContainer);
	}

	public NewSelectValuePopupWindow(Context context, ArrayList<String> data,
			AdapterView.OnItemClickListener onItemClickListener) {
		// this(context) must come first, since it sets mValueList, which the following lines use.
		this(context);
		// This field refers to the caller's list itself rather than a copy.
		mData = data;
		mAdapter = new NewSqUserAdapter(context, mData, null);
		mValueList.setAdapter(mAdapter);
		mValueList.setOnItemClickListener(onItemClickListener);
	}

	private void initWidget(View view) {
		mValueList = (ListView) view.findViewById(R.id.value_list);
		mCancel = (TextView) view.findViewById(R.id.cancel);
		mCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NewSelectValuePopupWindow.this.dismiss();
			}
		});

		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置popupwindow的高度，不加这个看不到位置。
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 0Xb0000000 is ARGB: alpha 0xb0, 176 of 255, over black, giving a dim backdrop behind the
		// list.
		this.setBackgroundDrawable(new ColorDrawable(0Xb0000000));
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.PopupwindowAnimationStyle);
	}

}
