/*
 * Wraps the contact_detail_item layout, whose root is a single TextView, and exposes it only
 * through getRoot. Both inflate overloads reach bind, which checks the view for null and casts it.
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

import java.util.Objects;

public final class ContactDetailItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ContactDetailItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout params. Attaching happens only through the
    // branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDetailItemBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // A view that is not a TextView makes this cast throw ClassCastException.
    TextView root = (TextView) rootView;
    return new ContactDetailItemBinding(root);
  }
}
