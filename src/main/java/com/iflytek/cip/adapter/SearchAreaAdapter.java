/*
 * Shows AreaBean search results by name in a layout supplied by the caller, which must contain
 * search_area_tv and search_area_iv; the second view is hidden on every row.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.domain.AreaBean;
import com.iflytek.cip.util.AdapterUtil;
import com.iflytek.cip.util.ViewHoldUtil;

import java.util.List;

/**
 * @desc:   搜索小区
 */
public class SearchAreaAdapter extends AdapterUtil<AreaBean> {

	/**
	 * The list is raw-typed, so its items must be AreaBean, the type convert receives them as.
	 */
	public SearchAreaAdapter(Context mContext, List list, int layoutId) {
		super(mContext, list, layoutId);
	}

	@Override
	public void convert(AreaBean t, ViewHoldUtil viewHold, int position) {
		TextView tvAreaName = (TextView) viewHold.getView(R.id.search_area_tv);
		tvAreaName.setText(t.areaName);
		View ivAreaMore = viewHold.getView(R.id.search_area_iv);
		ivAreaMore.setVisibility(View.GONE);
	}

}
