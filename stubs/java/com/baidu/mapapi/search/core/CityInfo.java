/*
 * Stand-in for the Baidu Map SDK's CityInfo (a remote search service): a city named in a search
 * answer.
 */
package com.baidu.mapapi.search.core;

public class CityInfo {

    public String city;
}
