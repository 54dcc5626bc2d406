/*
 * Exposes the views of the network hall layout as typed fields: a data-status view, a linear
 * container, a movable view, and the root layout under two names. inflate loads the layout and
 * delegates to bind. bind resolves the three children by ID and throws, naming the first one it
 * cannot find.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.iflytek.cip.customview.slideScroll.XCMoveView;

public final class ActivityNetWorkHallBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout activityNetWorkHall;

  public final CustomDataStatusView cdsvData;

  public final LinearLayout hallWebView;

  public final XCMoveView movebackIv;

  private ActivityNetWorkHallBinding(RelativeLayout rootView,
      RelativeLayout activityNetWorkHall, CustomDataStatusView cdsvData,
      LinearLayout hallWebView, XCMoveView movebackIv) {
    this.rootView = rootView;
    this.activityNetWorkHall = activityNetWorkHall;
    this.cdsvData = cdsvData;
    this.hallWebView = hallWebView;
    this.movebackIv = movebackIv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityNetWorkHallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNetWorkHallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_net_work_hall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNetWorkHallBinding bind(View rootView) {
    int id;
    // No break happens before id is first assigned, which keeps id definitely assigned for the
    // error path after the block.
    missingId: {
      // The root is cast rather than looked up, so activityNetWorkHall and rootView are the same
      // object and have no missing-ID case.
      RelativeLayout activityNetWorkHall = (RelativeLayout) rootView;

      id = R.id.cdsv_data;
      CustomDataStatusView cdsvData = rootView.findViewById(id);
      if (cdsvData == null) {
        break missingId;
      }

      id = R.id.hall_web_view;
      LinearLayout hallWebView = rootView.findViewById(id);
      if (hallWebView == null) {
        break missingId;
      }

      id = R.id.moveback_iv;
      XCMoveView movebackIv = rootView.findViewById(id);
      if (movebackIv == null) {
        break missingId;
      }

      return new ActivityNetWorkHallBinding((RelativeLayout) rootView, activityNetWorkHall,
          cdsvData, hallWebView, movebackIv);
    }
    // With cdsv_data present but hall_web_view absent, the break occurs at the second lookup and
    // the message names hall_web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
