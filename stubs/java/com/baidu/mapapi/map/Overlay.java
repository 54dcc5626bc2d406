/*
 * Stand-in for the Baidu Map SDK's Overlay (a remote map service and renderer): something the app
 * put on a BaiduMap (a marker or a line). It stays in the map's overlay list until removed.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {

    BaiduMap map;
    int zIndex;
    Bundle extraInfo;

    public int getZIndex() {
        return zIndex;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
