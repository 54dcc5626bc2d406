/*
 * Holds typed references to the views of the activity_my_transaction layout, whose root is a
 * RelativeLayout. inflate creates the tree and passes it to bind, which checks three child ids and
 * exposes the root a second time as activityNetWorkHall. A successful bind yields an instance
 * whose fields are all non-null; otherwise a NullPointerException names the id that was missing.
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
 * 我的办事页面
 */
public final class ActivityMyTransactionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the root view itself rather than to a child, so it is present whenever bind gets
     * past its first cast.
     */
    @NonNull
    public final RelativeLayout activityNetWorkHall;

    @NonNull
    public final CustomDataStatusView cdsvData;

    @NonNull
    public final XCMoveView movebackIv;

    @NonNull
    public final LinearLayout transactionWebView;

    private ActivityMyTransactionBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout activityNetWorkHall, @NonNull CustomDataStatusView cdsvData,
            @NonNull XCMoveView movebackIv, @NonNull LinearLayout transactionWebView) {
        this.rootView = rootView;
        this.activityNetWorkHall = activityNetWorkHall;
        this.cdsvData = cdsvData;
        this.movebackIv = movebackIv;
        this.transactionWebView = transactionWebView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyTransactionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take layout params that suit
        // that parent. Attachment happens only through the explicit addView when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_my_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyTransactionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // The cast runs before any lookup, so a wrong root type surfaces as ClassCastException
            // rather than as a missing-view message.
            RelativeLayout activityNetWorkHall = (RelativeLayout) rootView;

            id = R.id.cdsv_data;
            CustomDataStatusView cdsvData = rootView.findViewById(id);
            if (cdsvData == null) {
                break missingId;
            }

            // Reached only if cdsv_data was found. For example, with cdsv_data present and
            // moveback_iv absent, the break leaves id equal to R.id.moveback_iv.
            id = R.id.moveback_iv;
            XCMoveView movebackIv = rootView.findViewById(id);
            if (movebackIv == null) {
                break missingId;
            }

            id = R.id.transaction_web_view;
            LinearLayout transactionWebView = rootView.findViewById(id);
            if (transactionWebView == null) {
                break missingId;
            }

            return new ActivityMyTransactionBinding((RelativeLayout) rootView,
                    activityNetWorkHall, cdsvData, movebackIv, transactionWebView);
        }
        // Only a break reaches this point, because the successful path returns inside the labelled
        // block. The message ends with the resource name of the last id assigned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
