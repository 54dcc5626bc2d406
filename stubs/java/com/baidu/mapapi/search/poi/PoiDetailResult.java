/*
 * Stand-in for the Baidu Map SDK's PoiDetailResult (a remote search service): the details of one
 * place, taken from the PoiInfo the run handed over.
 */
package com.baidu.mapapi.search.poi;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult implements Parcelable {

    private String uid;
    private String name;
    private String address;
    private String telephone;
    private String shopHours;
    private String detailUrl;
    private LatLng location;

    public PoiDetailResult() {
    }

    PoiDetailResult(PoiInfo poi) {
        uid = poi.uid;
        name = poi.name;
        address = poi.address;
        telephone = poi.phoneNum;
        shopHours = poi.shopHours;
        detailUrl = poi.detailUrl;
        location = poi.location;
    }

    protected PoiDetailResult(Parcel in) {
        error = ERRORNO.values()[in.readInt()];
        uid = in.readString();
        name = in.readString();
        address = in.readString();
        telephone = in.readString();
        shopHours = in.readString();
        detailUrl = in.readString();
        location = in.readParcelable(LatLng.class.getClassLoader());
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getShopHours() {
        return shopHours;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public LatLng getLocation() {
        return location;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(error.ordinal());
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(telephone);
        dest.writeString(shopHours);
        dest.writeString(detailUrl);
        dest.writeParcelable(location, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoiDetailResult> CREATOR = new Creator<PoiDetailResult>() {
        @Override
        public PoiDetailResult createFromParcel(Parcel in) {
            return new PoiDetailResult(in);
        }

        @Override
        public PoiDetailResult[] newArray(int size) {
            return new PoiDetailResult[size];
        }
    };
}
