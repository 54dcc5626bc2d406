/*
 * Holds typed references to the three child views of the activity_navi_list layout under a
 * LinearLayout root. inflate builds the tree and calls bind. bind looks up btn_back, lv_navi_list
 * and tv_route_type in that order and either returns an instance or throws a NullPointerException
 * naming the first one that is missing.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

/**
 * 导航路线列表页面
 */
public final class ActivityNaviListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as LinearLayout, so the btn_back view must be a LinearLayout, or the assignment in
     * bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout btnBack;

    @NonNull
    public final ListView lvNaviList;

    @NonNull
    public final TextView tvRouteType;

    private ActivityNaviListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnBack,
            @NonNull ListView lvNaviList, @NonNull TextView tvRouteType) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.lvNaviList = lvNaviList;
        this.tvRouteType = tvRouteType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNaviListBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent: the root is neither attached nor given
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNaviListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root matching layout params without adding
        // it. The addView below performs the attach only on request and requires parent to be
        // non-null then.
        View root = inflater.inflate(R.layout.activity_navi_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNaviListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Three lookups guard the constructor. A null at any of them breaks here with id naming
        // that view, and the later lookups are skipped.
        missingId: {
            id = R.id.btn_back;
            LinearLayout btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.lv_navi_list;
            ListView lvNaviList = rootView.findViewById(id);
            if (lvNaviList == null) {
                break missingId;
            }

            id = R.id.tv_route_type;
            TextView tvRouteType = rootView.findViewById(id);
            if (tvRouteType == null) {
                break missingId;
            }

            return new ActivityNaviListBinding((LinearLayout) rootView, btnBack, lvNaviList,
                    tvRouteType);
        }
        // For example, if lv_navi_list is missing, btn_back has already been found, and id equals
        // R.id.lv_navi_list when the resource name is fetched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
