/*
 * Binds the activity_system_permission layout to typed fields: six child views under a
 * LinearLayout root, among them a support-library RecyclerView and a SmartRefreshLayout. inflate
 * loads the layout and passes its root to bind, and bind can also be called on a tree inflated
 * elsewhere. Every field is final and set once in the private constructor, so a holder either has
 * all six views or is never created.
 */
package com.iflytek.cip.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivitySystemPermissionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout back;

  public final TextView hintTv;

  public final RecyclerView permissionRecycler;

  public final RelativeLayout personInfoTitle;

  public final SmartRefreshLayout refreshLayout;

  public final TextView title;

  private ActivitySystemPermissionBinding(LinearLayout rootView,
      LinearLayout back, TextView hintTv,
      RecyclerView permissionRecycler, RelativeLayout personInfoTitle,
      SmartRefreshLayout refreshLayout, TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.hintTv = hintTv;
    this.permissionRecycler = permissionRecycler;
    this.personInfoTitle = personInfoTitle;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySystemPermissionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySystemPermissionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater only borrows the parent's
    // layout parameters; the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_system_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null rootView fails on the first findViewById call with a NullPointerException, before any
   * ID is checked.
   */
  public static ActivitySystemPermissionBinding bind(View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // Lookups run in the order back, hint_tv, permission_recycler, person_info_title,
    // refreshLayout, title. If two views are absent, only the earlier one is reported; for
    // example, a missing back hides a missing title.
    missingId: {
      id = R.id.back;
      LinearLayout back = (LinearLayout) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = (TextView) rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.permission_recycler;
      RecyclerView permissionRecycler = (RecyclerView) rootView.findViewById(id);
      if (permissionRecycler == null) {
        break missingId;
      }

      id = R.id.person_info_title;
      RelativeLayout personInfoTitle = (RelativeLayout) rootView.findViewById(id);
      if (personInfoTitle == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivitySystemPermissionBinding((LinearLayout) rootView, back, hintTv,
          permissionRecycler, personInfoTitle, refreshLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
