/*
 * Shows past area search strings as plain text in the search_area_tv view of a layout supplied by
 * the caller.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.util.AdapterUtil;
import com.iflytek.cip.util.ViewHoldUtil;

import java.util.List;

/**
 * @desc:   搜索小区
 */
public class SearchAreaHistoryAdapter extends AdapterUtil<String> {

	/**
	 * The raw-typed list must hold String items, the type convert receives each one as.
	 */
	public SearchAreaHistoryAdapter(Context mContext, List list, int layoutId) {
		super(mContext, list, layoutId);
	}

	@Override
	public void convert(String t, ViewHoldUtil viewHold, int position) {
		TextView tvAreaName = (TextView) viewHold.getView(R.id.search_area_tv);
		tvAreaName.setText(t);
	}

}
