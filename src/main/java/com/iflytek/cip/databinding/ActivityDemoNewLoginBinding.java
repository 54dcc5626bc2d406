/*
 * Gives typed access to the seven required child views of the activity_demo_new_login layout,
 * whose root is a RelativeLayout. Both inflate overloads inflate the layout without attaching it
 * and then pass the tree to bind. bind resolves each child by id in field order, then either
 * builds the binding or throws for the first view it cannot find. The constructor is private, so a
 * binding exists only after every lookup has succeeded, and its fields never change afterwards.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;

public final class ActivityDemoNewLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView legal;

  @NonNull
  public final ImageView legalLy;

  @NonNull
  public final RelativeLayout loginBg;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView user;

  @NonNull
  public final ImageView userLy;

  private ActivityDemoNewLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout back, @NonNull TextView legal, @NonNull ImageView legalLy,
      @NonNull RelativeLayout loginBg, @NonNull ImageView logo, @NonNull TextView user,
      @NonNull ImageView userLy) {
    this.rootView = rootView;
    this.back = back;
    this.legal = legal;
    this.legalLy = legalLy;
    this.loginBg = loginBg;
    this.logo = logo;
    this.user = user;
    this.userLy = userLy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoNewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout
    // attributes stay unresolved until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoNewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and any attach is done separately by addView, so passing
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_demo_new_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoNewLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.legal;
      TextView legal = rootView.findViewById(id);
      if (legal == null) {
        break missingId;
      }

      id = R.id.legal_ly;
      ImageView legalLy = rootView.findViewById(id);
      if (legalLy == null) {
        break missingId;
      }

      id = R.id.login_bg;
      RelativeLayout loginBg = rootView.findViewById(id);
      if (loginBg == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.user;
      TextView user = rootView.findViewById(id);
      if (user == null) {
        break missingId;
      }

      id = R.id.user_ly;
      ImageView userLy = rootView.findViewById(id);
      if (userLy == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups, so a tree whose top view is not a
      // RelativeLayout gets a ClassCastException rather than the missing-view message.
      return new ActivityDemoNewLoginBinding((RelativeLayout) rootView, back, legal, legalLy,
          loginBg, logo, user, userLy);
    }
    // Reached only by a break, so id holds the first lookup that came back null; e.g. with back
    // present but legal absent, the message names legal and later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
