/*
 * Binds the two required image views of the newhand_view2 layout to typed fields on a binding
 * rooted at a RelativeLayout. The inflate overloads build the layout and pass its root to bind,
 * and bind can also take a root inflated elsewhere. bind looks up notice_novice_btn first and then
 * novice_notice, and returns a binding only when both exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class NewhandView2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView noticeNoviceBtn;

  @NonNull
  public final ImageView noviceNotice;

  private NewhandView2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView noticeNoviceBtn, @NonNull ImageView noviceNotice) {
    this.rootView = rootView;
    this.noticeNoviceBtn = noticeNoviceBtn;
    this.noviceNotice = noviceNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewhandView2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewhandView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that bind gets the layout root, not the parent.
    View root = inflater.inflate(R.layout.newhand_view2, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewhandView2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.notice_novice_btn;
      ImageView noticeNoviceBtn = rootView.findViewById(id);
      if (noticeNoviceBtn == null) {
        break missingId;
      }

      // If both ids are missing, this step is never reached and the error names notice_novice_btn.
      id = R.id.novice_notice;
      ImageView noviceNotice = rootView.findViewById(id);
      if (noviceNotice == null) {
        break missingId;
      }

      // Both lookups have succeeded here; the cast still throws ClassCastException for a root that
      // is not a RelativeLayout.
      return new NewhandView2Binding((RelativeLayout) rootView, noticeNoviceBtn, noviceNotice);
    }
    // Looks up the readable resource name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
