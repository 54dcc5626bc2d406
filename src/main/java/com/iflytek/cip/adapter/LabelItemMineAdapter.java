/*
 * Lists plain strings as labels in item_label_mine cells, one TextView per string, and recycles
 * cells through a ViewHolder kept in the view tag.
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

public class LabelItemMineAdapter extends BaseAdapter {

    private Context context;
    private List<String> customeList;

    public LabelItemMineAdapter(Context context, List<String> list) {
        this.context = context;
        customeList = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of an exception.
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

        // A fresh view gets a holder that attaches itself as the tag, and reused views retrieve
        // that holder.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_label_mine, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The string at this position is shown as is, and a null entry leaves the label empty.
        holder.textView.setText(customeList.get(position));

        return convertView;
    }

    public static class ViewHolder {

        private TextView textView;

        /**
         * The TextView is looked up once per inflated view instead of on every bind.
         */
        public ViewHolder(View v) {
            textView = (TextView) v.findViewById(R.id.label_tv);
            v.setTag(this);
        }
    }
}
