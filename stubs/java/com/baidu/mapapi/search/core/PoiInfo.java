/*
 * Stand-in for the Baidu Map SDK's PoiInfo (a remote search service): one place. The run makes
 * these and hands them to PoiSearch.setPlaces; the searches answer only from them. shopHours and
 * detailUrl are what a detail search returns for the place (the SDK keeps them in its detail
 * record); tag holds its categories (e.g. "购物;超市"), which a keyword also matches.
 */
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo implements Parcelable {

    public enum POITYPE {
        POINT, BUS_STATION, BUS_LINE, SUBWAY_STATION, SUBWAY_LINE
    }

    public String uid;
    public String name;
    public String address;
    public String province;
    public String city;
    public String area;
    public String street;
    public String streetNumber;
    public String phoneNum;
    public String tag;
    public String shopHours;
    public String detailUrl;
    public LatLng location;
    public POITYPE type = POITYPE.POINT;

    public PoiInfo() {
    }

    protected PoiInfo(Parcel in) {
        uid = in.readString();
        name = in.readString();
        address = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        street = in.readString();
        streetNumber = in.readString();
        phoneNum = in.readString();
        tag = in.readString();
        shopHours = in.readString();
        detailUrl = in.readString();
        location = in.readParcelable(LatLng.class.getClassLoader());
        type = POITYPE.values()[in.readInt()];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(street);
        dest.writeString(streetNumber);
        dest.writeString(phoneNum);
        dest.writeString(tag);
        dest.writeString(shopHours);
        dest.writeString(detailUrl);
        dest.writeParcelable(location, flags);
        dest.writeInt(type.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel in) {
            return new PoiInfo(in);
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
