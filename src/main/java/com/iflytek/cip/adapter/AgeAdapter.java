/*
 * Lists AgeBean options in a list view. Each row shows the bean's optionValue and shows or hides a
 * marker image according to its type: "1" makes the image visible and "0" removes it. Rows are
 * recycled through a holder in the view tag and passed to AutoUtils after binding.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.domain.AgeBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AgeAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Read on every getView call, so changes to the beans appear once the adapter is refreshed.
     */
    public List<AgeBean> mDataList = null;

    public AgeAdapter(Context mContext, List<AgeBean> list) {
        this.mContext = mContext;
        this.mDataList = list;
        this.mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_age, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.ageTv.setText(mDataList.get(position).optionValue);
        // A type other than "0" or "1", including null, leaves the image's visibility untouched.
        // On a recycled row this means the previous item's state still shows.
        if ("0".equals(mDataList.get(position).type)){
            holder.ageIv.setVisibility(View.GONE);
        }else if ("1".equals(mDataList.get(position).type)){
            holder.ageIv.setVisibility(View.VISIBLE);
        }
        // Runs on every bind, recycled rows included, and hands the row to the AutoLayout
        // library's AutoUtils for its screen adaptation.
        AutoUtils.auto(convertView);
        return convertView;
    }

    public static class ViewHolder {

        private TextView ageTv;
        private ImageView ageIv;

        public ViewHolder(View view) {
            this.ageTv = (TextView) view.findViewById(R.id.age_tv);
            this.ageIv= (ImageView) view.findViewById(R.id.age_iv);
            view.setTag(this);
        }
    }
}
