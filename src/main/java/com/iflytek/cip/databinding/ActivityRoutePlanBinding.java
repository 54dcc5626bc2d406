/*
 * Gives typed access to thirty-two views of the activity_route_plan layout, whose root is a
 * LinearLayout, among them a map SDK MapView and the project's ZoomControlView. inflate builds the
 * tree from the layout resource, may add it to a parent, and then hands it to bind; bind can also
 * be called directly on a tree built elsewhere. bind checks the ids one after another in a fixed
 * order and constructs the object only after every lookup succeeded, so each public field is
 * non-null once an instance exists. The first id not found ends the lookups and is reported by
 * resource name in a NullPointerException.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mapapi.map.MapView;
import com.iflytek.cip.R;
import com.iflytek.cip.customview.ZoomControlView;

public final class ActivityRoutePlanBinding implements ViewBinding {
  /**
   * Private root, handed out only by getRoot; typed LinearLayout because bind casts the given view
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite their names, btnBack, btnDetailPhone, btnShopDetail and btnLoc are a LinearLayout, two
   * RelativeLayouts and an ImageView, not Buttons; each field's type matches the local bind
   * assigns it from, so only btnDriving, btnTransit and btnWalking are Buttons.
   */
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final RelativeLayout btnDetailPhone;

  @NonNull
  public final Button btnDriving;

  @NonNull
  public final ImageView btnLoc;

  @NonNull
  public final RelativeLayout btnShopDetail;

  @NonNull
  public final Button btnTransit;

  @NonNull
  public final Button btnWalking;

  @NonNull
  public final ImageView ivDetailAddress;

  @NonNull
  public final ImageView ivDetailMapView;

  @NonNull
  public final ImageView ivDetailPhone;

  @NonNull
  public final ImageView ivDetailWorkTime;

  /**
   * The four line fields are typed as plain View, so callers need a cast for anything beyond View
   * methods.
   */
  @NonNull
  public final View lineFour;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineThree;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llLoc;

  /**
   * Holds the MapView that lives inside the inflated tree; the binding only stores the reference
   * and calls nothing on it.
   */
  @NonNull
  public final MapView mvMap;

  @NonNull
  public final RelativeLayout rlDetailAddress;

  @NonNull
  public final RelativeLayout rlDetailWorkTime;

  @NonNull
  public final RelativeLayout rlNearby;

  @NonNull
  public final RelativeLayout rlRouteTime;

  @NonNull
  public final TextView tvAddressInside;

  @NonNull
  public final TextView tvDetailAddress;

  @NonNull
  public final TextView tvDetailPhone;

  @NonNull
  public final TextView tvDetailWorkTime;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceTitle;

  @NonNull
  public final TextView tvRouteType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final ZoomControlView zoomControlView;

  /**
   * Private so that only bind, after its null checks, creates instances; the thirty-two children
   * arrive in field order and are stored unchanged.
   */
  private ActivityRoutePlanBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnBack,
      @NonNull RelativeLayout btnDetailPhone, @NonNull Button btnDriving, @NonNull ImageView btnLoc,
      @NonNull RelativeLayout btnShopDetail, @NonNull Button btnTransit,
      @NonNull Button btnWalking, @NonNull ImageView ivDetailAddress,
      @NonNull ImageView ivDetailMapView, @NonNull ImageView ivDetailPhone,
      @NonNull ImageView ivDetailWorkTime, @NonNull View lineFour, @NonNull View lineOne,
      @NonNull View lineThree, @NonNull View lineTwo, @NonNull LinearLayout llDetail,
      @NonNull LinearLayout llLoc, @NonNull MapView mvMap, @NonNull RelativeLayout rlDetailAddress,
      @NonNull RelativeLayout rlDetailWorkTime, @NonNull RelativeLayout rlNearby,
      @NonNull RelativeLayout rlRouteTime, @NonNull TextView tvAddressInside,
      @NonNull TextView tvDetailAddress, @NonNull TextView tvDetailPhone,
      @NonNull TextView tvDetailWorkTime, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceTitle, @NonNull TextView tvRouteType, @NonNull TextView tvTime,
      @NonNull TextView tvTimeTitle, @NonNull ZoomControlView zoomControlView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDetailPhone = btnDetailPhone;
    this.btnDriving = btnDriving;
    this.btnLoc = btnLoc;
    this.btnShopDetail = btnShopDetail;
    this.btnTransit = btnTransit;
    this.btnWalking = btnWalking;
    this.ivDetailAddress = ivDetailAddress;
    this.ivDetailMapView = ivDetailMapView;
    this.ivDetailPhone = ivDetailPhone;
    this.ivDetailWorkTime = ivDetailWorkTime;
    this.lineFour = lineFour;
    this.lineOne = lineOne;
    this.lineThree = lineThree;
    this.lineTwo = lineTwo;
    this.llDetail = llDetail;
    this.llLoc = llLoc;
    this.mvMap = mvMap;
    this.rlDetailAddress = rlDetailAddress;
    this.rlDetailWorkTime = rlDetailWorkTime;
    this.rlNearby = rlNearby;
    this.rlRouteTime = rlRouteTime;
    this.tvAddressInside = tvAddressInside;
    this.tvDetailAddress = tvDetailAddress;
    this.tvDetailPhone = tvDetailPhone;
    this.tvDetailWorkTime = tvDetailWorkTime;
    this.tvDistance = tvDistance;
    this.tvDistanceTitle = tvDistanceTitle;
    this.tvRouteType = tvRouteType;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.zoomControlView = zoomControlView;
  }

  /**
   * Returns the object passed to bind, typed as LinearLayout so no cast is needed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing.
   */
  @NonNull
  public static ActivityRoutePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is then called on it; with
   * false, parent may be null and is used only for the root's layout params.
   */
  @NonNull
  public static ActivityRoutePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout root instead of parent, which is what
    // bind casts and searches.
    View root = inflater.inflate(R.layout.activity_route_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view is detected only here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Lookups follow the order of the block below. Example: if only tv_distance is absent, the
   * twenty-six lookups from btn_back through tv_detail_work_time succeed, the next one returns
   * null, the block is left with id equal to R.id.tv_distance, and the exception names that id; no
   * later view is checked.
   */
  @NonNull
  public static ActivityRoutePlanBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Labeled block used as a forward jump: each failed check breaks here with id set, while
    // success returns from inside, so the throw after the block is reached only on a miss.
    missingId: {
      id = R.id.btn_back;
      // The generic findViewById result is cast to the local's type, so a view with this id but
      // another class throws ClassCastException instead of taking the missing-id path.
      LinearLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_detail_phone;
      RelativeLayout btnDetailPhone = rootView.findViewById(id);
      if (btnDetailPhone == null) {
        break missingId;
      }

      id = R.id.btn_driving;
      Button btnDriving = rootView.findViewById(id);
      if (btnDriving == null) {
        break missingId;
      }

      id = R.id.btn_loc;
      ImageView btnLoc = rootView.findViewById(id);
      if (btnLoc == null) {
        break missingId;
      }

      id = R.id.btn_shop_detail;
      RelativeLayout btnShopDetail = rootView.findViewById(id);
      if (btnShopDetail == null) {
        break missingId;
      }

      id = R.id.btn_transit;
      Button btnTransit = rootView.findViewById(id);
      if (btnTransit == null) {
        break missingId;
      }

      id = R.id.btn_walking;
      Button btnWalking = rootView.findViewById(id);
      if (btnWalking == null) {
        break missingId;
      }

      id = R.id.iv_detail_address;
      ImageView ivDetailAddress = rootView.findViewById(id);
      if (ivDetailAddress == null) {
        break missingId;
      }

      id = R.id.iv_detail_mapView;
      ImageView ivDetailMapView = rootView.findViewById(id);
      if (ivDetailMapView == null) {
        break missingId;
      }

      id = R.id.iv_detail_phone;
      ImageView ivDetailPhone = rootView.findViewById(id);
      if (ivDetailPhone == null) {
        break missingId;
      }

      id = R.id.iv_detail_work_time;
      ImageView ivDetailWorkTime = rootView.findViewById(id);
      if (ivDetailWorkTime == null) {
        break missingId;
      }

      id = R.id.line_four;
      // A View local accepts any class found under this id, so here only absence can fail.
      View lineFour = rootView.findViewById(id);
      if (lineFour == null) {
        break missingId;
      }

      id = R.id.line_one;
      View lineOne = rootView.findViewById(id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_three;
      View lineThree = rootView.findViewById(id);
      if (lineThree == null) {
        break missingId;
      }

      id = R.id.line_two;
      View lineTwo = rootView.findViewById(id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = rootView.findViewById(id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_loc;
      LinearLayout llLoc = rootView.findViewById(id);
      if (llLoc == null) {
        break missingId;
      }

      id = R.id.mv_map;
      MapView mvMap = rootView.findViewById(id);
      if (mvMap == null) {
        break missingId;
      }

      id = R.id.rl_detail_address;
      RelativeLayout rlDetailAddress = rootView.findViewById(id);
      if (rlDetailAddress == null) {
        break missingId;
      }

      id = R.id.rl_detail_work_time;
      RelativeLayout rlDetailWorkTime = rootView.findViewById(id);
      if (rlDetailWorkTime == null) {
        break missingId;
      }

      id = R.id.rl_nearby;
      RelativeLayout rlNearby = rootView.findViewById(id);
      if (rlNearby == null) {
        break missingId;
      }

      id = R.id.rl_route_time;
      RelativeLayout rlRouteTime = rootView.findViewById(id);
      if (rlRouteTime == null) {
        break missingId;
      }

      id = R.id.tv_address_inside;
      TextView tvAddressInside = rootView.findViewById(id);
      if (tvAddressInside == null) {
        break missingId;
      }

      id = R.id.tv_detail_address;
      TextView tvDetailAddress = rootView.findViewById(id);
      if (tvDetailAddress == null) {
        break missingId;
      }

      id = R.id.tv_detail_phone;
      TextView tvDetailPhone = rootView.findViewById(id);
      if (tvDetailPhone == null) {
        break missingId;
      }

      id = R.id.tv_detail_work_time;
      TextView tvDetailWorkTime = rootView.findViewById(id);
      if (tvDetailWorkTime == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_title;
      TextView tvDistanceTitle = rootView.findViewById(id);
      if (tvDistanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_route_type;
      TextView tvRouteType = rootView.findViewById(id);
      if (tvRouteType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = rootView.findViewById(id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.zoomControlView;
      // Requires the view under this id to be a ZoomControlView or a subclass of it.
      ZoomControlView zoomControlView = rootView.findViewById(id);
      if (zoomControlView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout, even
      // when all children were found.
      return new ActivityRoutePlanBinding((LinearLayout) rootView, btnBack, btnDetailPhone,
          btnDriving, btnLoc, btnShopDetail, btnTransit, btnWalking, ivDetailAddress,
          ivDetailMapView, ivDetailPhone, ivDetailWorkTime, lineFour, lineOne, lineThree, lineTwo,
          llDetail, llLoc, mvMap, rlDetailAddress, rlDetailWorkTime, rlNearby, rlRouteTime,
          tvAddressInside, tvDetailAddress, tvDetailPhone, tvDetailWorkTime, tvDistance,
          tvDistanceTitle, tvRouteType, tvTime, tvTimeTitle, zoomControlView);
    }
    // Converts the failing numeric id to its full resource name so the message shows a readable
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever gets a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
