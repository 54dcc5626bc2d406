/*
 * Stand-in for the Baidu Map SDK's PoiIndoorResult (a remote search service); the app only names
 * the type.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
