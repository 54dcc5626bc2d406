/*
 * Lists AreaBean choices inside a SelectAreaDialog, one button per area labelled with its name.
 * Tapping a button closes the dialog and passes the chosen AreaBean to the OnItemListener's
 * refresh. Rows are recycled through a ViewHolder that tags itself on the row view.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.SelectAreaDialog;
import com.iflytek.cip.domain.AreaBean;
import com.iflytek.cip.util.OnItemListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SelectAreaDialogAdapter extends BaseAdapter {
	private SelectAreaDialog selectAreaDialog;
	private LayoutInflater mInflater;
	public List<AreaBean> mDataList = null;
	private OnItemListener listener;
	private Context mContext;

	public SelectAreaDialogAdapter(Context context, List<AreaBean> list, SelectAreaDialog selectAreaDialog, OnItemListener listener) {
		mContext = context;
		mDataList = list;
		mInflater = LayoutInflater.from(context);
		this.selectAreaDialog = selectAreaDialog;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested.
		return mDataList==null?0:mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if(convertView==null){
			convertView = mInflater.inflate(R.layout.adapter_select_area_dialog, null);
			holder = new ViewHolder(convertView);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.adapterCompleteInfoBtn.setText(mDataList.get(position).areaName);
		// A new listener is set on every bind, so a recycled button reports the area at its
		// current position; the dialog is dismissed before refresh is called.
		holder.adapterCompleteInfoBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectAreaDialog.dismiss();
				listener.refresh(mDataList.get(position));
			}
		});
		
		// Applies AutoUtils layout scaling to the row on every bind, reused rows included.
		AutoUtils.auto(convertView);
		return convertView;
	}
	/**
	 * Wraps the area button; the constructor tags the row with itself for later getTag lookups.
	 */
	public static class ViewHolder{
		private Button adapterCompleteInfoBtn;
		public ViewHolder(View v) {
			adapterCompleteInfoBtn = (Button) v.findViewById(R.id.adapter_select_area_btn);
			v.setTag(this);
		}
	}

}
