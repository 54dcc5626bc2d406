/*
 * Binds the activity_home_capture layout, which holds a ZXingView alongside a CheckBox, an
 * ImageView, two TextViews and two nested layouts under a LinearLayout root. Callers either
 * inflate through one of the overloads or pass an existing tree to bind; both paths yield the same
 * fully checked binding. The seven public fields are final, so the binding stays fixed to one
 * inflated tree.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.iflytek.cip.R;

public final class ActivityHomeCaptureBinding implements ViewBinding {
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

  @NonNull
  public final ZXingView zxingview;

  private ActivityHomeCaptureBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnBack,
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
  public static ActivityHomeCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached, and its root carries
    // no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout's own root, which bind
    // must receive; attachment, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.activity_home_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeCaptureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      // The assignment casts the found view to LinearLayout, so a view with this id but another
      // class throws ClassCastException rather than breaking out.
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

      // This is the last check. Order matters only for which id is reported when more than one
      // view is absent, since the first null wins.
      id = R.id.zxingview;
      ZXingView zxingview = rootView.findViewById(id);
      if (zxingview == null) {
        break missingId;
      }

      return new ActivityHomeCaptureBinding((LinearLayout) rootView, btnBack, mineTitle, textView2,
          title, zxSwitch, zxingBack, zxingview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
