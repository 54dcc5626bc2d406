/*
 * Wraps the option popup layout in typed references to five RelativeLayout rows: four option rows
 * and a cancel row. The inflate overloads create the view tree and hand it to bind. bind finds
 * each row by id and builds the binding only when all five are present. Every field shares one
 * type, so ids that are swapped in the layout still bind without error and show up only as the
 * wrong row reacting.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

/**
 * 选项弹窗布局。
 */
public final class RegisterItemPopupBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout registerCancel;

  @NonNull
  public final RelativeLayout registerFirst;

  @NonNull
  public final RelativeLayout registerFour;

  @NonNull
  public final RelativeLayout registerSecond;

  @NonNull
  public final RelativeLayout registerThird;

  /**
   * Arguments run in alphabetical order of name, with four coming before second. Callers must
   * match them by name, not by display position.
   */
  private RegisterItemPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout registerCancel, @NonNull RelativeLayout registerFirst,
      @NonNull RelativeLayout registerFour, @NonNull RelativeLayout registerSecond,
      @NonNull RelativeLayout registerThird) {
    this.rootView = rootView;
    this.registerCancel = registerCancel;
    this.registerFirst = registerFirst;
    this.registerFour = registerFour;
    this.registerSecond = registerSecond;
    this.registerThird = registerThird;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterItemPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterItemPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because false is passed; the parent only supplies layout
    // params. attachToParent set to true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.register_item_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterItemPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in the same alphabetical order as the constructor. id is set before each one, so
    // a break leaves it naming the row that was missing.
    missingId: {
      id = R.id.register_cancel;
      RelativeLayout registerCancel = rootView.findViewById(id);
      if (registerCancel == null) {
        break missingId;
      }

      id = R.id.register_first;
      RelativeLayout registerFirst = rootView.findViewById(id);
      if (registerFirst == null) {
        break missingId;
      }

      id = R.id.register_four;
      RelativeLayout registerFour = rootView.findViewById(id);
      if (registerFour == null) {
        break missingId;
      }

      id = R.id.register_second;
      RelativeLayout registerSecond = rootView.findViewById(id);
      if (registerSecond == null) {
        break missingId;
      }

      id = R.id.register_third;
      RelativeLayout registerThird = rootView.findViewById(id);
      if (registerThird == null) {
        break missingId;
      }

      // Reached only after all five rows are found. The root must itself be a RelativeLayout or
      // the cast throws.
      return new RegisterItemPopupBinding((RelativeLayout) rootView, registerCancel, registerFirst,
          registerFour, registerSecond, registerThird);
    }
    // getResourceName turns the id into a readable name so the exception points at the missing
    // row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
