/*
 * Feeds a list view with one row per string in the given list. Each row is inflated from
 * activity_squser and shows its string in the user_value text view, and row views are recycled
 * through a holder kept as the view tag.
 */
package com.iflytek.cip.activity.squser.sqadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.cip.R;

import java.util.ArrayList;

public class NewSqUserAdapter extends BaseAdapter {
    private ArrayList<Boolean> isSeleted;
    private ArrayList<String> mList;
    private Context mContext;
    private int clickPosition;

    public NewSqUserAdapter(Context mContext, ArrayList<String> mList, ArrayList<Boolean> isSeleted) {
        this.mContext = mContext;
        this.mList = mList;
        this.isSeleted = isSeleted;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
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
        // A new row is inflated only when the list view has none to recycle. The else branch casts
        // getTag back to a holder, which works because the holder constructor tags the row with
        // itself.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.activity_squser, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mValue.setText(mList.get(position));


        return convertView;
    }

    private class ViewHolder {
        private TextView mValue;
        private ImageView mStatus;

        /**
         * Looks up the row's child views once and stores this holder as the row's tag, so recycled
         * rows skip findViewById.
         */
        public ViewHolder(View view) {
            this.mValue = (TextView) view.findViewById(R.id.user_value);
            this.mStatus = (ImageView) view.findViewById(R.id.user_status);
            view.setTag(this);
        }
    }
}
