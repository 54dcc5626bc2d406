/*
 * Stand-in for the Baidu Map SDK's MapPoi (a remote map service and renderer): a named place of
 * the base map that a person taps. Nothing draws a base map here, so none is ever made.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapPoi {

    private final String name;
    private final LatLng position;

    MapPoi(String name, LatLng position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }
}
