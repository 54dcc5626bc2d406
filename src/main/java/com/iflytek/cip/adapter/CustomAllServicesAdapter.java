/*
 * Shows all service categories as a vertical list, where each row is a title over a GridView of
 * that category's services. Each array element is read as a JSON object: its "name" becomes the
 * title, and its "serviceList" array goes to a new ServiceGridViewAdapter for the row's grid. The
 * first row hides its three separator views, and every later row shows them.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.iflytek.cip.R;

public class CustomAllServicesAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Holds only the grid adapter created by the latest getView call; each bind overwrites it.
     */
    private ServiceGridViewAdapter serviceGridViewAdapter;

    private JsonArray mJsonArray;

    public CustomAllServicesAdapter(Context context, JsonArray jsonArray) {
        mContext = context;
        mJsonArray = jsonArray;
    }

    @Override
    public int getCount() {

        // A null array reads as no categories.
        return mJsonArray == null ? 0 : mJsonArray.size();
    }

    @Override
    public Object getItem(int position) {
        return mJsonArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        TitleViewHolder titleViewHolder;

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.services_data_title, null);
            titleViewHolder = new TitleViewHolder(view);
        } else {
            titleViewHolder = (TitleViewHolder) view.getTag();
        }
        // Each element must be an object holding a "serviceList" array. Gson returns null for a
        // missing member, so a missing key ends in a NullPointerException, and a value of the
        // wrong JSON type throws IllegalStateException.
        JsonArray array   = mJsonArray.get(position).getAsJsonObject().get("serviceList").getAsJsonArray();
        // Position 0 has no separator above it, so the divider views are hidden there and shown
        // elsewhere. Both branches are needed because rows are recycled.
        if (position == 0) {
            titleViewHolder.mFirstView.setVisibility(View.GONE);
            titleViewHolder.mLinnerLayout.setVisibility(View.GONE);
            titleViewHolder.mSecondView.setVisibility(View.GONE);
        } else {
            titleViewHolder.mFirstView.setVisibility(View.VISIBLE);
            titleViewHolder.mLinnerLayout.setVisibility(View.VISIBLE);
            titleViewHolder.mSecondView.setVisibility(View.VISIBLE);
        }
        // getAsString gives the plain text of the name, without the JSON quotes. For example
        // "\"Travel\"" becomes Travel. Quotes and backslashes inside the name are kept as they are.
        titleViewHolder.mTitleText.setText(mJsonArray.get(position).getAsJsonObject().get("name").getAsString());
        // A fresh grid adapter on every bind makes a recycled row show the new category's services
        // rather than the old one's.
        serviceGridViewAdapter = new ServiceGridViewAdapter(mContext, array);
        titleViewHolder.mGridview.setAdapter(serviceGridViewAdapter);
        return view;
    }

    public static class TitleViewHolder {
        private View mFirstView;
        private LinearLayout mLinnerLayout;
        private TextView mTitleText;
        private View mSecondView;
        private GridView mGridview;

        public TitleViewHolder(View view) {
            // Caches the row's views once and stores the holder as the view's tag for reuse.
            mFirstView = view.findViewById(R.id.firstView);
            mLinnerLayout = (LinearLayout) view.findViewById(R.id.secondView);
            mTitleText = (TextView) view.findViewById(R.id.servicesName);
            mSecondView = view.findViewById(R.id.thirdView);
            mGridview = (GridView) view.findViewById(R.id.servicesItem);
            view.setTag(this);
        }

    }

}
