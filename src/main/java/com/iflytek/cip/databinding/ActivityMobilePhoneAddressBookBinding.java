/*
 * Gathers the views of the activity_mobile_phone_address_book layout into one object, including a
 * PullToRefreshListView and an AutoRelativeLayout root. inflate passes the new root to bind. bind
 * takes the root itself as allView and finds the remaining views by ID. It throws a
 * NullPointerException naming the first one missing.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.cip.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 邀请好友页面
 */
public final class ActivityMobilePhoneAddressBookBinding implements ViewBinding {
  /**
   * The same object as allView, since bind uses the incoming root for both.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout allView;

  @NonNull
  public final TextView cancelInvitation;

  @NonNull
  public final TextView fasongInvitation;

  @NonNull
  public final LinearLayout loginBtnBack;

  @NonNull
  public final RelativeLayout loginTitle;

  @NonNull
  public final PullToRefreshListView lvContact;

  @NonNull
  public final LinearLayout searchContact;

  @NonNull
  public final TextView sendInvitation;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityMobilePhoneAddressBookBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout allView, @NonNull TextView cancelInvitation,
      @NonNull TextView fasongInvitation, @NonNull LinearLayout loginBtnBack,
      @NonNull RelativeLayout loginTitle, @NonNull PullToRefreshListView lvContact,
      @NonNull LinearLayout searchContact, @NonNull TextView sendInvitation) {
    this.rootView = rootView;
    this.allView = allView;
    this.cancelInvitation = cancelInvitation;
    this.fasongInvitation = fasongInvitation;
    this.loginBtnBack = loginBtnBack;
    this.loginTitle = loginTitle;
    this.lvContact = lvContact;
    this.searchContact = searchContact;
    this.sendInvitation = sendInvitation;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobilePhoneAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobilePhoneAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the inflated root rather than parent.
    // Attaching, if requested, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_mobile_phone_address_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobilePhoneAddressBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root must be an AutoRelativeLayout; any other root type fails here with
      // ClassCastException before a single ID is checked.
      AutoRelativeLayout allView = (AutoRelativeLayout) rootView;

      // Lookups run in this order and the first missing ID ends bind; id keeps that ID for the
      // message at the end.
      id = R.id.cancel_invitation;
      TextView cancelInvitation = rootView.findViewById(id);
      if (cancelInvitation == null) {
        break missingId;
      }

      id = R.id.fasong_invitation;
      TextView fasongInvitation = rootView.findViewById(id);
      if (fasongInvitation == null) {
        break missingId;
      }

      id = R.id.login_btnBack;
      LinearLayout loginBtnBack = rootView.findViewById(id);
      if (loginBtnBack == null) {
        break missingId;
      }

      id = R.id.login_title;
      RelativeLayout loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.lv_contact;
      PullToRefreshListView lvContact = rootView.findViewById(id);
      if (lvContact == null) {
        break missingId;
      }

      id = R.id.searchContact;
      LinearLayout searchContact = rootView.findViewById(id);
      if (searchContact == null) {
        break missingId;
      }

      id = R.id.send_invitation;
      TextView sendInvitation = rootView.findViewById(id);
      if (sendInvitation == null) {
        break missingId;
      }

      // Reached only when all lookups found their view; the root is cast again, so rootView and
      // allView are one object.
      return new ActivityMobilePhoneAddressBookBinding((AutoRelativeLayout) rootView, allView,
          cancelInvitation, fasongInvitation, loginBtnBack, loginTitle, lvContact, searchContact,
          sendInvitation);
    }
    // Names the missing view by its resource name, not its number, in the NullPointerException
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
