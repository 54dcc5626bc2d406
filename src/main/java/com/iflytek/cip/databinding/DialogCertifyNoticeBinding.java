/*
 * Holds typed references to the four required views of the dialog_certify_notice layout under its
 * RelativeLayout root: the image views certifyCancel and test, the text view certifyKnow and the
 * LinearLayout tipLayout. inflate creates the tree and bind resolves the views one after another,
 * stopping at the first missing id. Once built, the binding cannot change and does no further
 * lookups.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class DialogCertifyNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView certifyCancel;

  @NonNull
  public final TextView certifyKnow;

  @NonNull
  public final ImageView test;

  @NonNull
  public final LinearLayout tipLayout;

  private DialogCertifyNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView certifyCancel, @NonNull TextView certifyKnow, @NonNull ImageView test,
      @NonNull LinearLayout tipLayout) {
    this.rootView = rootView;
    this.certifyCancel = certifyCancel;
    this.certifyKnow = certifyKnow;
    this.test = test;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCertifyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCertifyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the root only if asked. In both cases
    // the binding's root is the layout's own element.
    View root = inflater.inflate(R.layout.dialog_certify_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCertifyNoticeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order certify_cancel, certify_know, test, tip_layout. For example, if
    // both test and tip_layout are absent, the exception names test, because the break happens
    // before tip_layout is tried.
    missingId: {
      id = R.id.certify_cancel;
      ImageView certifyCancel = rootView.findViewById(id);
      if (certifyCancel == null) {
        break missingId;
      }

      id = R.id.certify_know;
      TextView certifyKnow = rootView.findViewById(id);
      if (certifyKnow == null) {
        break missingId;
      }

      id = R.id.test;
      ImageView test = rootView.findViewById(id);
      if (test == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout.
      return new DialogCertifyNoticeBinding((RelativeLayout) rootView, certifyCancel, certifyKnow,
          test, tipLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
