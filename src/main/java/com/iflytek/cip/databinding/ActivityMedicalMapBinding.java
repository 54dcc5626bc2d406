/*
 * Collects the views of the activity_medical_map layout into one object with a typed, final field
 * for each, so callers skip their own lookups. Instances come only from bind, which the two
 * inflate overloads reach after inflating the layout. bind finds each required view by ID under
 * the given root and hands them all to the private constructor. The first ID that cannot be found
 * ends the process with a NullPointerException naming that resource, so a finished binding never
 * holds a null view. Every field is set once, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.iflytek.cip.R;
import com.iflytek.cip.customview.ZoomControlView;

/**
 * 医疗地图
 */
public final class ActivityMedicalMapBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts its incoming root to RelativeLayout, so this is the
   * same object as activityMedicalMap.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by ID: bind uses the root itself for this field, so it and getRoot() return one
   * object.
   */
  @NonNull
  public final RelativeLayout activityMedicalMap;

  @NonNull
  public final ImageView btnLoc;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llLoc;

  @NonNull
  public final ImageView mecdicalGoListImgv;

  @NonNull
  public final LinearLayout medicalAdressLl;

  @NonNull
  public final LinearLayout medicalCallphoneLl;

  @NonNull
  public final LinearLayout medicalCurrentLl;

  @NonNull
  public final TextView medicalCurrentLocation;

  @NonNull
  public final LinearLayout medicalDetailLl;

  @NonNull
  public final TextView medicalDetailName;

  @NonNull
  public final TextView medicalDistance;

  @NonNull
  public final TextView medicalFinishtime;

  @NonNull
  public final LinearLayout medicalGoLl;

  @NonNull
  public final View medicalLine;

  @NonNull
  public final RelativeLayout medicalMapTitle;

  @NonNull
  public final MapView medicalMapview;

  @NonNull
  public final TextView medicalName;

  @NonNull
  public final TextView medicalPhone;

  @NonNull
  public final LinearLayout medicalPhoneLl;

  @NonNull
  public final EditText medicalSearchEdt;

  @NonNull
  public final RelativeLayout medicalSearchRl;

  @NonNull
  public final TextView medicalStarttime;

  @NonNull
  public final LinearLayout medicalTitleLl;

  @NonNull
  public final TextView medicalTitleTv;

  @NonNull
  public final ZoomControlView zoomControlView;

  /**
   * Private, so every instance passes through bind, whose checks ensure none of these arguments is
   * null; the constructor only stores them.
   */
  private ActivityMedicalMapBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMedicalMap, @NonNull ImageView btnLoc,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llLoc,
      @NonNull ImageView mecdicalGoListImgv, @NonNull LinearLayout medicalAdressLl,
      @NonNull LinearLayout medicalCallphoneLl, @NonNull LinearLayout medicalCurrentLl,
      @NonNull TextView medicalCurrentLocation, @NonNull LinearLayout medicalDetailLl,
      @NonNull TextView medicalDetailName, @NonNull TextView medicalDistance,
      @NonNull TextView medicalFinishtime, @NonNull LinearLayout medicalGoLl,
      @NonNull View medicalLine, @NonNull RelativeLayout medicalMapTitle,
      @NonNull MapView medicalMapview, @NonNull TextView medicalName,
      @NonNull TextView medicalPhone, @NonNull LinearLayout medicalPhoneLl,
      @NonNull EditText medicalSearchEdt, @NonNull RelativeLayout medicalSearchRl,
      @NonNull TextView medicalStarttime, @NonNull LinearLayout medicalTitleLl,
      @NonNull TextView medicalTitleTv, @NonNull ZoomControlView zoomControlView) {
    this.rootView = rootView;
    this.activityMedicalMap = activityMedicalMap;
    this.btnLoc = btnLoc;
    this.llBack = llBack;
    this.llLoc = llLoc;
    this.mecdicalGoListImgv = mecdicalGoListImgv;
    this.medicalAdressLl = medicalAdressLl;
    this.medicalCallphoneLl = medicalCallphoneLl;
    this.medicalCurrentLl = medicalCurrentLl;
    this.medicalCurrentLocation = medicalCurrentLocation;
    this.medicalDetailLl = medicalDetailLl;
    this.medicalDetailName = medicalDetailName;
    this.medicalDistance = medicalDistance;
    this.medicalFinishtime = medicalFinishtime;
    this.medicalGoLl = medicalGoLl;
    this.medicalLine = medicalLine;
    this.medicalMapTitle = medicalMapTitle;
    this.medicalMapview = medicalMapview;
    this.medicalName = medicalName;
    this.medicalPhone = medicalPhone;
    this.medicalPhoneLl = medicalPhoneLl;
    this.medicalSearchEdt = medicalSearchEdt;
    this.medicalSearchRl = medicalSearchRl;
    this.medicalStarttime = medicalStarttime;
    this.medicalTitleLl = medicalTitleLl;
    this.medicalTitleTv = medicalTitleTv;
    this.zoomControlView = zoomControlView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root's layout_* attributes have no parent to resolve
   * against and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityMedicalMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicalMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. This way the parent
    // only supplies layout params, and the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_medical_map, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of an activity_medical_map inflation, a RelativeLayout; otherwise
   * the cast below or one of the lookups fails.
   */
  @NonNull
  public static ActivityMedicalMapBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after an early break it still holds the ID that was not
    // found, which the error message relies on.
    int id;
    // Labeled block: any failed lookup breaks out to the throw at the end, so the return inside is
    // reached only when every view was found.
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any ID is checked.
      RelativeLayout activityMedicalMap = (RelativeLayout) rootView;

      // findViewById searches rootView and its descendants. Lookups run in this fixed order and
      // stop at the first null, so only one missing ID is ever reported. For example, if both
      // medical_line and medical_phone are absent, the message names medical_line, since it is
      // checked first.
      id = R.id.btn_loc;
      ImageView btnLoc = rootView.findViewById(id);
      if (btnLoc == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_loc;
      LinearLayout llLoc = rootView.findViewById(id);
      if (llLoc == null) {
        break missingId;
      }

      id = R.id.mecdical_go_list_imgv;
      ImageView mecdicalGoListImgv = rootView.findViewById(id);
      if (mecdicalGoListImgv == null) {
        break missingId;
      }

      id = R.id.medical_adress_ll;
      LinearLayout medicalAdressLl = rootView.findViewById(id);
      if (medicalAdressLl == null) {
        break missingId;
      }

      id = R.id.medical_callphone_ll;
      LinearLayout medicalCallphoneLl = rootView.findViewById(id);
      if (medicalCallphoneLl == null) {
        break missingId;
      }

      id = R.id.medical_current_ll;
      LinearLayout medicalCurrentLl = rootView.findViewById(id);
      if (medicalCurrentLl == null) {
        break missingId;
      }

      id = R.id.medical_current_location;
      TextView medicalCurrentLocation = rootView.findViewById(id);
      if (medicalCurrentLocation == null) {
        break missingId;
      }

      id = R.id.medical_detail_ll;
      LinearLayout medicalDetailLl = rootView.findViewById(id);
      if (medicalDetailLl == null) {
        break missingId;
      }

      id = R.id.medical_detail_name;
      TextView medicalDetailName = rootView.findViewById(id);
      if (medicalDetailName == null) {
        break missingId;
      }

      id = R.id.medical_distance;
      TextView medicalDistance = rootView.findViewById(id);
      if (medicalDistance == null) {
        break missingId;
      }

      id = R.id.medical_finishtime;
      TextView medicalFinishtime = rootView.findViewById(id);
      if (medicalFinishtime == null) {
        break missingId;
      }

      id = R.id.medical_go_ll;
      LinearLayout medicalGoLl = rootView.findViewById(id);
      if (medicalGoLl == null) {
        break missingId;
      }

      id = R.id.medical_line;
      View medicalLine = rootView.findViewById(id);
      if (medicalLine == null) {
        break missingId;
      }

      id = R.id.medical_map_title;
      RelativeLayout medicalMapTitle = rootView.findViewById(id);
      if (medicalMapTitle == null) {
        break missingId;
      }

      id = R.id.medical_mapview;
      MapView medicalMapview = rootView.findViewById(id);
      if (medicalMapview == null) {
        break missingId;
      }

      id = R.id.medical_name;
      TextView medicalName = rootView.findViewById(id);
      if (medicalName == null) {
        break missingId;
      }

      id = R.id.medical_phone;
      TextView medicalPhone = rootView.findViewById(id);
      if (medicalPhone == null) {
        break missingId;
      }

      id = R.id.medical_phone_ll;
      LinearLayout medicalPhoneLl = rootView.findViewById(id);
      if (medicalPhoneLl == null) {
        break missingId;
      }

      id = R.id.medical_search_edt;
      EditText medicalSearchEdt = rootView.findViewById(id);
      if (medicalSearchEdt == null) {
        break missingId;
      }

      id = R.id.medical_search_rl;
      RelativeLayout medicalSearchRl = rootView.findViewById(id);
      if (medicalSearchRl == null) {
        break missingId;
      }

      id = R.id.medical_starttime;
      TextView medicalStarttime = rootView.findViewById(id);
      if (medicalStarttime == null) {
        break missingId;
      }

      id = R.id.medical_title_ll;
      LinearLayout medicalTitleLl = rootView.findViewById(id);
      if (medicalTitleLl == null) {
        break missingId;
      }

      id = R.id.medical_title_tv;
      TextView medicalTitleTv = rootView.findViewById(id);
      if (medicalTitleTv == null) {
        break missingId;
      }

      id = R.id.zoomControlView;
      ZoomControlView zoomControlView = rootView.findViewById(id);
      if (zoomControlView == null) {
        break missingId;
      }

      // Reached only after every lookup passed; rootView is cast again for the root field, so root
      // and activityMedicalMap refer to one object.
      return new ActivityMedicalMapBinding((RelativeLayout) rootView, activityMedicalMap, btnLoc,
          llBack, llLoc, mecdicalGoListImgv, medicalAdressLl, medicalCallphoneLl, medicalCurrentLl,
          medicalCurrentLocation, medicalDetailLl, medicalDetailName, medicalDistance,
          medicalFinishtime, medicalGoLl, medicalLine, medicalMapTitle, medicalMapview, medicalName,
          medicalPhone, medicalPhoneLl, medicalSearchEdt, medicalSearchRl, medicalStarttime,
          medicalTitleLl, medicalTitleTv, zoomControlView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning a partly filled binding, so callers never see a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
