/*
 * Binds the checkbox, protocol text, cancel button, back container, title bar and title-bar text
 * of activity_account_manage to typed fields. Callers get an instance through either inflate
 * overload, or through bind on an existing tree. bind walks the six ids in order and throws
 * NullPointerException with the resource name of the first one it cannot find, so a returned
 * binding never holds a null view.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;

public final class ActivityAccountManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox accountCheckbox;

  @NonNull
  public final TextView accountProtocolTv;

  @NonNull
  public final Button cancelAccountBtn;

  @NonNull
  public final LinearLayout registerBtnBack;

  @NonNull
  public final RelativeLayout registerTitle;

  @NonNull
  public final TextView registerTxtLogin;

  /**
   * Only bind calls this constructor, after each of the six lookups has succeeded.
   */
  private ActivityAccountManageBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox accountCheckbox, @NonNull TextView accountProtocolTv,
      @NonNull Button cancelAccountBtn, @NonNull LinearLayout registerBtnBack,
      @NonNull RelativeLayout registerTitle, @NonNull TextView registerTxtLogin) {
    this.rootView = rootView;
    this.accountCheckbox = accountCheckbox;
    this.accountProtocolTv = accountProtocolTv;
    this.cancelAccountBtn = cancelAccountBtn;
    this.registerBtnBack = registerBtnBack;
    this.registerTitle = registerTitle;
    this.registerTxtLogin = registerTxtLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the manual addView below then needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountManageBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed findViewById records its id and breaks to the error path below,
    // skipping later lookups; for example, a missing cancel_account_btn stops the walk before
    // register_btnBack is searched.
    missingId: {
      CheckBox accountCheckbox = rootView.findViewById(R.id.account_checkbox);
      if (accountCheckbox == null) {
        id = R.id.account_checkbox;
        break missingId;
      }
      TextView accountProtocolTv = rootView.findViewById(R.id.account_protocol_tv);
      if (accountProtocolTv == null) {
        id = R.id.account_protocol_tv;
        break missingId;
      }
      Button cancelAccountBtn = rootView.findViewById(R.id.cancel_account_btn);
      if (cancelAccountBtn == null) {
        id = R.id.cancel_account_btn;
        break missingId;
      }
      LinearLayout registerBtnBack = rootView.findViewById(R.id.register_btnBack);
      if (registerBtnBack == null) {
        id = R.id.register_btnBack;
        break missingId;
      }
      RelativeLayout registerTitle = rootView.findViewById(R.id.register_title);
      if (registerTitle == null) {
        id = R.id.register_title;
        break missingId;
      }
      TextView registerTxtLogin = rootView.findViewById(R.id.register_txtLogin);
      if (registerTxtLogin == null) {
        id = R.id.register_txtLogin;
        break missingId;
      }
      // The root itself is cast to LinearLayout, so the layout's top element must be a
      // LinearLayout or this cast throws.
      return new ActivityAccountManageBinding((LinearLayout) rootView, accountCheckbox,
          accountProtocolTv, cancelAccountBtn, registerBtnBack, registerTitle, registerTxtLogin);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
