/*
 * Collects the views of the activity_message layout into one typed object: its title and back
 * controls, three TextViews, three ImageViews, three RelativeLayout rows, three plain Views and a
 * ViewPager. inflate inflates the layout and hands the root to bind. bind can also be called on
 * its own with a tree inflated elsewhere. It looks up each required view by ID and builds the
 * binding through the private constructor. The first missing ID ends in a NullPointerException
 * that names it, so a binding never holds a null view.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;

/**
 * 消息页面
 */
public final class ActivityMessageBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the incoming view to LinearLayout only when building the
   * result, so a root of another type fails only after all lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAboutMe;

  @NonNull
  public final TextView btnPersonalMsg;

  @NonNull
  public final TextView btnSystemMsg;

  @NonNull
  public final ImageView ivNewStatus01;

  @NonNull
  public final ImageView ivNewStatus02;

  @NonNull
  public final ImageView ivNewStatus03;

  @NonNull
  public final LinearLayout llMsgBack;

  @NonNull
  public final RelativeLayout rlAboutMe;

  @NonNull
  public final RelativeLayout rlMsgTitle;

  @NonNull
  public final RelativeLayout rlPersonalMsg;

  @NonNull
  public final RelativeLayout rlSystemMsg;

  @NonNull
  public final View viewAboutMe;

  @NonNull
  public final View viewPersonalMsg;

  @NonNull
  public final View viewSystemMsg;

  /**
   * The layout must use the support-library ViewPager class at vp_msg, or the typed lookup in bind
   * fails on the cast.
   */
  @NonNull
  public final ViewPager vpMsg;

  /**
   * Only bind calls this, after checking each view, so the non-null annotations hold for every
   * instance.
   */
  private ActivityMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAboutMe,
      @NonNull TextView btnPersonalMsg, @NonNull TextView btnSystemMsg,
      @NonNull ImageView ivNewStatus01, @NonNull ImageView ivNewStatus02,
      @NonNull ImageView ivNewStatus03, @NonNull LinearLayout llMsgBack,
      @NonNull RelativeLayout rlAboutMe, @NonNull RelativeLayout rlMsgTitle,
      @NonNull RelativeLayout rlPersonalMsg, @NonNull RelativeLayout rlSystemMsg,
      @NonNull View viewAboutMe, @NonNull View viewPersonalMsg, @NonNull View viewSystemMsg,
      @NonNull ViewPager vpMsg) {
    this.rootView = rootView;
    this.btnAboutMe = btnAboutMe;
    this.btnPersonalMsg = btnPersonalMsg;
    this.btnSystemMsg = btnSystemMsg;
    this.ivNewStatus01 = ivNewStatus01;
    this.ivNewStatus02 = ivNewStatus02;
    this.ivNewStatus03 = ivNewStatus03;
    this.llMsgBack = llMsgBack;
    this.rlAboutMe = rlAboutMe;
    this.rlMsgTitle = rlMsgTitle;
    this.rlPersonalMsg = rlPersonalMsg;
    this.rlSystemMsg = rlSystemMsg;
    this.viewAboutMe = viewAboutMe;
    this.viewPersonalMsg = viewPersonalMsg;
    this.viewSystemMsg = viewSystemMsg;
    this.vpMsg = vpMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root's layout_* attributes have nothing to resolve against and
    // the caller attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of attachToParent, so the inflated root, not the parent, is
    // what bind receives; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it still holds the ID that was not
    // found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null; if both vp_msg and rl_about_me are
      // absent, only rl_about_me is reported.
      id = R.id.btn_about_me;
      TextView btnAboutMe = rootView.findViewById(id);
      if (btnAboutMe == null) {
        break missingId;
      }

      id = R.id.btn_personal_msg;
      TextView btnPersonalMsg = rootView.findViewById(id);
      if (btnPersonalMsg == null) {
        break missingId;
      }

      id = R.id.btn_system_msg;
      TextView btnSystemMsg = rootView.findViewById(id);
      if (btnSystemMsg == null) {
        break missingId;
      }

      id = R.id.iv_new_status_01;
      ImageView ivNewStatus01 = rootView.findViewById(id);
      if (ivNewStatus01 == null) {
        break missingId;
      }

      id = R.id.iv_new_status_02;
      ImageView ivNewStatus02 = rootView.findViewById(id);
      if (ivNewStatus02 == null) {
        break missingId;
      }

      id = R.id.iv_new_status_03;
      ImageView ivNewStatus03 = rootView.findViewById(id);
      if (ivNewStatus03 == null) {
        break missingId;
      }

      id = R.id.ll_msg_back;
      LinearLayout llMsgBack = rootView.findViewById(id);
      if (llMsgBack == null) {
        break missingId;
      }

      id = R.id.rl_about_me;
      RelativeLayout rlAboutMe = rootView.findViewById(id);
      if (rlAboutMe == null) {
        break missingId;
      }

      id = R.id.rl_msg_title;
      RelativeLayout rlMsgTitle = rootView.findViewById(id);
      if (rlMsgTitle == null) {
        break missingId;
      }

      id = R.id.rl_personal_msg;
      RelativeLayout rlPersonalMsg = rootView.findViewById(id);
      if (rlPersonalMsg == null) {
        break missingId;
      }

      id = R.id.rl_system_msg;
      RelativeLayout rlSystemMsg = rootView.findViewById(id);
      if (rlSystemMsg == null) {
        break missingId;
      }

      id = R.id.view_about_me;
      View viewAboutMe = rootView.findViewById(id);
      if (viewAboutMe == null) {
        break missingId;
      }

      id = R.id.view_personal_msg;
      View viewPersonalMsg = rootView.findViewById(id);
      if (viewPersonalMsg == null) {
        break missingId;
      }

      id = R.id.view_system_msg;
      View viewSystemMsg = rootView.findViewById(id);
      if (viewSystemMsg == null) {
        break missingId;
      }

      id = R.id.vp_msg;
      ViewPager vpMsg = rootView.findViewById(id);
      if (vpMsg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of the root to LinearLayout happens
      // here.
      return new ActivityMessageBinding((LinearLayout) rootView, btnAboutMe, btnPersonalMsg,
          btnSystemMsg, ivNewStatus01, ivNewStatus02, ivNewStatus03, llMsgBack, rlAboutMe,
          rlMsgTitle, rlPersonalMsg, rlSystemMsg, viewAboutMe, viewPersonalMsg, viewSystemMsg,
          vpMsg);
    }
    // Converts the last attempted ID into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
