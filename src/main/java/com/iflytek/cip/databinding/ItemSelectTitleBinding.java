/*
 * Binds R.layout.item_select_title: a LinearLayout root with an iv_select_title image and a
 * tv_select_title text view. The root is also exposed as itemSelectClick. inflate creates the tree
 * and delegates to bind. bind resolves the image and the label in order, and throws a
 * NullPointerException naming the first one missing.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class ItemSelectTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the root, not to a separate child, so changes made through either
   * field affect one view.
   */
  @NonNull
  public final LinearLayout itemSelectClick;

  @NonNull
  public final ImageView ivSelectTitle;

  @NonNull
  public final TextView tvSelectTitle;

  private ItemSelectTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemSelectClick, @NonNull ImageView ivSelectTitle,
      @NonNull TextView tvSelectTitle) {
    this.rootView = rootView;
    this.itemSelectClick = itemSelectClick;
    this.ivSelectTitle = ivSelectTitle;
    this.tvSelectTitle = tvSelectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and any attaching is done separately. bind
    // therefore receives the item root, which it needs for itemSelectClick.
    View root = inflater.inflate(R.layout.item_select_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root itself rather than by ID, so this field can never cause the
      // missing-view error. A non-LinearLayout root throws ClassCastException here, before any
      // lookup.
      LinearLayout itemSelectClick = (LinearLayout) rootView;

      // If iv_select_title is missing, tv_select_title is never checked, and the error names
      // iv_select_title.
      id = R.id.iv_select_title;
      ImageView ivSelectTitle = rootView.findViewById(id);
      if (ivSelectTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      TextView tvSelectTitle = rootView.findViewById(id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as itemSelectClick, so the two fields point to
      // the same LinearLayout.
      return new ItemSelectTitleBinding((LinearLayout) rootView, itemSelectClick, ivSelectTitle,
          tvSelectTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
