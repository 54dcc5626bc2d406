/*
 * Binds the activity_search_zone layout, whose root is a RelativeLayout, to typed fields for a
 * zone name input, cancel and delete controls, a pull-to-refresh community list, a title bar and
 * no-data image and text. Callers inflate through either overload or call bind on an existing
 * view, and in both cases bind checks the eight required IDs in order. If any is absent it throws
 * a NullPointerException carrying that view's resource name, otherwise it returns a binding with
 * every field set.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.cip.R;
import com.zhy.autolayout.AutoRelativeLayout;

public final class ActivitySearchZoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView areaNoData;

  @NonNull
  public final TextView areaNoDataText;

  @NonNull
  public final AutoRelativeLayout cdsvData;

  @NonNull
  public final LinearLayout chooseZoneTitle;

  @NonNull
  public final PullToRefreshListView communityList;

  @NonNull
  public final EditText edtZoneName;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final ImageView searchDelete;

  private ActivitySearchZoneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView areaNoData, @NonNull TextView areaNoDataText,
      @NonNull AutoRelativeLayout cdsvData, @NonNull LinearLayout chooseZoneTitle,
      @NonNull PullToRefreshListView communityList, @NonNull EditText edtZoneName,
      @NonNull TextView searchCancel, @NonNull ImageView searchDelete) {
    this.rootView = rootView;
    this.areaNoData = areaNoData;
    this.areaNoDataText = areaNoDataText;
    this.cdsvData = cdsvData;
    this.chooseZoneTitle = chooseZoneTitle;
    this.communityList = communityList;
    this.edtZoneName = edtZoneName;
    this.searchCancel = searchCancel;
    this.searchDelete = searchDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToParent is always passed to the inflater as false, attaching is left to the
    // addView below, which throws if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.activity_search_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchZoneBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.area_no_data;
      ImageView areaNoData = (ImageView) rootView.findViewById(id);
      if (areaNoData == null) {
        break missingId;
      }

      id = R.id.area_no_data_text;
      TextView areaNoDataText = (TextView) rootView.findViewById(id);
      if (areaNoDataText == null) {
        break missingId;
      }

      id = R.id.cdsv_data;
      AutoRelativeLayout cdsvData = (AutoRelativeLayout) rootView.findViewById(id);
      if (cdsvData == null) {
        break missingId;
      }

      id = R.id.choose_zone_title;
      LinearLayout chooseZoneTitle = (LinearLayout) rootView.findViewById(id);
      if (chooseZoneTitle == null) {
        break missingId;
      }

      id = R.id.community_list;
      PullToRefreshListView communityList = (PullToRefreshListView) rootView.findViewById(id);
      if (communityList == null) {
        break missingId;
      }

      id = R.id.edt_zone_name;
      EditText edtZoneName = (EditText) rootView.findViewById(id);
      if (edtZoneName == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      TextView searchCancel = (TextView) rootView.findViewById(id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_delete;
      ImageView searchDelete = (ImageView) rootView.findViewById(id);
      if (searchDelete == null) {
        break missingId;
      }

      // Reached once all eight lookups return non-null; casting the root to RelativeLayout
      // requires the layout's outermost element to be that type or a subclass.
      return new ActivitySearchZoneBinding((RelativeLayout) rootView, areaNoData, areaNoDataText,
          cdsvData, chooseZoneTitle, communityList, edtZoneName, searchCancel, searchDelete);
    }
    // The resource name is read from the root's Resources, so the message shows the full
    // package:id/entry form of the failed ID, for example the entry area_no_data when that first
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
