/*
 * Holds typed references to the views of activity_account_authorization: a RecyclerView, a back
 * layout, a hint text, a title layout and the included empty-state layout, which is wrapped in its
 * own LayoutEmptyViewBinding. The inflate overloads funnel into bind. bind checks the ids in a
 * fixed order and either returns a complete binding or throws, naming the first absent view.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;

public final class ActivityAccountAuthorizationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView authorizeRecycler;

  @NonNull
  public final RelativeLayout backLayout;

  /**
   * Nested binding for the included empty_view layout rather than a raw View, so that layout's
   * child views are reached through this field.
   */
  @NonNull
  public final LayoutEmptyViewBinding emptyView;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final RelativeLayout titleLayout;

  private ActivityAccountAuthorizationBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView authorizeRecycler, @NonNull RelativeLayout backLayout,
      @NonNull LayoutEmptyViewBinding emptyView, @NonNull TextView hintTv,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.authorizeRecycler = authorizeRecycler;
    this.backLayout = backLayout;
    this.emptyView = emptyView;
    this.hintTv = hintTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the view is added by hand, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_account_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountAuthorizationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RecyclerView authorizeRecycler = rootView.findViewById(R.id.authorize_recycler);
      if (authorizeRecycler == null) {
        id = R.id.authorize_recycler;
        break missingId;
      }
      RelativeLayout backLayout = rootView.findViewById(R.id.back_layout);
      if (backLayout == null) {
        id = R.id.back_layout;
        break missingId;
      }
      // The include is first found as a plain View, and only after this null check is it handed to
      // LayoutEmptyViewBinding.bind, whose own lookups run before hint_tv is checked.
      View emptyView = rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        id = R.id.empty_view;
        break missingId;
      }
      LayoutEmptyViewBinding binding_emptyView = LayoutEmptyViewBinding.bind(emptyView);
      TextView hintTv = rootView.findViewById(R.id.hint_tv);
      if (hintTv == null) {
        id = R.id.hint_tv;
        break missingId;
      }
      RelativeLayout titleLayout = rootView.findViewById(R.id.title_layout);
      if (titleLayout == null) {
        id = R.id.title_layout;
        break missingId;
      }
      return new ActivityAccountAuthorizationBinding((RelativeLayout) rootView, authorizeRecycler,
          backLayout, binding_emptyView, hintTv, titleLayout);
    }
    // Reached only through a break, when id holds the first missing view's id; that id is
    // converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
