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

    /** The drawable id it was made from, or 0. */
    public int getResourceId() {
        return resourceId;
    }

    /** The asset file it was made from, or null. */
    public String getAssetName() {
        return assetName;
    }

    public void recycle() {
        recycled = true;
    }

    public boolean isRecycled() {
        return recycled;
    }
}
