/*
 * Grid adapter built on AdapterUtil that puts each area's name into the name text view, but only
 * when the constructor's flag is true.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.domain.AreaBean;
import com.iflytek.cip.util.AdapterUtil;
import com.iflytek.cip.util.ViewHoldUtil;

import java.util.List;

public class ChooseRegionGridViewAdapter extends AdapterUtil<AreaBean> {
	private boolean flag;

	public ChooseRegionGridViewAdapter(Context mContext, List<AreaBean> list, int layoutId, boolean flag) {
		super(mContext, list, layoutId);
		this.flag = flag;
	}

	@Override
	public void convert(AreaBean data, ViewHoldUtil viewHold, int position) {
		TextView name = (TextView) viewHold.getView(R.id.name);
		// When flag is false, this method sets no text on the name view at all.
		if (flag) {
			name.setText(data.getAreaName());
		}
	}
}
