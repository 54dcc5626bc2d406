/*
 * Working replacement for Android-PullToRefresh's PullToRefreshListView: a ListView that refreshes
 * by pulling (see PullToRefreshBase). As in the original, the list holds a header row (position 0)
 * and a footer row that carry the loading rows, so item positions handed to the list's listeners
 * count the header; setSmoothScrollBy scrolls the list smoothly by a distance.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Puts the ListView between a header frame and a footer frame, each holding a hidden loading row
 * that showLoading toggles. Unlike the library, whose header follows the finger while pulling,
 * nothing moves during a pull here; a row appears only after release past the threshold.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private View mHeaderLoading;
    private View mFooterLoading;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        FrameLayout header = new FrameLayout(context);
        mHeaderLoading = createLoadingLayout(context);
        header.addView(mHeaderLoading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        listView.addHeaderView(header, null, false);
        FrameLayout footer = new FrameLayout(context);
        mFooterLoading = createLoadingLayout(context);
        footer.addView(mFooterLoading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        listView.addFooterView(footer, null, false);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        if (list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        int count = list.getCount();
        if (list.getChildCount() == 0) {
            return true;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        return list.getLastVisiblePosition() >= count - 1 && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    @Override
    protected void showLoading(boolean fromStart, boolean show) {
        (fromStart ? mHeaderLoading : mFooterLoading).setVisibility(show ? VISIBLE : GONE);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setSmoothScrollBy(int distance, int duration) {
        getRefreshableView().smoothScrollBy(distance, duration);
    }
}
