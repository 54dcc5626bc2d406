/*
 * Shows a numbered list of route steps from a List of strings. Each row pairs the step number,
 * which is the list position plus one, with that step's text. Rows are recycled through
 * ViewHolder, which stores itself as the row's tag.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.cip.R;

import java.util.List;

/**
 * 路线详情列表：每行一个步骤，序号从1开始，后面是该步骤的说明
 */
public class NaviListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<String> mDataList;

    public NaviListAdapter(Context context, List<String> list) {
        this.mDataList = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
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
            // Passing the parent with attachToRoot false keeps the item layout's params while
            // letting the ListView attach the row itself.
            convertView = mInflater.inflate(R.layout.item_navi_list, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Position 0 shows "1" and position 4 shows "5"; the number always follows the row's
        // position, so reordering the list renumbers it.
        holder.index.setText(String.valueOf(position + 1));
        holder.desc.setText(mDataList.get(position));
        return convertView;
    }

    static class ViewHolder {
        private TextView index;
        private TextView desc;

        ViewHolder(View view) {
            this.index = (TextView) view.findViewById(R.id.tv_index);
            this.desc = (TextView) view.findViewById(R.id.tv_desc);
            view.setTag(this);
        }
    }
}
