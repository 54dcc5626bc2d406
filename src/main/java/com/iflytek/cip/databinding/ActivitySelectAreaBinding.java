/*
 * Holds typed references to the views of the activity_select_area layout: a back button container,
 * title bar, title text, an image, and custom grid and list views. The inflate overloads inflate
 * the layout and pass its root to bind, which finds the six required children by ID and returns a
 * binding only when all are present. The root is an AutoLinearLayout, so getRoot returns that type
 * for the caller to attach or show.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.MyGridViewForScrollView;
import com.iflytek.cip.customview.MyListViewForScrollView;
import com.zhy.autolayout.AutoLinearLayout;

public final class ActivitySelectAreaBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final LinearLayout loginBtnBack;

  @NonNull
  public final RelativeLayout loginTitle;

  @NonNull
  public final TextView loginTxtRegister;

  @NonNull
  public final ImageView selectAreaEt;

  @NonNull
  public final MyGridViewForScrollView selectAreaGv;

  @NonNull
  public final MyListViewForScrollView selectAreaLv;

  private ActivitySelectAreaBinding(@NonNull AutoLinearLayout rootView,
      @NonNull LinearLayout loginBtnBack, @NonNull RelativeLayout loginTitle,
      @NonNull TextView loginTxtRegister, @NonNull ImageView selectAreaEt,
      @NonNull MyGridViewForScrollView selectAreaGv,
      @NonNull MyListViewForScrollView selectAreaLv) {
    this.rootView = rootView;
    this.loginBtnBack = loginBtnBack;
    this.loginTitle = loginTitle;
    this.loginTxtRegister = loginTxtRegister;
    this.selectAreaEt = selectAreaEt;
    this.selectAreaGv = selectAreaGv;
    this.selectAreaLv = selectAreaLv;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout parameter generation; the separate addView performs
    // the attach, so a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAreaBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.login_btnBack;
      LinearLayout loginBtnBack = (LinearLayout) rootView.findViewById(id);
      if (loginBtnBack == null) {
        break missingId;
      }

      id = R.id.login_title;
      RelativeLayout loginTitle = (RelativeLayout) rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.login_txtRegister;
      TextView loginTxtRegister = (TextView) rootView.findViewById(id);
      if (loginTxtRegister == null) {
        break missingId;
      }

      id = R.id.select_area_et;
      ImageView selectAreaEt = (ImageView) rootView.findViewById(id);
      if (selectAreaEt == null) {
        break missingId;
      }

      // The custom MyGridViewForScrollView and MyListViewForScrollView are found and cast like
      // platform widgets; if the layout uses another class under these IDs, the cast throws
      // ClassCastException rather than taking the missing-view path.
      id = R.id.select_area_gv;
      MyGridViewForScrollView selectAreaGv = (MyGridViewForScrollView) rootView.findViewById(id);
      if (selectAreaGv == null) {
        break missingId;
      }

      id = R.id.select_area_lv;
      MyListViewForScrollView selectAreaLv = (MyListViewForScrollView) rootView.findViewById(id);
      if (selectAreaLv == null) {
        break missingId;
      }

      // All six children are non-null here, and the root cast requires the outermost element of
      // activity_select_area to be an AutoLinearLayout.
      return new ActivitySelectAreaBinding((AutoLinearLayout) rootView, loginBtnBack, loginTitle,
          loginTxtRegister, selectAreaEt, selectAreaGv, selectAreaLv);
    }
    // With login_title and select_area_lv both missing, only login_title is reported, because the
    // block is left at the first null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
