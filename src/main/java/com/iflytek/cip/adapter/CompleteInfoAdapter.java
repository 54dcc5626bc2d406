/*
 * Shows interest options as toggle buttons in a list. Each InterestBean's name becomes the button
 * text, and its type string picks the colors: "0" gives the unselected look and "1" the selected
 * one. Tapping a button flips that bean's type inside mDataList and refreshes the whole adapter.
 * The selection therefore lives in the beans themselves, and callers read it back from mDataList.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.iflytek.cip.R;
import com.iflytek.cip.domain.InterestBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CompleteInfoAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    public List<InterestBean> mDataList = null;

    public CompleteInfoAdapter(Context mContext, List<InterestBean> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_complete_info, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.adapterCompleteInfoBtn.setText(mDataList.get(position).name);
        // A type other than "0" or "1" skips styling, so a recycled button keeps the look of the
        // item it showed before.
        if ("0".equals(mDataList.get(position).type)){
            holder.adapterCompleteInfoBtn.setTextColor(mContext.getResources().getColor(R.color.comm_gray1));
            holder.adapterCompleteInfoBtn.setBackgroundResource(R.drawable.interest_no_seleted);
        }else if ("1".equals(mDataList.get(position).type)){
            holder.adapterCompleteInfoBtn.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.adapterCompleteInfoBtn.setBackgroundResource(R.drawable.interest_seleted);
        }
        // Set on every bind so the captured position matches the current row, not the one the
        // recycled button was created for.
        holder.adapterCompleteInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the type in place, so "0" becomes "1" and "1" becomes "0". Any other value
                // is left as it is, and the tap only triggers a refresh.
                if ("0".equals(mDataList.get(position).type)){
                    mDataList.get(position).type="1";
                }else if ("1".equals(mDataList.get(position).type)) {
                    mDataList.get(position).type="0";
                }
                // Refreshing rebinds every visible row, which repaints this button in the colors
                // for its new type.
                notifyDataSetChanged();
            }
        });
        AutoUtils.auto(convertView);
        return convertView;
    }

    public static class ViewHolder {
        private Button adapterCompleteInfoBtn;

        public ViewHolder(View view) {
            this.adapterCompleteInfoBtn = (Button) view.findViewById(R.id.adapter_complete_info_btn);
            view.setTag(this);
        }
    }
}
