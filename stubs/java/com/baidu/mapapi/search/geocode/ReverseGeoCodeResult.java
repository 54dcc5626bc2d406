/*
 * Stand-in for the Baidu Map SDK's ReverseGeoCodeResult (a remote geocoding service): the address
 * of a point and the places around it.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String street;
        public String streetNumber;
    }

    String address;
    String businessCircle;
    LatLng location;
    List<PoiInfo> poiList;
    AddressComponent addressDetail = new AddressComponent();

    public String getAddress() {
        return address;
    }

    public String getBusinessCircle() {
        return businessCircle;
    }

    public LatLng getLocation() {
        return location;
    }

    /** The places near the point, nearest first; null when there are none. */
    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    /** Never null; its fields are null when the address is not known. */
    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
