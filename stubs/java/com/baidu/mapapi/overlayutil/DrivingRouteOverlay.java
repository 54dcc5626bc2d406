/*
 * Stand-in for DrivingRouteOverlay of the Baidu Map SDK's sample code (overlayutil; the map is a
 * remote service and renderer): puts a driving route on the map as one line with its start and end
 * marked. Taps on its markers are not handled.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.List;

public class DrivingRouteOverlay extends OverlayManager {

    private DrivingRouteLine mRouteLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        return routeOptions(mRouteLine, 0xff3a80f0);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
