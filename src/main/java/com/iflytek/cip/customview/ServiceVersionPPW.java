/*
 * Shows a full-screen dimmed popup with a title, a short list of update notes taken from a
 * VersionVo, and confirm and cancel buttons that report to one caller listener. The constructor
 * inflates the layout and binds the views. It then fills the list from the first lines of the
 * description and installs a touch handler that dismisses the popup when a touch is released on
 * the root view.
 */
package com.iflytek.cip.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.adapter.UpdateListServiceAdapter;
import com.iflytek.cip.domain.VersionVo;

import java.util.ArrayList;
import java.util.List;

public class ServiceVersionPPW extends PopupWindow {
	private View mMenuView;
	private TextView mConfirmTV, mCancelTV,mTitleTV;
	private LinearLayout dialog_layout;

	private UpdateListServiceAdapter mUpdateAdapter;
	private ListView UpdateList;

	public ServiceVersionPPW(String title, Context context, View.OnClickListener itemsOnClick,final VersionVo version) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popupwindow_service_update, null);
		
	     dialog_layout = (LinearLayout) mMenuView.findViewById(R.id.dialog_layout);
		UpdateList = (ListView) mMenuView.findViewById(R.id.versionContent_title);
	     mCancelTV = (TextView) mMenuView.findViewById(R.id.dialog_btnCancel);
		mTitleTV = (TextView) mMenuView.findViewById(R.id.dialog_title);
		mConfirmTV = (TextView) mMenuView.findViewById(R.id.dialog_btnOK);
		mCancelTV = (TextView) mMenuView.findViewById(R.id.dialog_btnCancel);
	     // A null title leaves the layout's own text, which getTitleText then returns.
	     if (title != null) {
	    	 mTitleTV.setText(title);
	     }
	     mCancelTV.setOnClickListener(itemsOnClick);
	     mConfirmTV.setOnClickListener(itemsOnClick);
	     setContentView(mMenuView);
	     this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
	     this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
	     
		/*设置更新信息*/
	     List<String> lists = new ArrayList<String>();
	     
	     // With a blank description no adapter is set and the list stays empty.
	     if (StringUtils.isNotBlank(version.getUpkDescripton())) {
			List<String> mStrings = new ArrayList<String>();
			String[] strings = version.getUpkDescripton().split("\n");
			
			// 最多显示前4行
			if (strings.length > 4) {
				for (int i = 0; i < 4; i++) {
					mStrings.add(strings[i]);
				}
			}else if (strings.length < 1) {
				// If splitting yields no pieces, the whole description becomes one row.
				mStrings.add(version.getUpkDescripton());
			}else {
				for (int i = 0; i < strings.length; i++) {
					mStrings.add(strings[i]);
				}
			}
			lists.addAll(mStrings);
			
			mUpdateAdapter = new UpdateListServiceAdapter(context, lists);
			UpdateList.setAdapter(mUpdateAdapter);
		}
	     
	     //focusable
	     this.setFocusable(true);
	     ColorDrawable dw = new ColorDrawable(0xb0000000);
	     this.setBackgroundDrawable(dw);
	     mMenuView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true claims the gesture from ACTION_DOWN, which is what lets the later
				// ACTION_UP reach this handler; only that release dismisses.
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					dismiss();
					break;
				default:
					break;
				}
				
				return true;
			}
		});
	}
	
	public String getTitleText(){
		return mTitleTV.getText().toString();
	}
	
	
}
