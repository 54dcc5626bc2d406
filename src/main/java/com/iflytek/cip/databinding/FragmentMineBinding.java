/*
 * Binds the fragment_mine layout, which has a LinearLayout root with a LinearLayout child whose id
 * is mine_web_view. inflate creates the tree and passes it to bind. bind looks up the child once
 * and returns a binding holding it, or throws naming that id if it is absent.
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

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mineWebView;

  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mineWebView) {
    this.rootView = rootView;
    this.mineWebView = mineWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so there are no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view. addView attaches it when asked, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned only on the failure path. This compiles because the block is left without
      // returning only through the break after that assignment.
      LinearLayout mineWebView = (LinearLayout) rootView.findViewById(R.id.mine_web_view);
      if (mineWebView == null) {
        id = R.id.mine_web_view;
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentMineBinding((LinearLayout) rootView, mineWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
