/*
 * Wraps the fragment_system_msg layout, an AutoLinearLayout root holding a CustomDataStatusView, a
 * PullToRefreshListView and an ImageView. Both inflate overloads inflate the layout and pass the
 * root to bind. bind finds the three children by id in a fixed order, then casts the root and
 * builds the object; the first id that matches no view is named in a NullPointerException.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.cip.R;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.zhy.autolayout.AutoLinearLayout;

public final class FragmentSystemMsgBinding implements ViewBinding {
  /**
   * Typed as AutoLinearLayout, so bind's cast fails with ClassCastException for a root of any
   * class that is not an AutoLinearLayout, including a plain LinearLayout.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final CustomDataStatusView cdsvData;

  /**
   * Holds the PullToRefreshListView exactly as found by id; no adapter or listener is set on it
   * here.
   */
  @NonNull
  public final PullToRefreshListView lvSystemMsg;

  @NonNull
  public final ImageView systemMsgIv;

  private FragmentSystemMsgBinding(@NonNull AutoLinearLayout rootView,
      @NonNull CustomDataStatusView cdsvData, @NonNull PullToRefreshListView lvSystemMsg,
      @NonNull ImageView systemMsgIv) {
    this.rootView = rootView;
    this.cdsvData = cdsvData;
    this.lvSystemMsg = lvSystemMsg;
    this.systemMsgIv = systemMsgIv;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; attaching is done next by hand so bind
    // gets the inflated root, not the parent, and a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_system_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemMsgBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.cdsv_data;
      CustomDataStatusView cdsvData = rootView.findViewById(id);
      if (cdsvData == null) {
        break missingId;
      }

      // Reached only when cdsv_data was found; with both of these ids missing, the error names
      // cdsv_data.
      id = R.id.lv_system_msg;
      PullToRefreshListView lvSystemMsg = rootView.findViewById(id);
      if (lvSystemMsg == null) {
        break missingId;
      }

      id = R.id.system_msg_iv;
      ImageView systemMsgIv = rootView.findViewById(id);
      if (systemMsgIv == null) {
        break missingId;
      }

      return new FragmentSystemMsgBinding((AutoLinearLayout) rootView, cdsvData, lvSystemMsg,
          systemMsgIv);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
