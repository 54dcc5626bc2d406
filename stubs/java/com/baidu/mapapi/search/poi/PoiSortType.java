/*
 * Stand-in for the Baidu Map SDK's PoiSortType (a remote search service).
 */
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    comprehensive, distance_from_near_to_far
}
