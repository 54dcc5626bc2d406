/*
 * Binds the grid cell layout: an ImageView and a TextView under a RelativeLayout root. The inflate
 * overloads produce the tree and hand it to bind. bind resolves iv_subject and then tv_subject,
 * and builds the binding only when both exist. Otherwise it throws with the resource name of the
 * first missing view, so no field of a built binding is null.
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

public final class ItemGridViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSubject;

  @NonNull
  public final TextView tvSubject;

  private ItemGridViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSubject,
      @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.ivSubject = ivSubject;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not turned into layout parameters until the
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(R.layout.item_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      // If iv_subject and tv_subject are both absent, the iv_subject check breaks first, so the
      // message names iv_subject alone.
      id = R.id.iv_subject;
      ImageView ivSubject = rootView.findViewById(id);
      if (ivSubject == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other class throws
      // ClassCastException here.
      return new ItemGridViewBinding((RelativeLayout) rootView, ivSubject, tvSubject);
    }
    // The numeric ID becomes its package:type/entry resource name so the thrown message identifies
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
