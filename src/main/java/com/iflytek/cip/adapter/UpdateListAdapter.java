/*
 * Feeds a list with one text row per string in the list given at construction, inflating
 * item_update_list_new and caching its title TextView in a ViewHolder stored as the row's tag, so
 * recycled rows skip the view lookup.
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
 * 应用更新说明列表：每行一条更新内容
 */
public class UpdateListAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;

    public UpdateListAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is null only for a fresh row; recycled rows carry the ViewHolder set as
        // their tag in this branch, so the cast in the else branch depends on every row being
        // built here.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_update_list_new, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.sysSoundListItem_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(mList.get(position));
        return convertView;
    }

    static class ViewHolder {
        TextView title;
    }
}
