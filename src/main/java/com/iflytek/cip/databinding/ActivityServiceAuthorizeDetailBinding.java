/*
 * Binds the service authorization detail layout to fourteen typed view fields plus its
 * LinearLayout root. inflate creates the tree from the layout resource and always finishes through
 * bind. bind looks up each id in turn and builds the binding only when all fourteen are present.
 * Fields are final and public, so callers read views directly and cannot swap them after
 * construction.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;

public final class ActivityServiceAuthorizeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authorizeTime;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final TextView button;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView serviceImg;

  @NonNull
  public final RelativeLayout serviceLayout;

  @NonNull
  public final TextView serviceTitle;

  /**
   * Typed as plain View, so any view class under status_view is accepted without a cast failure.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final TextView time;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  private ActivityServiceAuthorizeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authorizeTime, @NonNull RelativeLayout backLayout,
      @NonNull TextView button, @NonNull RelativeLayout content,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView img,
      @NonNull RecyclerView recycler, @NonNull ImageView serviceImg,
      @NonNull RelativeLayout serviceLayout, @NonNull TextView serviceTitle,
      @NonNull View statusView, @NonNull TextView time, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.authorizeTime = authorizeTime;
    this.backLayout = backLayout;
    this.button = button;
    this.content = content;
    this.contentLayout = contentLayout;
    this.img = img;
    this.recycler = recycler;
    this.serviceImg = serviceImg;
    this.serviceLayout = serviceLayout;
    this.serviceTitle = serviceTitle;
    this.statusView = statusView;
    this.time = time;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceAuthorizeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceAuthorizeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attaching happens only through the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_service_authorize_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceAuthorizeDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup first stores its id in id, so the failure path below knows which view was
    // absent. Order matters only for reporting: with both back_layout and title_tv missing,
    // back_layout is named.
    missingId: {
      id = R.id.authorize_time;
      TextView authorizeTime = rootView.findViewById(id);
      if (authorizeTime == null) {
        break missingId;
      }

      id = R.id.back_layout;
      RelativeLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.service_img;
      ImageView serviceImg = rootView.findViewById(id);
      if (serviceImg == null) {
        break missingId;
      }

      id = R.id.service_layout;
      RelativeLayout serviceLayout = rootView.findViewById(id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.service_title;
      TextView serviceTitle = rootView.findViewById(id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException after every
      // lookup has passed.
      return new ActivityServiceAuthorizeDetailBinding((LinearLayout) rootView, authorizeTime,
          backLayout, button, content, contentLayout, img, recycler, serviceImg, serviceLayout,
          serviceTitle, statusView, time, titleLayout, titleTv);
    }
    // Converts the id of the first missing view into its resource name for a readable
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
