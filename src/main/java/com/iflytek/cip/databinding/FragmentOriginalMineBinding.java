/*
 * Wraps the view tree of the fragment_original_mine layout, whose root must be a LinearLayout, and
 * holds a typed, non-null reference to each of its 32 child views found by id. Callers either
 * inflate the layout through one of the inflate overloads, which both end in bind, or hand an
 * existing root straight to bind. bind looks up every child in a fixed order and builds the object
 * only when all of them are found. Otherwise it throws a NullPointerException naming the first id
 * that matched no view. An instance holds nothing but these final references and sets no
 * listeners, adapters or data on any view.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.iflytek.cip.customview.HorizontalListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot.
 */
public final class FragmentOriginalMineBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; bind casts the given root to this type, so a root of
   * another class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once by the private constructor, and bind calls the
   * constructor only after every lookup has succeeded, so none of them is ever null.
   */
  @NonNull
  public final Button btnOld;

  @NonNull
  public final ImageView btnSetting;

  /**
   * cdsvData, the refresh, scroll and list views and the three HorizontalListView fields are held
   * only as references here; each is a separate lookup even where types repeat.
   */
  @NonNull
  public final CustomDataStatusView cdsvData;

  @NonNull
  public final FrameLayout certifyMineFl;

  @NonNull
  public final HorizontalListView horizontalLv;

  @NonNull
  public final HorizontalListView labelHl;

  @NonNull
  public final ImageView login;

  @NonNull
  public final RelativeLayout loginHead;

  @NonNull
  public final LinearLayout loginLin;

  @NonNull
  public final TextView loginName;

  @NonNull
  public final ListView mineListview;

  @NonNull
  public final ScrollView mineScroll;

  @NonNull
  public final LinearLayout myService;

  @NonNull
  public final HorizontalListView myServiceHl;

  @NonNull
  public final TextView myServiceTv;

  @NonNull
  public final TextView noLabelTv;

  @NonNull
  public final RelativeLayout oldCare;

  @NonNull
  public final TextView oldContent;

  @NonNull
  public final TextView qurenzheng;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView renzhengzhong;

  @NonNull
  public final RelativeLayout rightArr;

  @NonNull
  public final LinearLayout secondView;

  @NonNull
  public final TextView servicesName;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView toUse;

  @NonNull
  public final ImageView unLogin;

  @NonNull
  public final RelativeLayout unLoginHead;

  @NonNull
  public final LinearLayout unLoginLin;

  @NonNull
  public final TextView weirenzheng;

  @NonNull
  public final ImageView wordInst;

  @NonNull
  public final TextView yirenzheng;

  /**
   * Private, so bind is the only way to build an instance; the views arrive in the same order bind
   * finds them.
   */
  private FragmentOriginalMineBinding(@NonNull LinearLayout rootView, @NonNull Button btnOld,
      @NonNull ImageView btnSetting, @NonNull CustomDataStatusView cdsvData,
      @NonNull FrameLayout certifyMineFl, @NonNull HorizontalListView horizontalLv,
      @NonNull HorizontalListView labelHl, @NonNull ImageView login,
      @NonNull RelativeLayout loginHead, @NonNull LinearLayout loginLin,
      @NonNull TextView loginName, @NonNull ListView mineListview, @NonNull ScrollView mineScroll,
      @NonNull LinearLayout myService, @NonNull HorizontalListView myServiceHl,
      @NonNull TextView myServiceTv, @NonNull TextView noLabelTv, @NonNull RelativeLayout oldCare,
      @NonNull TextView oldContent, @NonNull TextView qurenzheng,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView renzhengzhong,
      @NonNull RelativeLayout rightArr, @NonNull LinearLayout secondView,
      @NonNull TextView servicesName, @NonNull TextView time, @NonNull TextView toUse,
      @NonNull ImageView unLogin, @NonNull RelativeLayout unLoginHead,
      @NonNull LinearLayout unLoginLin, @NonNull TextView weirenzheng,
      @NonNull ImageView wordInst, @NonNull TextView yirenzheng) {
    this.rootView = rootView;
    this.btnOld = btnOld;
    this.btnSetting = btnSetting;
    this.cdsvData = cdsvData;
    this.certifyMineFl = certifyMineFl;
    this.horizontalLv = horizontalLv;
    this.labelHl = labelHl;
    this.login = login;
    this.loginHead = loginHead;
    this.loginLin = loginLin;
    this.loginName = loginName;
    this.mineListview = mineListview;
    this.mineScroll = mineScroll;
    this.myService = myService;
    this.myServiceHl = myServiceHl;
    this.myServiceTv = myServiceTv;
    this.noLabelTv = noLabelTv;
    this.oldCare = oldCare;
    this.oldContent = oldContent;
    this.qurenzheng = qurenzheng;
    this.refreshLayout = refreshLayout;
    this.renzhengzhong = renzhengzhong;
    this.rightArr = rightArr;
    this.secondView = secondView;
    this.servicesName = servicesName;
    this.time = time;
    this.toUse = toUse;
    this.unLogin = unLogin;
    this.unLoginHead = unLoginHead;
    this.unLoginLin = unLoginLin;
    this.weirenzheng = weirenzheng;
    this.wordInst = wordInst;
    this.yirenzheng = yirenzheng;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, narrowed from the interface's View return type to
    // LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentOriginalMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no LayoutParams for the root and the view comes back
    // unattached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOriginalMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build LayoutParams of its type from the
    // root's layout attributes; attachToRoot is false so attaching is left to the next step.
    View root = inflater.inflate(R.layout.fragment_original_mine, parent, false);
    // Attaching by hand keeps bind working on the inflated root itself, because asking inflate to
    // attach would make it return the parent instead. A null parent with attachToParent true
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentOriginalMineBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call to the shared
    // error code below, with id still holding the id that failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; if both btn_old and login were
      // absent, only btn_old would be named in the error.
      id = R.id.btn_old;
      // findViewById searches rootView and its descendants, and its result is cast to the declared
      // type, so a view with this id but another class throws ClassCastException instead of
      // reaching the null check.
      Button btnOld = rootView.findViewById(id);
      if (btnOld == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.cdsv_data;
      CustomDataStatusView cdsvData = rootView.findViewById(id);
      if (cdsvData == null) {
        break missingId;
      }

      id = R.id.certify_mine_fl;
      FrameLayout certifyMineFl = rootView.findViewById(id);
      if (certifyMineFl == null) {
        break missingId;
      }

      id = R.id.horizontal_lv;
      HorizontalListView horizontalLv = rootView.findViewById(id);
      if (horizontalLv == null) {
        break missingId;
      }

      id = R.id.label_hl;
      HorizontalListView labelHl = rootView.findViewById(id);
      if (labelHl == null) {
        break missingId;
      }

      id = R.id.login;
      ImageView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginHead;
      RelativeLayout loginHead = rootView.findViewById(id);
      if (loginHead == null) {
        break missingId;
      }

      id = R.id.loginLin;
      LinearLayout loginLin = rootView.findViewById(id);
      if (loginLin == null) {
        break missingId;
      }

      id = R.id.loginName;
      TextView loginName = rootView.findViewById(id);
      if (loginName == null) {
        break missingId;
      }

      id = R.id.mine_listview;
      ListView mineListview = rootView.findViewById(id);
      if (mineListview == null) {
        break missingId;
      }

      id = R.id.mineScroll;
      ScrollView mineScroll = rootView.findViewById(id);
      if (mineScroll == null) {
        break missingId;
      }

      id = R.id.my_service;
      LinearLayout myService = rootView.findViewById(id);
      if (myService == null) {
        break missingId;
      }

      id = R.id.my_service_hl;
      HorizontalListView myServiceHl = rootView.findViewById(id);
      if (myServiceHl == null) {
        break missingId;
      }

      id = R.id.my_service_tv;
      TextView myServiceTv = rootView.findViewById(id);
      if (myServiceTv == null) {
        break missingId;
      }

      id = R.id.no_label_tv;
      TextView noLabelTv = rootView.findViewById(id);
      if (noLabelTv == null) {
        break missingId;
      }

      id = R.id.old_care;
      RelativeLayout oldCare = rootView.findViewById(id);
      if (oldCare == null) {
        break missingId;
      }

      id = R.id.old_content;
      TextView oldContent = rootView.findViewById(id);
      if (oldContent == null) {
        break missingId;
      }

      id = R.id.qurenzheng;
      TextView qurenzheng = rootView.findViewById(id);
      if (qurenzheng == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.renzhengzhong;
      ImageView renzhengzhong = rootView.findViewById(id);
      if (renzhengzhong == null) {
        break missingId;
      }

      id = R.id.rightArr;
      RelativeLayout rightArr = rootView.findViewById(id);
      if (rightArr == null) {
        break missingId;
      }

      id = R.id.secondView;
      LinearLayout secondView = rootView.findViewById(id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.servicesName;
      TextView servicesName = rootView.findViewById(id);
      if (servicesName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.toUse;
      TextView toUse = rootView.findViewById(id);
      if (toUse == null) {
        break missingId;
      }

      id = R.id.unLogin;
      ImageView unLogin = rootView.findViewById(id);
      if (unLogin == null) {
        break missingId;
      }

      id = R.id.unLoginHead;
      RelativeLayout unLoginHead = rootView.findViewById(id);
      if (unLoginHead == null) {
        break missingId;
      }

      id = R.id.unLoginLin;
      LinearLayout unLoginLin = rootView.findViewById(id);
      if (unLoginLin == null) {
        break missingId;
      }

      id = R.id.weirenzheng;
      TextView weirenzheng = rootView.findViewById(id);
      if (weirenzheng == null) {
        break missingId;
      }

      id = R.id.word_inst;
      ImageView wordInst = rootView.findViewById(id);
      if (wordInst == null) {
        break missingId;
      }

      id = R.id.yirenzheng;
      TextView yirenzheng = rootView.findViewById(id);
      if (yirenzheng == null) {
        break missingId;
      }

      // The root is checked only by this cast; all 32 child references are passed in their
      // declaration order.
      return new FragmentOriginalMineBinding((LinearLayout) rootView, btnOld, btnSetting,
          cdsvData, certifyMineFl, horizontalLv, labelHl, login, loginHead, loginLin, loginName,
          mineListview, mineScroll, myService, myServiceHl, myServiceTv, noLabelTv, oldCare,
          oldContent, qurenzheng, refreshLayout, renzhengzhong, rightArr, secondView, servicesName,
          time, toUse, unLogin, unLoginHead, unLoginLin, weirenzheng, wordInst, yirenzheng);
    }
    // getResourceName turns the numeric id into its full name of the form package:type/entry, so
    // the message names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return contract; a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
