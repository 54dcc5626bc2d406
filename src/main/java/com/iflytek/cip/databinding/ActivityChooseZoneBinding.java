/*
 * Wraps the view tree of R.layout.activity_choose_zone, whose root is a LinearLayout, and exposes
 * fifteen children as typed final fields: two GridViews, several RelativeLayout rows,
 * LinearLayouts and TextViews. An inflate method builds the tree and passes it to bind, or bind is
 * called on a root that already exists. bind looks up each child by id in a fixed order. It
 * returns an instance only when all fifteen are found, and otherwise throws with the resource name
 * of the first one that is absent. After construction the fields never change, so they stay valid
 * for as long as the view tree is used.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class ActivityChooseZoneBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot and typed as the LinearLayout that bind casts it
   * to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout chooseArea;

  /**
   * This field and chooseZoneGridview are two separate GridViews, looked up under different ids,
   * choose_gridview and choose_zone_gridview.
   */
  @NonNull
  public final GridView chooseGridview;

  @NonNull
  public final RelativeLayout chooseStreet;

  @NonNull
  public final RelativeLayout chooseZone;

  @NonNull
  public final LinearLayout chooseZoneBack;

  @NonNull
  public final GridView chooseZoneGridview;

  @NonNull
  public final LinearLayout chooseZoneSearch;

  @NonNull
  public final RelativeLayout chooseZoneTitle;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvChangeArea;

  @NonNull
  public final TextView tvChangeStreet;

  @NonNull
  public final TextView tvChangeZone;

  @NonNull
  public final TextView tvStreet;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZoom;

  /**
   * Private, so the only way to get an instance is through bind, after every argument has passed
   * its null check.
   */
  private ActivityChooseZoneBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout chooseArea, @NonNull GridView chooseGridview,
      @NonNull RelativeLayout chooseStreet, @NonNull RelativeLayout chooseZone,
      @NonNull LinearLayout chooseZoneBack, @NonNull GridView chooseZoneGridview,
      @NonNull LinearLayout chooseZoneSearch, @NonNull RelativeLayout chooseZoneTitle,
      @NonNull TextView tvArea, @NonNull TextView tvChangeArea, @NonNull TextView tvChangeStreet,
      @NonNull TextView tvChangeZone, @NonNull TextView tvStreet, @NonNull TextView tvTitle,
      @NonNull TextView tvZoom) {
    this.rootView = rootView;
    this.chooseArea = chooseArea;
    this.chooseGridview = chooseGridview;
    this.chooseStreet = chooseStreet;
    this.chooseZone = chooseZone;
    this.chooseZoneBack = chooseZoneBack;
    this.chooseZoneGridview = chooseZoneGridview;
    this.chooseZoneSearch = chooseZoneSearch;
    this.chooseZoneTitle = chooseZoneTitle;
    this.tvArea = tvArea;
    this.tvChangeArea = tvChangeArea;
    this.tvChangeStreet = tvChangeStreet;
    this.tvChangeZone = tvChangeZone;
    this.tvStreet = tvStreet;
    this.tvTitle = tvTitle;
    this.tvZoom = tvZoom;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout for the caller.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not parent;
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_choose_zone, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseZoneBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break jumps past the constructor to the throw with id naming the absent view. The order of
    // the checks decides which one is reported: if choose_zone and tv_title were both absent, only
    // choose_zone would be named.
    missingId: {
      id = R.id.choose_area;
      // findViewById searches the root and its descendants and returns the first match, so if an
      // id appears more than once in the tree, only that first view is bound.
      RelativeLayout chooseArea = rootView.findViewById(id);
      if (chooseArea == null) {
        break missingId;
      }

      id = R.id.choose_gridview;
      GridView chooseGridview = rootView.findViewById(id);
      if (chooseGridview == null) {
        break missingId;
      }

      id = R.id.choose_street;
      RelativeLayout chooseStreet = rootView.findViewById(id);
      if (chooseStreet == null) {
        break missingId;
      }

      id = R.id.choose_zone;
      RelativeLayout chooseZone = rootView.findViewById(id);
      if (chooseZone == null) {
        break missingId;
      }

      id = R.id.choose_zone_back;
      LinearLayout chooseZoneBack = rootView.findViewById(id);
      if (chooseZoneBack == null) {
        break missingId;
      }

      id = R.id.choose_zone_gridview;
      GridView chooseZoneGridview = rootView.findViewById(id);
      if (chooseZoneGridview == null) {
        break missingId;
      }

      id = R.id.choose_zone_search;
      LinearLayout chooseZoneSearch = rootView.findViewById(id);
      if (chooseZoneSearch == null) {
        break missingId;
      }

      id = R.id.choose_zone_title;
      RelativeLayout chooseZoneTitle = rootView.findViewById(id);
      if (chooseZoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_change_area;
      TextView tvChangeArea = rootView.findViewById(id);
      if (tvChangeArea == null) {
        break missingId;
      }

      id = R.id.tv_change_street;
      TextView tvChangeStreet = rootView.findViewById(id);
      if (tvChangeStreet == null) {
        break missingId;
      }

      id = R.id.tv_change_zone;
      TextView tvChangeZone = rootView.findViewById(id);
      if (tvChangeZone == null) {
        break missingId;
      }

      id = R.id.tv_street;
      TextView tvStreet = rootView.findViewById(id);
      if (tvStreet == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_zoom;
      TextView tvZoom = rootView.findViewById(id);
      if (tvZoom == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityChooseZoneBinding((LinearLayout) rootView, chooseArea, chooseGridview,
          chooseStreet, chooseZone, chooseZoneBack, chooseZoneGridview, chooseZoneSearch,
          chooseZoneTitle, tvArea, tvChangeArea, tvChangeStreet, tvChangeZone, tvStreet, tvTitle,
          tvZoom);
    }
    // Converts the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
