/*
 * Stand-in for the Baidu Map SDK's Polyline (a remote map service and renderer): a line through
 * points on the map.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {

    private final List<LatLng> points;
    private final int color;
    private final boolean dotted;

    Polyline(List<LatLng> points, int color, boolean dotted) {
        this.points = points;
        this.color = color;
        this.dotted = dotted;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
