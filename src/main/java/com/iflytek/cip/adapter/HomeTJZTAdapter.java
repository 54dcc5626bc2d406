/*
 * Feeds an AdapterView with image-only cells, one per TJFWBean, inflating item_home_tjzt and
 * loading each bean's picture URL through the Universal Image Loader singleton. Cell views are
 * recycled through a ViewHolder kept in the view tag. The display options are built once per
 * adapter, in the constructor, before any getView call can use them.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.iflytek.cip.R;
import com.iflytek.cip.domain.TJFWBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class HomeTJZTAdapter extends BaseAdapter {

    private Context context;
    private List<TJFWBean> customeList;
    private ImageLoader imageLoader;

    private DisplayImageOptions options;

    public HomeTJZTAdapter(Context context, List<TJFWBean> list) {
        this.context = context;
        customeList = list;
        imageLoader = ImageLoader.getInstance();
        // Empty or failed URLs show icon_head_default. Bitmaps are cached in memory and on disk,
        // decoded as RGB_565 and scaled with ImageScaleType.EXACTLY.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.icon_head_default)
                .showImageOnFail(R.drawable.icon_head_default)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).build();
    }


    @Override
    public int getCount() {
        // A null list reports zero cells, so getView is not asked for any position.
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

        // New views get a holder that tags itself onto the view, and recycled views read it back
        // with getTag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_tjzt, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }



        // This runs on every bind, including recycled cells, so the image is requested for the
        // current position rather than the one the view last showed.
        imageLoader.displayImage(customeList.get(position).getPicUrl(), holder.imageView, options);


        return convertView;
    }

    public static class ViewHolder {
        private ImageView imageView;


        /**
         * This looks up services_icon once per inflated cell and registers the holder as the view
         * tag for the cast in getView.
         */
        public ViewHolder(View v) {
            imageView = (ImageView) v.findViewById(R.id.services_icon);

            v.setTag(this);
        }
    }
}
