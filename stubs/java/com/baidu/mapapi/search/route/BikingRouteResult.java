/*
 * Stand-in for the Baidu Map SDK's BikingRouteResult (a remote route service); the app only names
 * the type.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
