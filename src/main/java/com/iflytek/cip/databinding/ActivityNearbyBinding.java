/*
 * Holds typed references to the sixteen child views of the activity_nearby layout under a
 * RelativeLayout root, including a Baidu map MapView and a ZoomControlView. inflate builds the
 * tree and passes it to bind. bind looks up every id in the same order as the fields and stops at
 * the first null. It then either builds an instance with all fields non-null or throws a
 * NullPointerException carrying that id's resource name.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mapapi.map.MapView;
import com.iflytek.cip.R;
import com.iflytek.cip.customview.ZoomControlView;

/**
 * “周边”页面，包含title，地图以及搜索功能ui view
 */
public final class ActivityNearbyBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to RelativeLayout only in the final
     * constructor call, after all sixteen lookups have succeeded.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AutoCompleteTextView actvSearch;

    @NonNull
    public final LinearLayout bottom;

    @NonNull
    public final LinearLayout btnBack;

    @NonNull
    public final ImageView btnLoc;

    @NonNull
    public final RelativeLayout detail;

    @NonNull
    public final TextView goTo;

    @NonNull
    public final ImageView ivClear;

    /**
     * Declared as TextView, so the iv_search view must be a TextView. The generic cast on
     * assignment in bind throws ClassCastException otherwise.
     */
    @NonNull
    public final TextView ivSearch;

    @NonNull
    public final ListView listview;

    /**
     * Only a reference found by id. bind makes no MapView calls, so the map's own lifecycle is
     * handled wherever this binding is used.
     */
    @NonNull
    public final MapView mvMap;

    @NonNull
    public final TextView poiDataNumber;

    @NonNull
    public final RelativeLayout poiResultListView;

    @NonNull
    public final RelativeLayout rlNearby;

    @NonNull
    public final RelativeLayout title;

    @NonNull
    public final TextView tvNearby;

    @NonNull
    public final ZoomControlView zoomControlView;

    private ActivityNearbyBinding(@NonNull RelativeLayout rootView,
            @NonNull AutoCompleteTextView actvSearch, @NonNull LinearLayout bottom,
            @NonNull LinearLayout btnBack, @NonNull ImageView btnLoc,
            @NonNull RelativeLayout detail, @NonNull TextView goTo, @NonNull ImageView ivClear,
            @NonNull TextView ivSearch, @NonNull ListView listview, @NonNull MapView mvMap,
            @NonNull TextView poiDataNumber, @NonNull RelativeLayout poiResultListView,
            @NonNull RelativeLayout rlNearby, @NonNull RelativeLayout title,
            @NonNull TextView tvNearby, @NonNull ZoomControlView zoomControlView) {
        this.rootView = rootView;
        this.actvSearch = actvSearch;
        this.bottom = bottom;
        this.btnBack = btnBack;
        this.btnLoc = btnLoc;
        this.detail = detail;
        this.goTo = goTo;
        this.ivClear = ivClear;
        this.ivSearch = ivSearch;
        this.listview = listview;
        this.mvMap = mvMap;
        this.poiDataNumber = poiDataNumber;
        this.poiResultListView = poiResultListView;
        this.rlNearby = rlNearby;
        this.title = title;
        this.tvNearby = tvNearby;
        this.zoomControlView = zoomControlView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNearbyBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is left detached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNearbyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given so the root's layout params match it, with attach left false. The
        // explicit addView below attaches only when asked, and a null parent with attachToParent
        // true fails there.
        View root = inflater.inflate(R.layout.activity_nearby, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNearbyBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each of the sixteen lookups below sets id before searching. A null result breaks out
        // with id still naming that view, so the later lookups never run.
        missingId: {
            id = R.id.actv_search;
            AutoCompleteTextView actvSearch = rootView.findViewById(id);
            if (actvSearch == null) {
                break missingId;
            }

            id = R.id.bottom;
            LinearLayout bottom = rootView.findViewById(id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.btn_back;
            LinearLayout btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_loc;
            ImageView btnLoc = rootView.findViewById(id);
            if (btnLoc == null) {
                break missingId;
            }

            id = R.id.detail;
            RelativeLayout detail = rootView.findViewById(id);
            if (detail == null) {
                break missingId;
            }

            id = R.id.go_to;
            TextView goTo = rootView.findViewById(id);
            if (goTo == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = rootView.findViewById(id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_search;
            TextView ivSearch = rootView.findViewById(id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.listview;
            ListView listview = rootView.findViewById(id);
            if (listview == null) {
                break missingId;
            }

            // findViewById searches the whole subtree of rootView, so mv_map is found at any
            // nesting depth. The cast to MapView happens on assignment.
            id = R.id.mv_map;
            MapView mvMap = rootView.findViewById(id);
            if (mvMap == null) {
                break missingId;
            }

            id = R.id.poi_data_number;
            TextView poiDataNumber = rootView.findViewById(id);
            if (poiDataNumber == null) {
                break missingId;
            }

            // The int in R.id is what is searched. The mixed-case name matters only as the R field
            // name and as the resource name shown in the message.
            id = R.id.poi_result_listView;
            RelativeLayout poiResultListView = rootView.findViewById(id);
            if (poiResultListView == null) {
                break missingId;
            }

            id = R.id.rl_nearby;
            RelativeLayout rlNearby = rootView.findViewById(id);
            if (rlNearby == null) {
                break missingId;
            }

            // Looked up as a RelativeLayout by the id title. It is a child found by id, separate
            // from rootView.
            id = R.id.title;
            RelativeLayout title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_nearby;
            TextView tvNearby = rootView.findViewById(id);
            if (tvNearby == null) {
                break missingId;
            }

            // The last lookup. Passing it means every required view exists, so the return below
            // runs.
            id = R.id.zoomControlView;
            ZoomControlView zoomControlView = rootView.findViewById(id);
            if (zoomControlView == null) {
                break missingId;
            }

            // Arguments follow the field order. The root cast here is the only point where a wrong
            // root type can fail once all lookups have passed.
            return new ActivityNearbyBinding((RelativeLayout) rootView, actvSearch, bottom,
                    btnBack, btnLoc, detail, goTo, ivClear, ivSearch, listview, mvMap,
                    poiDataNumber, poiResultListView, rlNearby, title, tvNearby, zoomControlView);
        }
        // For example, if zoomControlView is the only absent id, fifteen lookups succeed and id is
        // R.id.zoomControlView when the break reaches here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
