/*
 * Binds the views of the nearby fast-choose layout to typed fields, so callers reach a pager, two
 * lists and a dot row without repeated lookups. Either inflate overload loads the layout and hands
 * its root to bind. bind resolves each child by ID in a fixed order and builds the object only
 * when every child is found. Otherwise it fails fast, naming the first child it could not find.
 */
package com.iflytek.cip.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.MyListViewForScrollView;

public final class ActivityNearbyFastChooseBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ViewPager gvFastChoose;

  public final MyListViewForScrollView listBenefit;

  public final MyListViewForScrollView listSug;

  public final LinearLayout llDot;

  private ActivityNearbyFastChooseBinding(LinearLayout rootView,
      ViewPager gvFastChoose, MyListViewForScrollView listBenefit,
      MyListViewForScrollView listSug, LinearLayout llDot) {
    this.rootView = rootView;
    this.gvFastChoose = gvFastChoose;
    this.listBenefit = listBenefit;
    this.listSug = listSug;
    this.llDot = llDot;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityNearbyFastChooseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNearbyFastChooseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params; attaching is done by addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_nearby_fast_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNearbyFastChooseBinding bind(View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view in lookup order.
    missingId: {
      id = R.id.gv_fast_choose;
      ViewPager gvFastChoose = rootView.findViewById(id);
      if (gvFastChoose == null) {
        break missingId;
      }

      id = R.id.list_benefit;
      MyListViewForScrollView listBenefit = rootView.findViewById(id);
      if (listBenefit == null) {
        break missingId;
      }

      id = R.id.list_sug;
      MyListViewForScrollView listSug = rootView.findViewById(id);
      if (listSug == null) {
        break missingId;
      }

      id = R.id.ll_dot;
      LinearLayout llDot = rootView.findViewById(id);
      if (llDot == null) {
        break missingId;
      }

      return new ActivityNearbyFastChooseBinding((LinearLayout) rootView, gvFastChoose,
          listBenefit, listSug, llDot);
    }
    // For example, if only ll_dot is absent, the first three lookups succeed and the message ends
    // with a resource name of the form package:id/ll_dot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
