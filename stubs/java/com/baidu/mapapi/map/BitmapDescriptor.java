/*
 * Stand-in for the Baidu Map SDK's BitmapDescriptor (a remote map service and renderer): names
 * the image of a marker. Nothing is drawn, so it only records which drawable or asset it names.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    private final int resourceId;
    private final String assetName;
    private boolean recycled;

    BitmapDescriptor(int resourceId, String assetName) {
        this.resourceId = resourceId;
        this.assetName = assetName;
    }

    public void recycle() {
        recycled = true;
    }
}
