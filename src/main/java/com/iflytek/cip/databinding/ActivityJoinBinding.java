/*
 * Gives typed access to seven views of the activity_join layout and to its LinearLayout root. Both
 * inflate overloads inflate the layout unattached, attach it to the parent if asked, and hand the
 * root to bind. bind looks up each id in a fixed order and either constructs the binding with
 * every reference set or throws a NullPointerException naming the first missing id.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;

public final class ActivityJoinBinding implements ViewBinding {

  /**
   * Exposed only through getRoot, which returns it as a LinearLayout instead of a plain View.
   */
  private final LinearLayout rootView;

  public final LinearLayout aboutBack;

  public final TextView aboutIntroduce;

  public final TextView aboutShare;

  public final RelativeLayout certifyTitle;

  public final TextView joinNum;

  public final RelativeLayout needUpdateLayout;

  public final LinearLayout webViewJoin;

  /**
   * Private, so a binding can come only from bind, after all seven lookups have returned non-null.
   */
  private ActivityJoinBinding(LinearLayout rootView, LinearLayout aboutBack,
      TextView aboutIntroduce, TextView aboutShare,
      RelativeLayout certifyTitle, TextView joinNum,
      RelativeLayout needUpdateLayout, LinearLayout webViewJoin) {
    this.rootView = rootView;
    this.aboutBack = aboutBack;
    this.aboutIntroduce = aboutIntroduce;
    this.aboutShare = aboutShare;
    this.certifyTitle = certifyTitle;
    this.joinNum = joinNum;
    this.needUpdateLayout = needUpdateLayout;
    this.webViewJoin = webViewJoin;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }



  public static ActivityJoinBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityJoinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the inflated root and not the parent;
    // attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_join, parent, false);
    // Requires a non-null parent when attachToParent is true. The view is attached before bind, so
    // it remains attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; the cast at the end throws ClassCastException otherwise,
   * after every lookup has passed.
   */
  public static ActivityJoinBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is written before each lookup, so after a break it holds the first id that was not found.
    // For example, a missing about_share reports about_share even if later views are also missing.
    missingId: {
      id = R.id.about_back;
      LinearLayout aboutBack = rootView.findViewById(id);
      if (aboutBack == null) {
        break missingId;
      }

      id = R.id.about_introduce;
      TextView aboutIntroduce = rootView.findViewById(id);
      if (aboutIntroduce == null) {
        break missingId;
      }

      id = R.id.about_share;
      TextView aboutShare = rootView.findViewById(id);
      if (aboutShare == null) {
        break missingId;
      }

      id = R.id.certify_title;
      RelativeLayout certifyTitle = rootView.findViewById(id);
      if (certifyTitle == null) {
        break missingId;
      }

      id = R.id.join_num;
      TextView joinNum = rootView.findViewById(id);
      if (joinNum == null) {
        break missingId;
      }

      id = R.id.need_update_layout;
      RelativeLayout needUpdateLayout = rootView.findViewById(id);
      if (needUpdateLayout == null) {
        break missingId;
      }

      id = R.id.web_view_join;
      LinearLayout webViewJoin = rootView.findViewById(id);
      if (webViewJoin == null) {
        break missingId;
      }

      return new ActivityJoinBinding((LinearLayout) rootView, aboutBack, aboutIntroduce, aboutShare,
          certifyTitle, joinNum, needUpdateLayout, webViewJoin);
    }
    // Reached only through a break. The message uses the resource name of id rather than its
    // number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
