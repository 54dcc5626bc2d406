/*
 * Stand-in for WalkingRouteOverlay of the Baidu Map SDK's sample code (overlayutil; the map is a
 * remote service and renderer): puts a walking route on the map as one line with its start and end
 * marked. Taps on its markers are not handled.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.List;

public class WalkingRouteOverlay extends OverlayManager {

    private WalkingRouteLine mRouteLine;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        return routeOptions(mRouteLine, 0xff6aa84f);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
