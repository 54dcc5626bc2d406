/*
 * Builds list rows for AndroidDetail services. Each mine_service_item row shows an icon loaded
 * through the Universal Image Loader singleton, the service name, and a red marker that is visible
 * only when the item's version name equals "new_msg". Rows are recycled through a ViewHolder
 * stored as the view tag, and every bind resets the icon, the text and the marker.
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
import com.iflytek.cip.domain.AndroidDetail;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class MineListviewAdapter extends BaseAdapter {

    private Context mContext;
    private List<AndroidDetail> mMineFragmentServiceList;
    private ImageLoader imageLoader;
    /**
     * This is built once per adapter. Empty or failed URLs show icon_head_default, bitmaps are
     * cached in memory and on disk, and they are decoded as RGB_565 to lower memory per pixel.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.icon_head_default)
            .showImageOnFail(R.drawable.icon_head_default)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY).build();

    public MineListviewAdapter(Context context, List<AndroidDetail> list) {
        mContext = context;
        mMineFragmentServiceList = list;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return mMineFragmentServiceList == null ? 0 : mMineFragmentServiceList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMineFragmentServiceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // New rows get a holder that tags itself, and recycled rows reuse the holder from getTag.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mine_service_item, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The icon and the name are rebound on each call, so a recycled row shows only the current
        // item's data.
        imageLoader.displayImage(mMineFragmentServiceList.get(position).getIconUrl(), holder.mImageView, options);
        holder.mTextView.setText(mMineFragmentServiceList.get(position).getServiceName());
        // Both branches set the marker's visibility, so a recycled row that showed it for an
        // earlier item hides it again. A null version name takes the hidden branch, because equals
        // is called on the literal.
        if ("new_msg".equals(mMineFragmentServiceList.get(position).getVersionName())) {
            holder.mMsgIV.setVisibility(View.VISIBLE);
        } else {
            holder.mMsgIV.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static class ViewHolder {
        private ImageView mImageView;
        private TextView mTextView;
        private ImageView mMsgIV;

        /**
         * This finds the icon, name and marker views once per inflated row and attaches the holder
         * as the view tag.
         */
        public ViewHolder(final View v) {
            mImageView = (ImageView) v.findViewById(R.id.handLogin);
            mTextView = (TextView) v.findViewById(R.id.serviceName);
            mMsgIV = (ImageView) v.findViewById(R.id.msg_red_iv);
            v.setTag(this);
        }
    }
}
