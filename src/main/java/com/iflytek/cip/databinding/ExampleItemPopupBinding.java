/*
 * Binds the example_item_popup layout, which has a RelativeLayout root with two ImageViews and a
 * TextView held in final fields. inflate creates the tree and passes it to bind. bind finds every
 * child by id and either builds the binding or throws naming the first id that is missing, so
 * callers never see a partly filled binding.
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

public final class ExampleItemPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView knowBtn;

  private ExampleItemPopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull TextView knowBtn) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.knowBtn = knowBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExampleItemPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExampleItemPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so this returns the layout root. addView does any attaching and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.example_item_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExampleItemPopupBinding bind(@NonNull View rootView) {
    int id;
    // Checks go imageOne, imageTwo, knowBtn. id is assigned first each time so a break leaves the
    // failing id in it.
    missingId: {
      id = R.id.imageOne;
      ImageView imageOne = (ImageView) rootView.findViewById(id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      ImageView imageTwo = (ImageView) rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.knowBtn;
      TextView knowBtn = (TextView) rootView.findViewById(id);
      if (knowBtn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ExampleItemPopupBinding((RelativeLayout) rootView, imageOne, imageTwo, knowBtn);
    }
    // The numeric id becomes its resource name so the message identifies which child the layout is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
