/*
 * Stand-in for the Baidu Map SDK's GeoCodeResult (a remote geocoding service); the app only names
 * the type.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
