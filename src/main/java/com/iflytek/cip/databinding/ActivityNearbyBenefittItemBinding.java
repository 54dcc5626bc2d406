/*
 * Holds typed references to the views of the activity_nearby_benefitt_item layout, whose root is a
 * RelativeLayout. inflate builds the tree and hands it to bind. bind checks icon, tv_desc and
 * tv_name, takes the root itself as rlDetail, and either returns an instance or throws, naming the
 * first missing id.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

/**
 * 惠民活动列表项
 */
public final class ActivityNearbyBenefittItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * Same object as rootView. It is taken from the root in bind rather than looked up, so it
     * never triggers the missing-view error.
     */
    @NonNull
    public final RelativeLayout rlDetail;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    private ActivityNearbyBenefittItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView icon, @NonNull RelativeLayout rlDetail, @NonNull TextView tvDesc,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.icon = icon;
        this.rlDetail = rlDetail;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNearbyBenefittItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNearbyBenefittItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes layout params only. Attaching is done by the addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_nearby_benefitt_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNearbyBenefittItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            // Assigned from the root between the icon and tv_desc lookups. The cast can throw
            // ClassCastException, but no null check is needed because rootView is non-null.
            RelativeLayout rlDetail = (RelativeLayout) rootView;

            // Lookup order decides what is reported. If both tv_desc and tv_name are absent, the
            // break happens at tv_desc and tv_name is never searched.
            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new ActivityNearbyBenefittItemBinding((RelativeLayout) rootView, icon, rlDetail,
                    tvDesc, tvName);
        }
        // Only reached through a break. id still holds the id of the lookup that returned null,
        // and getResourceName converts it to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
