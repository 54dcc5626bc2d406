/*
 * Stand-in for PoiOverlay of the Baidu Map SDK's sample code (overlayutil; the map is a remote
 * service and renderer): marks the first 10 places of a search answer, each marker carrying its
 * index in the answer under "index"; a tap on one of them calls onPoiClick(index).
 */
package com.baidu.mapapi.overlayutil;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay extends OverlayManager {

    private static final int MAX_POI_SIZE = 10;
    private PoiResult mPoiResult;

    public PoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(PoiResult poiResult) {
        mPoiResult = poiResult;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        if (mPoiResult == null || mPoiResult.getAllPoi() == null) {
            return null;
        }
        List<OverlayOptions> options = new ArrayList<>();
        int count = 0;
        for (int i = 0; i < mPoiResult.getAllPoi().size() && count < MAX_POI_SIZE; i++) {
            if (mPoiResult.getAllPoi().get(i).location == null) {
                continue;
            }
            count++;
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            options.add(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_mark" + count + ".png"))
                    .extraInfo(bundle).position(mPoiResult.getAllPoi().get(i).location));
        }
        return options;
    }

    public PoiResult getPoiResult() {
        return mPoiResult;
    }

    /** Called with the index of the tapped place; true when handled. */
    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (!mOverlayList.contains(marker) || marker.getExtraInfo() == null
                || !marker.getExtraInfo().containsKey("index")) {
            return false;
        }
        return onPoiClick(marker.getExtraInfo().getInt("index"));
    }
}
