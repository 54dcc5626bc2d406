/*
 * Binds the notice item layout, a LinearLayout root with a single TextView found by ID. inflate
 * creates and optionally attaches the tree, then calls bind. bind either returns a binding with
 * that TextView set or throws a NullPointerException naming notice_tv1.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

/**
 * Binding class for an element that represents a notice item.
 */
public final class LayoutNoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeTv1;

  private LayoutNoticeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView noticeTv1) {
    this.rootView = rootView;
    this.noticeTv1 = noticeTv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoticeItemBinding bind(@NonNull View rootView) {
    int id;
    // With one child there is one lookup, and breaking out leaves id at notice_tv1, the only name
    // the message can carry.
    missingId: {
      id = R.id.notice_tv1;
      TextView noticeTv1 = (TextView) rootView.findViewById(id);
      if (noticeTv1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the TextView was found.
      return new LayoutNoticeItemBinding((LinearLayout) rootView, noticeTv1);
    }
    // getResourceName gives the full resource name of the ID: package, type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
