/*
 * Stand-in for the Baidu Map SDK's RouteStep (a remote search service): one step of a route,
 * with the points it passes. The run builds these when it hands routes to RoutePlanSearch.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class RouteStep {

    private List<LatLng> wayPoints;

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }

    public void setWayPoints(List<LatLng> wayPoints) {
        this.wayPoints = wayPoints;
    }
}
