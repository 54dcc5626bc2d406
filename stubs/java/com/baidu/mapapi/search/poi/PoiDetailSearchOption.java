/*
 * Stand-in for the Baidu Map SDK's PoiDetailSearchOption (a remote search service).
 */
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {

    String poiUid;

    public PoiDetailSearchOption poiUid(String poiUid) {
        this.poiUid = poiUid;
        return this;
    }
}
