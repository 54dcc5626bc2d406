/*
 * Custom LinearLayout that inflates a titled section holding a grid of service items into itself.
 * setServiceGridView fills the grid from a NoShowListBean's service list, shows or hides three
 * extra views depending on the bean's name, and forwards item clicks to a caller-supplied
 * listener. notifyDataChanged refreshes the grid only once setServiceGridView has created its
 * adapter.
 */
package com.iflytek.cip.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.adapter.NoShowListItemAdapter;
import com.iflytek.cip.domain.NoShowListBean;
import com.iflytek.cip.domain.ServiceBean;

public class AnchorView extends LinearLayout {
    private TextView serviceTitle;
    private GridView serviceGridView;
    private View view;
    private View mFirstView;
    private LinearLayout mLinnerLayout;
    private View mSecondView;
    private NoShowListItemAdapter serviceGridViewAdapter;


    /**
     * Both shorter constructors chain to the three-argument one, so init runs exactly once
     * whichever constructor the framework uses.
     */
    public AnchorView(Context context) {
        this(context, null);
    }

    public AnchorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Because it is attached to this layout, the inflated children become direct children of
        // this view, and the returned view is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.services_data_title, this, true);
        serviceTitle = view.findViewById(R.id.servicesName);
        serviceGridView = view.findViewById(R.id.servicesItem);
        mFirstView = view.findViewById(R.id.firstView);
        mLinnerLayout = view.findViewById(R.id.secondView);
        mSecondView = view.findViewById(R.id.thirdView);
    }

    public void setServiceTitle(String txt) {
        serviceTitle.setText(txt);
    }

    public void setServiceGridView(Context context, final NoShowListBean mData, final GetServiceItemListener getServiceItemListener) {
        // Quote characters are stripped before comparing, so a name of "政务服务" with quotes anywhere
        // in it still hides all three views; any other name shows them, and a null name throws.
        if ("政务服务".equals(mData.getName().replace("\"", ""))) {
            mFirstView.setVisibility(GONE);
            mLinnerLayout.setVisibility(GONE);
            mSecondView.setVisibility(GONE);
        } else {
            mFirstView.setVisibility(VISIBLE);
            mLinnerLayout.setVisibility(VISIBLE);
            mSecondView.setVisibility(VISIBLE);
        }
        // Each call builds a fresh adapter and replaces the grid's previous one; notifyDataChanged
        // then refreshes this newest adapter.
        serviceGridViewAdapter = new NoShowListItemAdapter(context, mData.getServiceList());
        serviceGridView.setAdapter(serviceGridViewAdapter);
        //设置点击事件
        serviceGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The item is read from mData at click time, so that list must stay in step with
                // what the grid shows.
                getServiceItemListener.serviceItem(mData.getServiceList().get(position));
            }
        });

    }

    public void notifyDataChanged() {
        // Null until setServiceGridView has run, so calling this earlier does nothing.
        if (serviceGridViewAdapter != null) {
            serviceGridViewAdapter.notifyDataSetChanged();
        }
    }


    public interface GetServiceItemListener {
        void serviceItem(ServiceBean serviceBean);
    }
}
