/*
 * Fills each row of a caller-chosen layout with a ServiceBean's service name, using the shared
 * AdapterUtil binding scheme.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.domain.ServiceBean;
import com.iflytek.cip.util.AdapterUtil;
import com.iflytek.cip.util.ViewHoldUtil;

import java.util.List;

public class SpeechResultAdapter extends AdapterUtil<ServiceBean> {

	public SpeechResultAdapter(Context mContext, List<ServiceBean> list, int layoutId) {
		super(mContext, list, layoutId);
	}

	/**
	 * The supplied layout must contain a TextView with id "name", or the cast or setText fails.
	 */
	@Override
	public void convert(ServiceBean bean, ViewHoldUtil holder, int position) {
		TextView tvName = (TextView) holder.getView(R.id.name);
		tvName.setText(bean.getServiceName());
	}

}
