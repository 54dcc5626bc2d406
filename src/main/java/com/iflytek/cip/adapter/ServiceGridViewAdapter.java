/*
 * Fills one category's service grid directly from a Gson JsonArray whose elements are objects with
 * iconUrl and serviceName. getString reads a member as text and returns an empty string when it is
 * absent or JSON null. A missing name therefore shows blank, and a missing icon URL falls back to
 * the default image set in options. Cells are recycled through a ViewHolder stored as the view's
 * tag.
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

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.iflytek.cip.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 全部服务中一个分类下的服务宫格：每项为服务的 JSON（iconUrl、serviceName）
 */
public class ServiceGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private JsonArray mServiceList;
    private ImageLoader imageLoader;

    /**
     * Same image options as the home service grid: default head icon for an empty or failing URL,
     * memory and disk caching, and RGB_565 decoding.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.icon_head_default)
            .showImageOnFail(R.drawable.icon_head_default)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY).build();

    public ServiceGridViewAdapter(Context context, JsonArray serviceList) {
        this.mContext = context;
        this.mServiceList = serviceList;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return mServiceList == null ? 0 : mServiceList.size();
    }

    @Override
    public Object getItem(int position) {
        return mServiceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent drops the layout params of the item root.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_service_gridview, null);
            holder = new ViewHolder();
            holder.iconIv = (ImageView) convertView.findViewById(R.id.icon_iv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each element must be a JSON object; getAsJsonObject throws IllegalStateException
        // otherwise.
        JsonObject service = mServiceList.get(position).getAsJsonObject();
        holder.nameTv.setText(getString(service, "serviceName"));
        imageLoader.displayImage(getString(service, "iconUrl"), holder.iconIv, options);
        return convertView;
    }

    private static String getString(JsonObject object, String key) {
        JsonElement element = object.get(key);
        if (element == null || element.isJsonNull()) {
            return "";
        }
        // getAsString turns primitives into text, so a number 12 gives "12"; a member that is a
        // nested object throws UnsupportedOperationException.
        return element.getAsString();
    }

    static class ViewHolder {
        ImageView iconIv;
        TextView nameTv;
    }
}
