/*
 * Binds the activity_pick_point2 layout, whose RelativeLayout root contains a Baidu MapView, a
 * ZoomControlView, and the address, button and image views around them. inflate creates the tree
 * and calls bind. bind checks eleven ids in sequence and throws, naming the first one that is
 * absent. When all are present, it builds the binding through the private constructor, and getRoot
 * gives back the root as a RelativeLayout.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mapapi.map.MapView;
import com.iflytek.cip.R;
import com.iflytek.cip.customview.ZoomControlView;

public final class ActivityPickPoint2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnLoc;

  @NonNull
  public final ImageButton deleteBtn;

  @NonNull
  public final Button feedbackSubmit;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llLoc;

  @NonNull
  public final ImageView mCenterIv;

  @NonNull
  public final MapView mvMap;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final LinearLayout topbarBackButton;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final ZoomControlView zoomControlView;

  /**
   * Reached only through bind after all eleven lookups succeed, so every field ends up non-null.
   */
  private ActivityPickPoint2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView btnLoc,
      @NonNull ImageButton deleteBtn, @NonNull Button feedbackSubmit, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llLoc, @NonNull ImageView mCenterIv, @NonNull MapView mvMap,
      @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout topbarBackButton,
      @NonNull TextView tvAddress, @NonNull ZoomControlView zoomControlView) {
    this.rootView = rootView;
    this.btnLoc = btnLoc;
    this.deleteBtn = deleteBtn;
    this.feedbackSubmit = feedbackSubmit;
    this.llInfo = llInfo;
    this.llLoc = llLoc;
    this.mCenterIv = mCenterIv;
    this.mvMap = mvMap;
    this.relativeLayout2 = relativeLayout2;
    this.topbarBackButton = topbarBackButton;
    this.tvAddress = tvAddress;
    this.zoomControlView = zoomControlView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickPoint2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickPoint2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching is done separately below
    // and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pick_point2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickPoint2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // break exits to the throw after this block; only a run in which every lookup succeeds reaches
    // the return.
    missingId: {
      id = R.id.btn_loc;
      ImageView btnLoc = rootView.findViewById(R.id.btn_loc);
      if (btnLoc == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageButton deleteBtn = rootView.findViewById(R.id.delete_btn);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.feedback_submit;
      Button feedbackSubmit = rootView.findViewById(R.id.feedback_submit);
      if (feedbackSubmit == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(R.id.ll_info);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_loc;
      LinearLayout llLoc = rootView.findViewById(R.id.ll_loc);
      if (llLoc == null) {
        break missingId;
      }

      id = R.id.mCenterIv;
      ImageView mCenterIv = rootView.findViewById(R.id.mCenterIv);
      if (mCenterIv == null) {
        break missingId;
      }

      id = R.id.mv_map;
      // Lookups run in source order, so a missing map view is reported only if every view checked
      // before it was found. For example, with both mv_map and tv_address absent, the message
      // names mv_map.
      MapView mvMap = rootView.findViewById(R.id.mv_map);
      if (mvMap == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = rootView.findViewById(R.id.relativeLayout2);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.topbar_back_button;
      LinearLayout topbarBackButton = rootView.findViewById(R.id.topbar_back_button);
      if (topbarBackButton == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(R.id.tv_address);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.zoomControlView;
      // findViewById is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment instead of at the null check.
      ZoomControlView zoomControlView = rootView.findViewById(R.id.zoomControlView);
      if (zoomControlView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityPickPoint2Binding((RelativeLayout) rootView, btnLoc, deleteBtn,
          feedbackSubmit, llInfo, llLoc, mCenterIv, mvMap, relativeLayout2, topbarBackButton,
          tvAddress, zoomControlView);
    }
    // id was set just before the failing lookup, so the message carries that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
