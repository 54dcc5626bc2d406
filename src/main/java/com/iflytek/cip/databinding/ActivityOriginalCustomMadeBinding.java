/*
 * Binds the views of the activity_original_custom_made layout to typed final fields, so callers
 * can reach them without doing their own lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up each required child by id, stops at the first one that is
 * missing and throws, and otherwise hands every view to the private constructor. The root is held
 * privately and returned by getRoot, and allView refers to that same root object rather than to a
 * child. Instances cannot change after construction.
 */
package com.iflytek.cip.databinding;

import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.CustomScrollView;
import com.iflytek.cip.customview.ServicesGridView;
import com.zhy.autolayout.AutoRelativeLayout;

public final class ActivityOriginalCustomMadeBinding implements ViewBinding {
  /**
   * Same object as allView; it stays private and is exposed through getRoot, whose return type
   * narrows ViewBinding's View to AutoRelativeLayout.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final AutoRelativeLayout allView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout homeGood;

  @NonNull
  public final LinearLayout homeUsually;

  @NonNull
  public final LinearLayout loginBtnBack;

  @NonNull
  public final RelativeLayout loginTitle;

  @NonNull
  public final LinearLayout ly;

  @NonNull
  public final CustomScrollView myScroll;

  @NonNull
  public final LinearLayout secondView;

  @NonNull
  public final TextView sendInvitation;

  @NonNull
  public final ServicesGridView servicesAllItem;

  @NonNull
  public final ServicesGridView servicesItem;

  @NonNull
  public final TextView servicesName;

  @NonNull
  public final TabLayout tableLayout;

  @NonNull
  public final TabLayout tableLayoutReal;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the arguments is
   * null when the fields are set.
   */
  private ActivityOriginalCustomMadeBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull AutoRelativeLayout allView,
      @NonNull LinearLayout container, @NonNull LinearLayout homeGood,
      @NonNull LinearLayout homeUsually, @NonNull LinearLayout loginBtnBack,
      @NonNull RelativeLayout loginTitle, @NonNull LinearLayout ly,
      @NonNull CustomScrollView myScroll, @NonNull LinearLayout secondView,
      @NonNull TextView sendInvitation, @NonNull ServicesGridView servicesAllItem,
      @NonNull ServicesGridView servicesItem, @NonNull TextView servicesName,
      @NonNull TabLayout tableLayout, @NonNull TabLayout tableLayoutReal) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.allView = allView;
    this.container = container;
    this.homeGood = homeGood;
    this.homeUsually = homeUsually;
    this.loginBtnBack = loginBtnBack;
    this.loginTitle = loginTitle;
    this.ly = ly;
    this.myScroll = myScroll;
    this.secondView = secondView;
    this.sendInvitation = sendInvitation;
    this.servicesAllItem = servicesAllItem;
    this.servicesItem = servicesItem;
    this.servicesName = servicesName;
    this.tableLayout = tableLayout;
    this.tableLayoutReal = tableLayoutReal;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOriginalCustomMadeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOriginalCustomMadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // root detached; the explicit addView below does the attaching. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_original_custom_made, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOriginalCustomMadeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block is the only path to the exception below; a run in which
    // every lookup succeeds ends at the return inside the block.
    missingId: {
      id = R.id.activity_main;
      // The lookup searches rootView and its descendants; a view that has this id but another type
      // fails with ClassCastException at the assignment, before the null check is reached.
      RelativeLayout activityMain = rootView.findViewById(R.id.activity_main);
      if (activityMain == null) {
        break missingId;
      }

      // allView is the root itself rather than a view found by id, so it needs no null check; the
      // cast throws ClassCastException if the layout root is not an AutoRelativeLayout.
      AutoRelativeLayout allView = (AutoRelativeLayout) rootView;

      id = R.id.container;
      LinearLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.homeGood;
      LinearLayout homeGood = rootView.findViewById(R.id.homeGood);
      if (homeGood == null) {
        break missingId;
      }

      id = R.id.homeUsually;
      LinearLayout homeUsually = rootView.findViewById(R.id.homeUsually);
      if (homeUsually == null) {
        break missingId;
      }

      id = R.id.login_btnBack;
      LinearLayout loginBtnBack = rootView.findViewById(R.id.login_btnBack);
      if (loginBtnBack == null) {
        break missingId;
      }

      id = R.id.login_title;
      RelativeLayout loginTitle = rootView.findViewById(R.id.login_title);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.ly;
      LinearLayout ly = rootView.findViewById(R.id.ly);
      if (ly == null) {
        break missingId;
      }

      id = R.id.myScroll;
      CustomScrollView myScroll = rootView.findViewById(R.id.myScroll);
      if (myScroll == null) {
        break missingId;
      }

      id = R.id.secondView;
      LinearLayout secondView = rootView.findViewById(R.id.secondView);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.send_invitation;
      TextView sendInvitation = rootView.findViewById(R.id.send_invitation);
      if (sendInvitation == null) {
        break missingId;
      }

      id = R.id.servicesAllItem;
      ServicesGridView servicesAllItem = rootView.findViewById(R.id.servicesAllItem);
      if (servicesAllItem == null) {
        break missingId;
      }

      id = R.id.servicesItem;
      ServicesGridView servicesItem = rootView.findViewById(R.id.servicesItem);
      if (servicesItem == null) {
        break missingId;
      }

      id = R.id.servicesName;
      TextView servicesName = rootView.findViewById(R.id.servicesName);
      if (servicesName == null) {
        break missingId;
      }

      id = R.id.table_layout;
      TabLayout tableLayout = rootView.findViewById(R.id.table_layout);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.table_layout_real;
      TabLayout tableLayoutReal = rootView.findViewById(R.id.table_layout_real);
      if (tableLayoutReal == null) {
        break missingId;
      }

      // rootView is cast again for the private field, giving the same object as allView.
      return new ActivityOriginalCustomMadeBinding((AutoRelativeLayout) rootView, activityMain,
          allView, container, homeGood, homeUsually, loginBtnBack, loginTitle, ly, myScroll,
          secondView, sendInvitation, servicesAllItem, servicesItem, servicesName, tableLayout,
          tableLayoutReal);
    }
    // id still holds the value set just before the failed lookup, so when several views are
    // missing only the first in the order above is named. For example, if container and
    // servicesName are both absent, the message names container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
