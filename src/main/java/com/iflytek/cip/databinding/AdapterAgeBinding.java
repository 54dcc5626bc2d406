/*
 * Turns the adapter_age layout into a holder of typed references to its root AutoRelativeLayout,
 * its image view and its text view. Both inflate overloads end in bind, which looks up each child
 * by id once and fails at the first missing id. Callers can also pass an already inflated view
 * straight to bind.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.zhy.autolayout.AutoRelativeLayout;

public final class AdapterAgeBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ageIv;

  @NonNull
  public final TextView ageTv;

  private AdapterAgeBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView ageIv,
      @NonNull TextView ageTv) {
    this.rootView = rootView;
    this.ageIv = ageIv;
    this.ageTv = ageTv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAgeBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    // Every failed lookup breaks out of this block, and the success path returns inside it, so the
    // lines after the block run only when a view is missing.
    missingId: {
      id = R.id.age_iv;
      ImageView ageIv = rootView.findViewById(id);
      if (ageIv == null) {
        break missingId;
      }

      id = R.id.age_tv;
      TextView ageTv = rootView.findViewById(id);
      if (ageTv == null) {
        break missingId;
      }

      return new AdapterAgeBinding((AutoRelativeLayout) rootView, ageIv, ageTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
