/*
 * Binds the activity_capture layout: a LinearLayout root with seven typed children, including a
 * ZXingView from the imported QR code library, a CheckBox and several TextViews. Both inflate
 * overloads go through bind, which resolves each child by id in declaration order and throws on
 * the first absent one. Otherwise it builds the binding through the private constructor. The
 * binding holds references only; it sets no listeners or state on the views.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.iflytek.cip.R;

public final class ActivityCaptureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final RelativeLayout mineTitle;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView title;

  @NonNull
  public final CheckBox zxSwitch;

  @NonNull
  public final ImageView zxingBack;

  /**
   * Typed as the library's ZXingView, so its own methods are reachable without casting.
   */
  @NonNull
  public final ZXingView zxingview;

  private ActivityCaptureBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnBack,
      @NonNull RelativeLayout mineTitle, @NonNull TextView textView2, @NonNull TextView title,
      @NonNull CheckBox zxSwitch, @NonNull ImageView zxingBack, @NonNull ZXingView zxingview) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.mineTitle = mineTitle;
    this.textView2 = textView2;
    this.title = title;
    this.zxSwitch = zxSwitch;
    this.zxingBack = zxingBack;
    this.zxingview = zxingview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it returns the inflated root, not parent; attaching, when
    // requested, is done by addView.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnBack;
      LinearLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.mine_title;
      RelativeLayout mineTitle = rootView.findViewById(id);
      if (mineTitle == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // title uses the generic R.id.title. Like every id here, it is searched only within this
      // root's subtree, so views with the same id outside it are not reached.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.zx_switch;
      CheckBox zxSwitch = rootView.findViewById(id);
      if (zxSwitch == null) {
        break missingId;
      }

      id = R.id.zxing_back;
      ImageView zxingBack = rootView.findViewById(id);
      if (zxingBack == null) {
        break missingId;
      }

      id = R.id.zxingview;
      ZXingView zxingview = rootView.findViewById(id);
      if (zxingview == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ActivityCaptureBinding((LinearLayout) rootView, btnBack, mineTitle, textView2,
          title, zxSwitch, zxingBack, zxingview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
