/*
 * Gives typed access to five views of the activity_label_select layout, including a GridView and a
 * Button, and to its LinearLayout root. Both inflate overloads inflate the layout unattached,
 * attach it if asked, and pass the root to bind. bind checks each id in order and either builds
 * the binding or throws a NullPointerException naming the first id it could not find.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;

public final class ActivityLabelSelectBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final LinearLayout chooseLabelBack;

  public final GridView chooseLabelGv;

  public final RelativeLayout chooseLabelTitle;

  public final Button saveBtn;

  public final TextView tvTitle;

  /**
   * Private, so an instance only comes from bind with all five views found.
   */
  private ActivityLabelSelectBinding(LinearLayout rootView,
      LinearLayout chooseLabelBack, GridView chooseLabelGv,
      RelativeLayout chooseLabelTitle, Button saveBtn, TextView tvTitle) {
    this.rootView = rootView;
    this.chooseLabelBack = chooseLabelBack;
    this.chooseLabelGv = chooseLabelGv;
    this.chooseLabelTitle = chooseLabelTitle;
    this.saveBtn = saveBtn;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root as a LinearLayout, narrowing the View type that ViewBinding declares.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }



  public static ActivityLabelSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLabelSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root, which bind needs. The parent, if
    // given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_label_select, parent, false);
    // A null parent with attachToParent true fails at addView. Attaching happens before bind, so
    // the view stays attached even when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the return's cast throws ClassCastException once all
   * lookups pass.
   */
  public static ActivityLabelSelectBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.choose_label_back;
      LinearLayout chooseLabelBack = rootView.findViewById(id);
      if (chooseLabelBack == null) {
        break missingId;
      }

      id = R.id.choose_label_gv;
      // The generic lookup casts to GridView, so a view with this id but another class throws
      // ClassCastException rather than being reported as missing.
      GridView chooseLabelGv = rootView.findViewById(id);
      if (chooseLabelGv == null) {
        break missingId;
      }

      id = R.id.choose_label_title;
      RelativeLayout chooseLabelTitle = rootView.findViewById(id);
      if (chooseLabelTitle == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityLabelSelectBinding((LinearLayout) rootView, chooseLabelBack, chooseLabelGv,
          chooseLabelTitle, saveBtn, tvTitle);
    }
    // Only reachable by break, with id holding the first id that was not found. For example, a
    // missing save_btn is reported even if tv_title is missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
