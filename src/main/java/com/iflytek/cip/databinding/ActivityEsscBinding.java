/*
 * Gives typed access to the ten required child views of the activity_essc layout, whose root is a
 * LinearLayout. A caller either inflates through one of the two inflate overloads or passes an
 * existing tree to bind, and both paths end in bind. bind walks the ids in a fixed order and
 * builds the binding only when every view is present. The fields are final and public, so the
 * binding is a fixed set of references into one view tree.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.iflytek.cip.R;

public final class ActivityEsscBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final CheckBox esscArea;

  @NonNull
  public final LinearLayout esscHome;

  @NonNull
  public final LinearLayout esscQr;

  @NonNull
  public final LinearLayout esscScan;

  @NonNull
  public final RelativeLayout esscTitle;

  @NonNull
  public final LinearLayout normal;

  /**
   * Only the reference is held here; the RecyclerView shows nothing until the caller gives it a
   * layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ImageView statistics03;

  @NonNull
  public final LinearLayout titleBackgroundImg;

  private ActivityEsscBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnBack,
      @NonNull CheckBox esscArea, @NonNull LinearLayout esscHome, @NonNull LinearLayout esscQr,
      @NonNull LinearLayout esscScan, @NonNull RelativeLayout esscTitle,
      @NonNull LinearLayout normal, @NonNull RecyclerView rvList, @NonNull ImageView statistics03,
      @NonNull LinearLayout titleBackgroundImg) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.esscArea = esscArea;
    this.esscHome = esscHome;
    this.esscQr = esscQr;
    this.esscScan = esscScan;
    this.esscTitle = esscTitle;
    this.normal = normal;
    this.rvList = rvList;
    this.statistics03 = statistics03;
    this.titleBackgroundImg = titleBackgroundImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEsscBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attach; the caller is then
    // responsible for placing getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEsscBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching is deferred
    // to addView so that bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_essc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEsscBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the error path below; the
    // block cannot end normally because its last statement returns.
    missingId: {
      id = R.id.btnBack;
      RelativeLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.essc_area;
      // The result is cast to CheckBox on assignment, so a view of another class under essc_area
      // throws ClassCastException here instead of breaking to the error path.
      CheckBox esscArea = rootView.findViewById(id);
      if (esscArea == null) {
        break missingId;
      }

      id = R.id.essc_home;
      LinearLayout esscHome = rootView.findViewById(id);
      if (esscHome == null) {
        break missingId;
      }

      id = R.id.essc_qr;
      LinearLayout esscQr = rootView.findViewById(id);
      if (esscQr == null) {
        break missingId;
      }

      id = R.id.essc_scan;
      LinearLayout esscScan = rootView.findViewById(id);
      if (esscScan == null) {
        break missingId;
      }

      id = R.id.essc_title;
      RelativeLayout esscTitle = rootView.findViewById(id);
      if (esscTitle == null) {
        break missingId;
      }

      id = R.id.normal;
      LinearLayout normal = rootView.findViewById(id);
      if (normal == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.statistics03;
      ImageView statistics03 = rootView.findViewById(id);
      if (statistics03 == null) {
        break missingId;
      }

      id = R.id.title_background_img;
      LinearLayout titleBackgroundImg = rootView.findViewById(id);
      if (titleBackgroundImg == null) {
        break missingId;
      }

      return new ActivityEsscBinding((LinearLayout) rootView, btnBack, esscArea, esscHome, esscQr,
          esscScan, esscTitle, normal, rvList, statistics03, titleBackgroundImg);
    }
    // id still holds the first failed id, and getResourceName turns it into the full resource
    // name, so a layout missing both rv_list and statistics03 reports only rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
