/*
 * Lists album folders by name from a list of PhotoTypeBean. The chosen folder is marked by setting
 * the title view's selected state from the bean's isSelected flag. getDatas returns the same list,
 * so the caller can change the selection and then redraw.
 */
package com.iflytek.cip.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.domain.PhotoTypeBean;

import java.util.List;

/**
 * 相册文件夹选择列表，选中项高亮
 */
public class PhotoTypeSelectAdapter extends BaseAdapter {
    private List<PhotoTypeBean> mDatas;
    private LayoutInflater mInflater;

    public PhotoTypeSelectAdapter(List<PhotoTypeBean> datas, Activity activity) {
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(activity);
    }

    public List<PhotoTypeBean> getDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // There is no ViewHolder, so the title view is looked up on every bind. The selected state
        // is set on each bind so that a recycled row does not keep an earlier highlight.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_photo_type, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.title);
        title.setText(mDatas.get(position).getName());
        title.setSelected(mDatas.get(position).isSelected());
        return convertView;
    }
}
