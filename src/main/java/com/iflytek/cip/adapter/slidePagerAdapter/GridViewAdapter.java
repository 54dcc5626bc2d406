/*
 * Shows one page of a shared FastChooseVo list in a grid: the page index and page size fixed at
 * construction turn each grid position into an absolute index, position + curIndex * pageSize,
 * which getItem, getItemId and getView all use.
 */
package com.iflytek.cip.adapter.slidePagerAdapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.domain.FastChooseVo;

import java.util.List;

/**
 * 分页GridView的适配器：每页显示整个列表中第curIndex页的pageSize项，
 * 如第1页(从0开始)、每页8项显示下标8到15，最后一页不足pageSize时只显示剩余的项
 */
public class GridViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<FastChooseVo> mDataList;
    /** 当前页，从0开始 */
    private int curIndex;
    private int pageSize;

    public GridViewAdapter(Activity activity, List<FastChooseVo> list, int curIndex, int pageSize) {
        this.mInflater = LayoutInflater.from(activity);
        this.mDataList = list;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // Items left from the start of this page; e.g. 19 items, page 2, size 8 gives 19 - 16 = 3,
        // while page 3 gives 19 - 24 = -5.
        int rest = mDataList.size() - curIndex * pageSize;
        // Clamped to 0..pageSize, so a full page shows pageSize items, the last page shows the
        // remainder (3 above), and a page past the end shows none.
        return Math.max(0, Math.min(rest, pageSize));
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the absolute list index, not the grid position, so ids stay distinct across
        // the pages that share one list.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_grid_view, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(mDataList.get(position + curIndex * pageSize).getName());
        return convertView;
    }

    static class ViewHolder {
        private TextView name;

        ViewHolder(View view) {
            this.name = (TextView) view.findViewById(R.id.tv_subject);
            // The holder stores itself as the view's tag, which the recycle branch in getView
            // reads back.
            view.setTag(this);
        }
    }
}
