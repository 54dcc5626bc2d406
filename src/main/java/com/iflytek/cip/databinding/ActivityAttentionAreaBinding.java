/*
 * Gives typed access to six child views of the activity_attention_area layout. Both inflate
 * overloads inflate the layout and pass its root to bind, which finds each child by id in a fixed
 * order and builds the binding through the private constructor. bind also accepts a root inflated
 * elsewhere. The references are final and set once, at bind time.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.iflytek.cip.R;
import com.zhy.autolayout.AutoRelativeLayout;

public final class ActivityAttentionAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView areaNoData;

  @NonNull
  public final AutoRelativeLayout cdsvData;

  @NonNull
  public final LinearLayout llAddArea;

  @NonNull
  public final LinearLayout loginBtnBack;

  @NonNull
  public final RelativeLayout loginTitle;

  @NonNull
  public final ListView lvAttentionArea;

  private ActivityAttentionAreaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView areaNoData, @NonNull AutoRelativeLayout cdsvData,
      @NonNull LinearLayout llAddArea, @NonNull LinearLayout loginBtnBack,
      @NonNull RelativeLayout loginTitle, @NonNull ListView lvAttentionArea) {
    this.rootView = rootView;
    this.areaNoData = areaNoData;
    this.cdsvData = cdsvData;
    this.llAddArea = llAddArea;
    this.loginBtnBack = loginBtnBack;
    this.loginTitle = loginTitle;
    this.lvAttentionArea = lvAttentionArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttentionAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached, with no layout params from a
    // container, and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttentionAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true, so the inflater returns the new root
    // rather than the parent. The parent only supplies layout params, and attaching happens in
    // addView.
    View root = inflater.inflate(R.layout.activity_attention_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttentionAreaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first absent view. If area_no_data is found but cdsv_data is not, id
    // still holds R.id.cdsv_data at the break, so the error names cdsv_data and the last four ids
    // are never searched.
    missingId: {
      id = R.id.area_no_data;
      ImageView areaNoData = rootView.findViewById(id);
      if (areaNoData == null) {
        break missingId;
      }

      id = R.id.cdsv_data;
      AutoRelativeLayout cdsvData = rootView.findViewById(id);
      if (cdsvData == null) {
        break missingId;
      }

      id = R.id.ll_add_area;
      LinearLayout llAddArea = rootView.findViewById(id);
      if (llAddArea == null) {
        break missingId;
      }

      id = R.id.login_btnBack;
      LinearLayout loginBtnBack = rootView.findViewById(id);
      if (loginBtnBack == null) {
        break missingId;
      }

      id = R.id.login_title;
      RelativeLayout loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.lv_attention_area;
      ListView lvAttentionArea = rootView.findViewById(id);
      if (lvAttentionArea == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root class throws ClassCastException even
      // when all six children exist.
      return new ActivityAttentionAreaBinding((LinearLayout) rootView, areaNoData, cdsvData,
          llAddArea, loginBtnBack, loginTitle, lvAttentionArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
