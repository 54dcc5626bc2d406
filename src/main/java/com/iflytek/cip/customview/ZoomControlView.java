package com.iflytek.cip.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.iflytek.cip.R;

/**
 * 百度地图右侧自定义的放大、缩小按钮，到达最大/最小级别时对应按钮不可点
 */
public class ZoomControlView extends LinearLayout implements View.OnClickListener {

    private Button zoomInBtn;
    private Button zoomOutBtn;
    private BaiduMap mBaiduMap;

    public ZoomControlView(Context context) {
        super(context);
        init();
    }

    public ZoomControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZoomControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.zoom_controls_layout, this, false);
        zoomInBtn = (Button) view.findViewById(R.id.zoomin);
        zoomOutBtn = (Button) view.findViewById(R.id.zoomout);
        zoomInBtn.setOnClickListener(this);
        zoomOutBtn.setOnClickListener(this);
        addView(view);
    }

    /**
     * 与地图关联，按钮状态跟随地图当前级别
     */
    public void setMapView(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
        refreshZoomButtonStatus(Math.round(mBaiduMap.getMapStatus().zoom));
    }

    @Override
    public void onClick(View v) {
        if (mBaiduMap == null) {
            return;
        }
        if (v == zoomInBtn) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
        } else if (v == zoomOutBtn) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
        }
        refreshZoomButtonStatus(Math.round(mBaiduMap.getMapStatus().zoom));
    }

    /**
     * 根据地图级别刷新按钮：最大级别不能再放大，最小级别不能再缩小
     */
    public void refreshZoomButtonStatus(int level) {
        if (mBaiduMap == null) {
            return;
        }
        zoomInBtn.setEnabled(level < mBaiduMap.getMaxZoomLevel());
        zoomOutBtn.setEnabled(level > mBaiduMap.getMinZoomLevel());
    }
}
