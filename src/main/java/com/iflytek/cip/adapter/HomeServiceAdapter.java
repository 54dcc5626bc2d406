/*
 * Supplies a list or grid view with one icon-and-label cell per ServiceBean, inflating
 * services_data_item and reusing cells through a ViewHolder that stores itself as the view tag. A
 * bean whose service name is the literal "更多" gets the local icon_more drawable and that same
 * text. Every other bean's icon URL is loaded through the shared Universal Image Loader singleton,
 * with a fallback drawable.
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
import com.iflytek.cip.customview.ServicesGridView;
import com.iflytek.cip.domain.ServiceBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class HomeServiceAdapter extends BaseAdapter {

    private Context context;
    private List<ServiceBean> customeList;
    private ServicesGridView mGv;
    private ImageLoader imageLoader;
    static int numFlushTextView;
    static int heightTextView;

    /**
     * These options apply to every icon load. An empty or failed URL falls back to
     * icon_head_default, bitmaps are cached in memory and on disk, and they are decoded as
     * RGB_565, which takes two bytes per pixel instead of four for ARGB_8888.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.icon_head_default)
            .showImageOnFail(R.drawable.icon_head_default)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY).build();

    public HomeServiceAdapter(Context context, List<ServiceBean> list, ServicesGridView mGv) {
        this.context = context;
        customeList = list;
        this.mGv = mGv;
        imageLoader = ImageLoader.getInstance();
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so no cells are requested; getItem and getView still need a
        // non-null list.
        return customeList == null ? 0 : customeList.size();
    }

    @Override
    public Object getItem(int position) {
        return customeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A fresh view gets a new holder, whose constructor tags the view with it, so the cast in
        // the else branch finds that holder on a recycled view.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.services_data_item, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The literal check runs before any URL load, so the "更多" cell never passes a URL to the
        // loader.
        if ("更多".equals(customeList.get(position).getServiceName())) {
            holder.imageView.setImageResource(R.drawable.icon_more);
            holder.textView.setText("更多");
        } else {
            imageLoader.displayImage(customeList.get(position).getIconUrl(), holder.imageView, options);
            holder.textView.setText(customeList.get(position).getServiceName());
        }

        return convertView;
    }

    public static class ViewHolder {
        private ImageView imageView;
        private TextView textView;

        /**
         * This finds both child views once per inflated cell and attaches the holder as the tag,
         * which getView depends on when reusing the view.
         */
        public ViewHolder(View v) {
            imageView = (ImageView) v.findViewById(R.id.services_icon);
            textView = (TextView) v.findViewById(R.id.services_name);
            v.setTag(this);
        }
    }
}
