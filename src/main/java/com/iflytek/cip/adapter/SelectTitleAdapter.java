/*
 * Lists feedback types from SelectTitleBean items, showing each bean's dataValue and a check icon
 * on each bean whose isSelect is true. Binding a selected row also passes that bean to
 * SelectTitleActivity.transmitTitle, so the chosen title is reported each time that row is drawn.
 */
package com.iflytek.cip.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.activity.SelectTitleActivity;
import com.iflytek.cip.domain.SelectTitleBean;

import java.util.List;

/**
 * 反馈类型列表，选中项显示勾选图标
 */
public class SelectTitleAdapter extends BaseAdapter {
    private List<SelectTitleBean> mDatas;
    private LayoutInflater mInflater;

    public SelectTitleAdapter(Activity activity, List<SelectTitleBean> datas) {
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(activity);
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
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_select_title, parent, false);
        }
        SelectTitleBean bean = mDatas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_select_title)).setText(bean.dataValue);
        ((ImageView) convertView.findViewById(R.id.iv_select_title))
                .setVisibility(bean.isSelect ? View.VISIBLE : View.INVISIBLE);
        // 选中项即为提交的标题
        if (bean.isSelect) {
            // getView can run many times for the same row while scrolling or redrawing, so
            // transmitTitle may be called repeatedly with the same bean.
            SelectTitleActivity.transmitTitle(bean);
        }
        return convertView;
    }
}
