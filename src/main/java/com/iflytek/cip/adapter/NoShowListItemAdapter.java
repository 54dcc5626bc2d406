/*
 * Fills a list of services from ServiceBean items, each row showing the service icon, its name and
 * a marker that depends on whether the service is added. getView inflates services_data_item only
 * when no recycled row is offered, and the ViewHolder constructor tags the row with itself so
 * later binds fetch it with getTag. Icons are loaded through the shared ImageLoader instance using
 * the display options built in the constructor.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.domain.ServiceBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class NoShowListItemAdapter extends BaseAdapter{
	private Context context;
	DisplayImageOptions options;
	private List<ServiceBean> list;
	private ImageLoader imageLoader;

	public NoShowListItemAdapter(Context context,List<ServiceBean> list){
		super();
		this.context = context;
		this.list = list;
		// Empty or failed icon URLs fall back to the default head icon; images are cached in
		// memory and on disc, decoded as RGB_565 and scaled to the exact view size.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.icon_head_default)
		.showImageOnFail(R.drawable.icon_head_default)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY)
		.build();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested and getItem and getView are not
		// reached.
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.services_data_item, null);
			holder = new ViewHolder(convertView);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the string "1" in isAdded shows the delete marker; any other value, null included,
		// shows the add marker.
		if("1".equals(list.get(position).getIsAdded())){
			holder.addOrDelete.setBackgroundResource(R.drawable.custom_delete);
		}else{
			holder.addOrDelete.setBackgroundResource(R.drawable.custom_add);
		}
		// Double quotes are stripped from the icon URL and the service name before use, so a
		// stored value like "abc" with quotes shows as abc.
		imageLoader.displayImage(list.get(position).getIconUrl().replace("\"", ""), holder.imageView,options);
		holder.textView.setText(list.get(position).getServiceName().replace("\"", ""));
		
		return convertView;
	}
	/**
	 * Holds the icon, name and marker views of one row; the constructor stores itself as the row's
	 * tag, which the else branch of getView relies on.
	 */
	public static class ViewHolder{
		private ImageView imageView;
		private TextView textView;
		private ImageView addOrDelete;
		public ViewHolder(View view) {
			imageView = (ImageView) view.findViewById(R.id.services_icon);
			textView = (TextView) view.findViewById(R.id.services_name);
			addOrDelete = (ImageView) view.findViewById(R.id.addOrDelete);
			view.setTag(this);
		}
	}
}
