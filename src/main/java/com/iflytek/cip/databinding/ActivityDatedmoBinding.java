/*
 * Binds the activity_datedmo layout to typed views. inflate builds the tree and passes its root to
 * bind. bind requires a LinearLayout root, looks up four children in order, and returns an
 * instance only if all are found; otherwise it throws naming the first missing ID.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;

/**
 * activity_datedmo.xml 布局的视图绑定类。
 */
public final class ActivityDatedmoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llBack;

  public final RelativeLayout loginTitle;

  public final TextView text;

  /**
   * A Button, not an ImageView, so the view with ID timeImg must be a Button or the cast in bind
   * fails.
   */
  public final Button timeImg;

  /**
   * Private, so instances come only from bind with all four views present.
   */
  private ActivityDatedmoBinding(LinearLayout rootView, LinearLayout llBack,
      RelativeLayout loginTitle, TextView text, Button timeImg) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.loginTitle = loginTitle;
    this.text = text;
    this.timeImg = timeImg;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDatedmoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach; parent only shapes LayoutParams, and the explicit addView
   * attaches when asked. A null parent with attachToParent true throws NullPointerException.
   */
  public static ActivityDatedmoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_datedmo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDatedmoBinding bind(View rootView) {
    // Holds the ID being looked up, so after a break it still names the missing view.
    int id;
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = (LinearLayout) rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.login_title;
      RelativeLayout loginTitle = (RelativeLayout) rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.timeImg;
      Button timeImg = (Button) rootView.findViewById(id);
      if (timeImg == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed, so a wrong root type surfaces
      // as ClassCastException here.
      return new ActivityDatedmoBinding((LinearLayout) rootView, llBack, loginTitle, text, timeImg);
    }
    // With ll_back and text both absent, only ll_back is reported, since lookups stop at the first
    // miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
