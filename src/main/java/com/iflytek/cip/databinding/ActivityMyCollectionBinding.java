/*
 * Holds typed references to the views of the activity_my_collection layout, whose root is a
 * RelativeLayout. inflate builds the tree and hands it to bind. bind resolves three child ids,
 * reuses the root itself as activityNetWorkHall, and either returns an instance or throws, naming
 * the first id it did not find.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.iflytek.cip.customview.slideScroll.XCMoveView;

/**
 * 我的收藏页面
 */
public final class ActivityMyCollectionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView. bind does not look it up by id, so it can never be the view
     * reported as missing.
     */
    @NonNull
    public final RelativeLayout activityNetWorkHall;

    @NonNull
    public final CustomDataStatusView cdsvData;

    @NonNull
    public final LinearLayout collctionWebView;

    @NonNull
    public final XCMoveView movebackIv;

    private ActivityMyCollectionBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout activityNetWorkHall, @NonNull CustomDataStatusView cdsvData,
            @NonNull LinearLayout collctionWebView, @NonNull XCMoveView movebackIv) {
        this.rootView = rootView;
        this.activityNetWorkHall = activityNetWorkHall;
        this.cdsvData = cdsvData;
        this.collctionWebView = collctionWebView;
        this.movebackIv = movebackIv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params for the root. Attaching is done by addView below, and
        // attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.activity_my_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyCollectionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // The root doubles as this field, so a root that is not a RelativeLayout throws
            // ClassCastException here, before any id is checked.
            RelativeLayout activityNetWorkHall = (RelativeLayout) rootView;

            // Lookups run in this order, so when several ids are absent the message names the
            // earliest one. If both cdsv_data and moveback_iv are missing, it reports cdsv_data.
            id = R.id.cdsv_data;
            CustomDataStatusView cdsvData = rootView.findViewById(id);
            if (cdsvData == null) {
                break missingId;
            }

            id = R.id.collction_web_view;
            LinearLayout collctionWebView = rootView.findViewById(id);
            if (collctionWebView == null) {
                break missingId;
            }

            id = R.id.moveback_iv;
            XCMoveView movebackIv = rootView.findViewById(id);
            if (movebackIv == null) {
                break missingId;
            }

            return new ActivityMyCollectionBinding((RelativeLayout) rootView,
                    activityNetWorkHall, cdsvData, collctionWebView, movebackIv);
        }
        // Reached only by a break, with id holding the id of the failed lookup. getResourceName
        // turns that int into a readable resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
