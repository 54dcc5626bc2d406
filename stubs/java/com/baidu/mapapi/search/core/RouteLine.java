/*
 * Stand-in for the Baidu Map SDK's RouteLine (a remote search service): a whole route, its steps,
 * length in metres and time in seconds. It starts at the first point of its first step and ends
 * at the last point of its last step.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteLine<T extends RouteStep> {

    private List<T> steps = new ArrayList<>();
    private int distance;
    private int duration;

    public List<T> getAllStep() {
        return steps;
    }

    public void setSteps(List<T> steps) {
        this.steps = steps;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** The first point of the route, or null when it has none. */
    public LatLng getStartPoint() {
        for (T step : steps) {
            if (step.getWayPoints() != null && !step.getWayPoints().isEmpty()) {
                return step.getWayPoints().get(0);
            }
        }
        return null;
    }

    /** The last point of the route, or null when it has none. */
    public LatLng getEndPoint() {
        for (int i = steps.size() - 1; i >= 0; i--) {
            List<LatLng> points = steps.get(i).getWayPoints();
            if (points != null && !points.isEmpty()) {
                return points.get(points.size() - 1);
            }
        }
        return null;
    }
}
