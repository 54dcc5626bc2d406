/*
 * Backs a share grid: each cell shows the icon and name of one ShareItem from the given list.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.domain.ShareItem;

import java.util.List;

public class ShareGvAdapter extends BaseAdapter {

	private Context context;
	private List<ShareItem> lsShareItem;

	public ShareGvAdapter(Context context, List<ShareItem> ls) {
		super();
		this.context = context;
		this.lsShareItem = ls;
	}

	@Override
	public int getCount() {
		// The count is read straight from the list passed to the constructor, so later changes to
		// that list show on the next refresh.
		return lsShareItem.size();
	}

	@Override
	public Object getItem(int position) {
		return lsShareItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is ignored, so the Holder only
		// groups lookups for this one call.
		View view = View.inflate(context, R.layout.item_gridview_share, null);
		Holder holder = new Holder();
		holder.icon = (ImageView) view.findViewById(R.id.item_share_icon_img);
		holder.name = (TextView) view.findViewById(R.id.item_share_name_tv);

		ShareItem shareItem = lsShareItem.get(position);
		// The icon is a drawable resource id stored on the ShareItem and set directly.
		int iconId = shareItem.getIconId();
		holder.icon.setImageResource(iconId);
		holder.name.setText(shareItem.getName());
		return view;
	}

	/**
	 * 
	 * 存放图标和名字的实体类
	 * 
	 */
	private static class Holder {
		ImageView icon;
		TextView name;
	}

}
