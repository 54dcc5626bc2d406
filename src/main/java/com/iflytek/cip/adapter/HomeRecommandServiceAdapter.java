/*
 * Shows recommended services on the home screen as icon-and-name cells. A service named "更多" is
 * drawn as a fixed more entry with a bundled icon. Any other service takes its icon from its
 * Android detail: GlideManager loads a bundled drawable when the icon URL is the marker "testPng",
 * and the shared Universal Image Loader with this adapter's options loads it otherwise. setNewList
 * swaps in a new list and redraws.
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
import com.iflytek.cip.glide.GlideManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class HomeRecommandServiceAdapter extends BaseAdapter {

    private Context context;
    private List<ServiceBean> customeList;
    private ImageLoader imageLoader;
    /**
     * Uses the default head drawable for an empty or failed URI, caches in memory and on disk, and
     * decodes with RGB_565 at the exact target size.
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


    public HomeRecommandServiceAdapter(Context context, List<ServiceBean> recommandList) {
        this.context = context;
        this.customeList = recommandList;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {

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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_home_recommand, null);
            viewHolder = new ViewHolder(view);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The name match is exact and constant-first, so a null name falls through to the normal
        // branch. The "更多" cell ignores the bean's icon and detail entirely.
        if ("更多".equals(customeList.get(position).getServiceName())) {
            viewHolder.imageView.setImageResource(R.drawable.icon_more);
            viewHolder.textView.setText("更多");
        } else {
            // Every bean not named "更多" must have a non-null Android detail, since its icon URL is
            // read before either loader runs.
            if ("testPng".equals(customeList.get(position).getAndroidDetail().getIconUrl())) {
                // GlideManager is given the bundled icon1 as source, the default head drawable
                // while loading, and the target view, and builder() ends the chain.
                new GlideManager.Builder().setContext(context).setImgSource(R.drawable.icon1)
                        .setLoadingBitmap(R.drawable.icon_head_default)
                        .setImageView(viewHolder.imageView)
                        .builder();
            } else {
                imageLoader.displayImage(customeList.get(position).getAndroidDetail().getIconUrl(), viewHolder.imageView, options);
            }
            viewHolder.textView.setText(customeList.get(position).getServiceName());
        }
        return view;
    }

    // 给data设置新值
    public void setNewList(List<ServiceBean> customeList) {
        // The adapter keeps the given list reference rather than a copy, and notifyDataSetChanged
        // makes the attached view call getCount and getView again against it.
        this.customeList = customeList;
        //使adapter刷新data
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        private ImageView imageView;
        private TextView textView;

        public ViewHolder(View view) {
            // Caches the icon and name views once and stores the holder as the view's tag for
            // recycled cells.
            imageView = (ImageView) view.findViewById(R.id.services_icon);
            textView = (TextView) view.findViewById(R.id.services_name);
            view.setTag(this);
        }
    }
}
