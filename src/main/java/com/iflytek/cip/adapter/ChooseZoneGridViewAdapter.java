/*
 * Grid adapter built on AdapterUtil for AreaBean cells. Its convert looks up the name text view
 * but sets nothing, so cell content comes only from the layout passed as layoutId.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.domain.AreaBean;
import com.iflytek.cip.util.AdapterUtil;
import com.iflytek.cip.util.ViewHoldUtil;

import java.util.List;

public class ChooseZoneGridViewAdapter extends AdapterUtil<AreaBean> {

	private boolean flag;

	public ChooseZoneGridViewAdapter(Context mContext, List<AreaBean> list, int layoutId) {
		super(mContext, list, layoutId);
	}

	@Override
	public void convert(AreaBean data, ViewHoldUtil viewHold, int position) {
		TextView name = (TextView) viewHold.getView(R.id.name);
	}
}
