/*
 * Renders ServiceBean entries as fixed-width icon-and-name cells, taking the name and icon URL
 * from each bean's AndroidDetail. Each new cell's container is sized to a fifth of the screen
 * width when its ViewHolder is built. The context and the measured screen width are static so the
 * static nested ViewHolder can read them, which means all holders use the context of the most
 * recently constructed adapter. getView records each position's name in a map before setting the
 * label.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.domain.ServiceBean;
import com.iflytek.cip.util.DensityUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HorizontalListViewAdapter extends BaseAdapter {
    /**
     * This is static so that ViewHolder can reach it, and each new adapter overwrites it for every
     * instance.
     */
    private static Context mContext;
    private List<ServiceBean> mServiceBeanList;
    private ImageLoader imageLoader;
    /**
     * Screen width in pixels. It is rewritten by every ViewHolder construction, and it keeps its
     * previous value, starting at 0, when the WindowManager lookup returns null.
     */
    private static int screenWidth;
    /**
     * Maps each position to its name, and the entry is replaced each time that position is bound.
     */
    private Map<Integer, String> map = new HashMap<>();


    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.icon_head_default)
            .showImageOnFail(R.drawable.icon_head_default)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY).build();

    public HorizontalListViewAdapter(Context context, List<ServiceBean> list) {
        mContext = context;
        mServiceBeanList = list;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return mServiceBeanList == null ? 0 : mServiceBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mServiceBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.horizontal_data_item, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name is stored before the label is set, so the containsKey check below always
        // succeeds and the label ends with the name just stored. getAndroidDetail must be non-null
        // for this and the next two lines.
        map.put(position, mServiceBeanList.get(position).getAndroidDetail().getServiceName());

        imageLoader.displayImage(mServiceBeanList.get(position).getAndroidDetail().getIconUrl(), holder.imageView, options);
        holder.textView.setText(mServiceBeanList.get(position).getAndroidDetail().getServiceName());
        if (null != map && map.containsKey(position)) {
            holder.textView.setText(map.get(position));
        }

        return convertView;
    }

    public static class ViewHolder {
        private ImageView imageView;
        private TextView textView;
        private RelativeLayout relativeLayout;

        public ViewHolder(View v) {
            imageView = (ImageView) v.findViewById(R.id.services_icon);
            textView = (TextView) v.findViewById(R.id.services_name);
            relativeLayout = (RelativeLayout) v.findViewById(R.id.relWidth);
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            if (null != wm) {
                screenWidth = wm.getDefaultDisplay().getWidth();
            }
            // The inflated container's width and height are copied into new RelativeLayout params
            // so that only the width is overridden below.
            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(relativeLayout.getLayoutParams());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
            // The pixel width goes through DensityUtil's px-to-dip and dip-to-px conversion and is
            // then divided by 5. If the round trip returns its input, a 1080 px screen gives 1080
            // / 5 = 216 px per cell.
            layoutParams.width = DensityUtil.dip2px(mContext, DensityUtil.px2dip(mContext, screenWidth)) / 5;
            relativeLayout.setLayoutParams(layoutParams);
            v.setTag(this);
        }
    }
}
