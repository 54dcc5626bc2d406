/*
 * Binds the fragment_bsdt layout, which has a LinearLayout root containing a LinearLayout with id
 * mine_web_view. inflate builds the tree and delegates to bind. bind fetches that one child and
 * either returns the binding or throws with the missing id's name.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class FragmentBsdtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mineWebView;

  private FragmentBsdtBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mineWebView) {
    this.rootView = rootView;
    this.mineWebView = mineWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBsdtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so there are no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBsdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout root is returned. Any attaching happens through addView, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_bsdt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBsdtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set only when the lookup fails. That satisfies definite assignment because the block
      // can exit without returning only through that break.
      LinearLayout mineWebView = (LinearLayout) rootView.findViewById(R.id.mine_web_view);
      if (mineWebView == null) {
        id = R.id.mine_web_view;
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentBsdtBinding((LinearLayout) rootView, mineWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
