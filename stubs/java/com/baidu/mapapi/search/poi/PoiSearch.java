/*
 * Stand-in for the Baidu Map SDK's PoiSearch (a remote search service). It knows only the places
 * the run hands it with setPlaces (GeoCoder and SuggestionSearch read the same list) and answers
 * on the main thread, after the call returns, as the SDK does:
 * - searchNearby: the places whose name or tag holds the keyword and that lie within the radius
 *   of the point, nearest first when asked (else in the order handed over), cut into pages of
 *   pageCapacity; no such place (or a page past the end) gives RESULT_NOT_FOUND;
 * - searchPoiDetail: the place with that uid, else RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private static final List<PoiInfo> PLACES = new ArrayList<>();

    /** The places the searches know from now on (null or empty: none). */
    public static void setPlaces(List<PoiInfo> places) {
        synchronized (PLACES) {
            PLACES.clear();
            if (places != null) {
                PLACES.addAll(places);
            }
        }
    }

    /** A copy of the places handed over, in their order. */
    public static List<PoiInfo> getPlaces() {
        synchronized (PLACES) {
            return new ArrayList<>(PLACES);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.location == null || option.keyword == null) {
            return false;
        }
        final LatLng center = option.location;
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo poi : getPlaces()) {
            if (poi.location != null && matches(poi, option.keyword)
                    && DistanceUtil.getDistance(center, poi.location) <= option.radius) {
                found.add(poi);
            }
        }
        if (option.sortType == PoiSortType.distance_from_near_to_far) {
            Collections.sort(found, new Comparator<PoiInfo>() {
                @Override
                public int compare(PoiInfo a, PoiInfo b) {
                    return Double.compare(DistanceUtil.getDistance(center, a.location),
                            DistanceUtil.getDistance(center, b.location));
                }
            });
        }
        final PoiResult result = new PoiResult();
        int capacity = Math.max(1, option.pageCapacity);
        int from = option.pageNum * capacity;
        if (from < 0 || from >= found.size()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.allPoi.addAll(found.subList(from, Math.min(found.size(), from + capacity)));
            result.totalPoiNum = found.size();
            result.totalPageNum = (found.size() + capacity - 1) / capacity;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        if (option == null || option.poiUid == null) {
            return false;
        }
        PoiDetailResult detail = null;
        for (PoiInfo poi : getPlaces()) {
            if (option.poiUid.equals(poi.uid)) {
                detail = new PoiDetailResult(poi);
                break;
            }
        }
        if (detail == null) {
            detail = new PoiDetailResult();
            detail.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        final PoiDetailResult result = detail;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiDetailResult(result);
                }
            }
        });
        return true;
    }

    private static boolean matches(PoiInfo poi, String keyword) {
        return (poi.name != null && poi.name.contains(keyword))
                || (poi.tag != null && poi.tag.contains(keyword));
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
