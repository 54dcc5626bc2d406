/*
 * Binds the fragment_home layout, which has a RelativeLayout root with a CustomDataStatusView, a
 * LinearLayout and an ImageView, held in final fields. inflate creates the view tree and delegates
 * to bind. bind finds all three children by id, so a binding is returned only when each is
 * present; otherwise a NullPointerException names the first missing id.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.CustomDataStatusView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomDataStatusView cdsvData;

  @NonNull
  public final LinearLayout homeWebView;

  @NonNull
  public final ImageView ivXiaoDaLing;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomDataStatusView cdsvData, @NonNull LinearLayout homeWebView,
      @NonNull ImageView ivXiaoDaLing) {
    this.rootView = rootView;
    this.cdsvData = cdsvData;
    this.homeWebView = homeWebView;
    this.ivXiaoDaLing = ivXiaoDaLing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and lacks parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the return value is the layout root. Attaching is left to addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The order is cdsv_data, home_web_view, iv_xiao_da_ling. id is written before each lookup so
    // a break leaves it naming the absent view.
    missingId: {
      id = R.id.cdsv_data;
      // The view under cdsv_data must be a CustomDataStatusView, or the cast throws
      // ClassCastException.
      CustomDataStatusView cdsvData = (CustomDataStatusView) rootView.findViewById(id);
      if (cdsvData == null) {
        break missingId;
      }

      id = R.id.home_web_view;
      LinearLayout homeWebView = (LinearLayout) rootView.findViewById(id);
      if (homeWebView == null) {
        break missingId;
      }

      id = R.id.iv_xiao_da_ling;
      ImageView ivXiaoDaLing = (ImageView) rootView.findViewById(id);
      if (ivXiaoDaLing == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails with ClassCastException for any other root type.
      return new FragmentHomeBinding((RelativeLayout) rootView, cdsvData, homeWebView, ivXiaoDaLing);
    }
    // The int id is converted to its qualified resource name so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
