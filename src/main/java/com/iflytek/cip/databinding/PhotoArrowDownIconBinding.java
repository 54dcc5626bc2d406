/*
 * Binds the photo_arrow_down_icon layout, whose root is a PercentLinearLayout, and exposes that
 * root and one text child as typed fields. inflate builds the layout and passes its root to bind.
 * bind uses the root directly as centerDownLayout and looks up only center_down_tv, so getRoot and
 * centerDownLayout refer to the same object.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.PercentLinearLayout;

public final class PhotoArrowDownIconBinding implements ViewBinding {
  @NonNull
  private final PercentLinearLayout rootView;

  @NonNull
  public final PercentLinearLayout centerDownLayout;

  @NonNull
  public final TextView centerDownTv;

  private PhotoArrowDownIconBinding(@NonNull PercentLinearLayout rootView,
      @NonNull PercentLinearLayout centerDownLayout, @NonNull TextView centerDownTv) {
    this.rootView = rootView;
    this.centerDownLayout = centerDownLayout;
    this.centerDownTv = centerDownTv;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoArrowDownIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoArrowDownIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that bind gets the PercentLinearLayout root to cast and search.
    View root = inflater.inflate(R.layout.photo_arrow_down_icon, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoArrowDownIconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Needs no lookup because the root is this layout; if the root is not a PercentLinearLayout,
      // a ClassCastException is thrown before the text view is checked.
      PercentLinearLayout centerDownLayout = (PercentLinearLayout) rootView;

      // The only lookup that can fail, so id is assigned only inside its failure branch.
      TextView centerDownTv = rootView.findViewById(R.id.center_down_tv);
      if (centerDownTv == null) {
        id = R.id.center_down_tv;
        break missingId;
      }
      // The root is cast again for the rootView field; it is the same object as centerDownLayout.
      return new PhotoArrowDownIconBinding((PercentLinearLayout) rootView, centerDownLayout,
          centerDownTv);
    }
    // Gives the resource name of center_down_tv for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
