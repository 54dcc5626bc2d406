/*
 * Stand-in for TransitRouteOverlay of the Baidu Map SDK's sample code (overlayutil; the map is a
 * remote service and renderer): puts a transit route on the map as one line with its start and end
 * marked. Taps on its markers are not handled.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.List;

public class TransitRouteOverlay extends OverlayManager {

    private TransitRouteLine mRouteLine;

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(TransitRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        return routeOptions(mRouteLine, 0xff2fa040);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
