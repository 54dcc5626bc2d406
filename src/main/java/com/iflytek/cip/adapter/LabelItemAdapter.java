/*
 * Shows LabelItem entries as text labels in item_label cells and styles each one by its delete
 * flag. Only the string "0" gets the unselected background with gray text; any other value, null
 * included, gets the selected background with white text. Views are recycled through a ViewHolder
 * stored as the view tag.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.domain.LabelItem;

import java.util.List;

public class LabelItemAdapter extends BaseAdapter {

    private Context context;
    private List<LabelItem> customeList;

    public LabelItemAdapter(Context context, List<LabelItem> list) {
        this.context = context;
        customeList = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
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

        // A new view gets a holder that tags itself, and a recycled view supplies its holder
        // through getTag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_label, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the background and the text color, because a recycled TextView would
        // otherwise keep the styling of the label it showed before.
        if ("0".equals(customeList.get(position).getIsDelete())) {
            holder.textView.setBackgroundResource(R.drawable.item_label_unselect);
            holder.textView.setTextColor(context.getResources().getColor(R.color.comm_gray));
        } else {
            holder.textView.setBackgroundResource(R.drawable.item_label_select);
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        }
        // The text is set after the styling on every bind, so a reused view never shows a previous
        // item's name.
        holder.textView.setText(customeList.get(position).getDictName());

        return convertView;
    }



    public static class ViewHolder {

        private TextView textView;

        public ViewHolder(View v) {
            textView = (TextView) v.findViewById(R.id.label_tv);
            v.setTag(this);
        }
    }
}
