/*
 * Fills a grid with services the user can add to or remove from the home screen. Each cell shows
 * the service icon, loaded through the shared Universal Image Loader instance with options built
 * once per adapter, along with the service name. A badge shows a delete mark for services already
 * added and an add mark otherwise.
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

public class CustomHomeServiceAdapter extends BaseAdapter {

    private Context context;
    private List<ServiceBean>  dataList;
    private ImageLoader imageLoader;
    /**
     * On an empty URI or a failed load, the default head drawable appears. RGB_565 uses two bytes
     * per pixel instead of four, and EXACTLY scales the decoded image to the target size.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            // 设置下载的图片是否缓存在内存中
            // 设置下载的图片是否缓存在SD卡中
            // 设置图片的解码类型，由此开发者可以从绝对方向上控制整个图片解码过程采用的图片配置参数
            .showImageForEmptyUri(R.drawable.icon_head_default)
            .showImageOnFail(R.drawable.icon_head_default)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
                   .build();


    public CustomHomeServiceAdapter(Context context, List<ServiceBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        // ImageLoader.getInstance returns the app-wide singleton, which must be initialised before
        // displayImage is called.
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {

        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.custom_home_services_data_item, null);
            viewHolder = new ViewHolder(view);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Only the exact string "1" counts as added; null or any other value shows the add badge,
        // and putting the constant first keeps a null flag from throwing.
        if("1".equals(dataList.get(position).getIsAdded())) {

            viewHolder.addOrDelete.setBackgroundResource(R.drawable.custom_delete);

        } else {

            viewHolder.addOrDelete.setBackgroundResource(R.drawable.custom_add);
        }
        // Double quote characters are stripped from the URL and the name, so a value stored with
        // JSON quotes such as "\"Mail\"" shows as Mail. Both values must be non-null because
        // replace is called on them.
        imageLoader.displayImage(dataList.get(position).getIconUrl().replace("\"", ""), viewHolder.imageView, options);
        viewHolder.textView.setText(dataList.get(position).getServiceName().replace("\"", ""));
        return view;
    }


    public static class ViewHolder {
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
