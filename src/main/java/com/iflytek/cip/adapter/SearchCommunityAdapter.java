/*
 * Binds AreaBean community search results to a layout supplied by the caller, locating the
 * community_name and community_street text views of each row.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.domain.AreaBean;
import com.iflytek.cip.util.AdapterUtil;
import com.iflytek.cip.util.ViewHoldUtil;

import java.util.List;

/**
 * @desc:   搜索小区
 */
public class SearchCommunityAdapter extends AdapterUtil<AreaBean> {

	public SearchCommunityAdapter(Context mContext, List<AreaBean> list, int layoutId) {
		super(mContext, list, layoutId);
	}

	@Override
	public void convert(AreaBean t, ViewHoldUtil viewHold, int position) {
		TextView tvName = (TextView) viewHold.getView(R.id.community_name);
		TextView tvStreet = (TextView) viewHold.getView(R.id.community_street);
	}

}
