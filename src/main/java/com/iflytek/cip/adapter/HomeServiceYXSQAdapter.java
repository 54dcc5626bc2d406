/*
 * Fills a grid with service entries from a List of ServiceBean. Each cell shows the icon that
 * Universal Image Loader fetches from the bean's icon URL, with the service name below it. Cells
 * are recycled through ViewHolder, which stores itself as the cell's tag when created. The list is
 * kept by reference, so changes the caller makes show up after notifyDataSetChanged.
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

/**
 * 首页“乐游洛阳”服务宫格：图标与服务名称
 */
public class HomeServiceYXSQAdapter extends BaseAdapter {

    private Context context;
    private List<ServiceBean> serviceList;
    private ImageLoader imageLoader;

    /**
     * An empty or failing icon URL falls back to the default head icon. Images are cached in
     * memory and on disk and decoded as RGB_565, which uses two bytes per pixel instead of the
     * four of ARGB_8888.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.icon_head_default)
            .showImageOnFail(R.drawable.icon_head_default)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY).build();

    public HomeServiceYXSQAdapter(Context context, List<ServiceBean> list) {
        this.context = context;
        this.serviceList = list;
        // The ImageLoader singleton has to be initialised with a configuration before displayImage
        // runs, or it throws.
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid rather than throwing.
        return serviceList == null ? 0 : serviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return serviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            // Inflating with a null parent ignores the layout params of the item layout's root.
            convertView = LayoutInflater.from(context).inflate(R.layout.services_data_item, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        imageLoader.displayImage(serviceList.get(position).getIconUrl(), holder.imageView, options);
        holder.textView.setText(serviceList.get(position).getServiceName());
        return convertView;
    }

    public static class ViewHolder {
        private ImageView imageView;
        private TextView textView;

        public ViewHolder(View v) {
            imageView = (ImageView) v.findViewById(R.id.services_icon);
            textView = (TextView) v.findViewById(R.id.services_name);
            v.setTag(this);
        }
    }
}
