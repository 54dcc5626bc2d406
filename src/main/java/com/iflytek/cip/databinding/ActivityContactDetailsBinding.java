/*
 * Binds the contact-details layout to typed view references. inflate builds the tree from
 * R.layout.activity_contact_details and hands the root to bind. bind uses the root itself as
 * allView and looks up eight children by ID, then builds an instance only if every child is found.
 * The root must be an AutoRelativeLayout and each child must match its field's type, or a cast
 * throws ClassCastException.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * activity_contact_details.xml 布局的视图绑定类。
 */
public final class ActivityContactDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object here and in allView.
   */
  private final AutoRelativeLayout rootView;

  /**
   * The root itself, not a child found by ID, so allView == getRoot().
   */
  public final AutoRelativeLayout allView;

  public final TextView careNotice;

  public final RelativeLayout contactFloor;

  public final LinearLayout contactHolder;

  public final ImageView contactIcon;

  public final TextView contactName;

  public final LinearLayout loginBtnBack;

  public final RelativeLayout loginTitle;

  public final TextView noticeOne;

  public final TextView sendInvitation;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivityContactDetailsBinding(AutoRelativeLayout rootView,
      AutoRelativeLayout allView, TextView careNotice,
      RelativeLayout contactFloor, LinearLayout contactHolder,
      ImageView contactIcon, TextView contactName,
      LinearLayout loginBtnBack, RelativeLayout loginTitle,
      TextView noticeOne, TextView sendInvitation) {
    this.rootView = rootView;
    this.allView = allView;
    this.careNotice = careNotice;
    this.contactFloor = contactFloor;
    this.contactHolder = contactHolder;
    this.contactIcon = contactIcon;
    this.contactName = contactName;
    this.loginBtnBack = loginBtnBack;
    this.loginTitle = loginTitle;
    this.noticeOne = noticeOne;
    this.sendInvitation = sendInvitation;
  }

  @Override
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityContactDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false lets parent supply LayoutParams without attaching; the
   * explicit addView then attaches only on request. attachToParent true with a null parent throws
   * NullPointerException.
   */
  public static ActivityContactDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityContactDetailsBinding bind(View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Taken by cast, not by lookup, so a root of another type fails here with ClassCastException
      // before any ID is checked.
      AutoRelativeLayout allView = (AutoRelativeLayout) rootView;

      id = R.id.careNotice;
      TextView careNotice = (TextView) rootView.findViewById(id);
      if (careNotice == null) {
        break missingId;
      }

      id = R.id.contact_floor;
      RelativeLayout contactFloor = (RelativeLayout) rootView.findViewById(id);
      if (contactFloor == null) {
        break missingId;
      }

      id = R.id.contactHolder;
      LinearLayout contactHolder = (LinearLayout) rootView.findViewById(id);
      if (contactHolder == null) {
        break missingId;
      }

      id = R.id.contact_icon;
      ImageView contactIcon = (ImageView) rootView.findViewById(id);
      if (contactIcon == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = (TextView) rootView.findViewById(id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.login_btnBack;
      LinearLayout loginBtnBack = (LinearLayout) rootView.findViewById(id);
      if (loginBtnBack == null) {
        break missingId;
      }

      id = R.id.login_title;
      RelativeLayout loginTitle = (RelativeLayout) rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.notice_one;
      TextView noticeOne = (TextView) rootView.findViewById(id);
      if (noticeOne == null) {
        break missingId;
      }

      id = R.id.sendInvitation;
      TextView sendInvitation = (TextView) rootView.findViewById(id);
      if (sendInvitation == null) {
        break missingId;
      }

      // All eight lookups succeeded, so every field passed here is non-null.
      return new ActivityContactDetailsBinding((AutoRelativeLayout) rootView, allView, careNotice,
          contactFloor, contactHolder, contactIcon, contactName, loginBtnBack, loginTitle,
          noticeOne, sendInvitation);
    }
    // Only the first missing ID in lookup order is named; with contact_icon and sendInvitation
    // both absent, the message names contact_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
