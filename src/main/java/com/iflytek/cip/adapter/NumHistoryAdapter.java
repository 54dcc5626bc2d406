/*
 * Shows each phone number search history entry in item_num_history, masking the middle of entries
 * longer than eleven characters.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.util.AdapterUtil;
import com.iflytek.cip.util.ViewHoldUtil;

import java.util.List;

/**
 * @desc:   搜索手机号
 */
public class NumHistoryAdapter extends AdapterUtil<String> {

	private Context mContext;
	
	public NumHistoryAdapter(List<String> List, Context context) {
		super(context, List, R.layout.item_num_history);
		this.mContext = context;
	}

	@Override
	public void convert(String t, ViewHoldUtil viewHold, int position) {
		
		TextView tvNumHistory = (TextView) viewHold.getView(R.id.num_history_tv);
		
		// Entries over 11 characters keep their first six and last two characters and mask the
		// rest, so "123456789012" becomes "123456****12"; shorter entries are shown as stored.
		if (t.length() > 11) {
			StringBuilder sb = new StringBuilder();
			for (int i=0; i<t.length(); i++) {
				if (i < 6 || i >= t.length() - 2) {
					sb.append(t.charAt(i));
				} else {
					sb.append("*");
				}
			}
			tvNumHistory.setText(sb.toString());
		} else {
			tvNumHistory.setText(list.get(position));
		}
		
	}

}
