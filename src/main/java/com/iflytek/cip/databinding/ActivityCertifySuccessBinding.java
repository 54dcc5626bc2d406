/*
 * Binds the small activity_certify_success layout, which has a LinearLayout root and five required
 * children, to final fields. Both inflate overloads end in bind, which returns an instance only
 * when all five ids are found under the root. Otherwise it throws with the name of the first
 * missing id.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

/**
 * Only bind can create an instance, since the constructor is private.
 */
public final class ActivityCertifySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView ivCertifyImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCertifyName;

  @NonNull
  public final TextView tvCertifyNo;

  private ActivityCertifySuccessBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageView ivCertifyImage, @NonNull TextView title, @NonNull TextView tvCertifyName,
      @NonNull TextView tvCertifyNo) {
    this.rootView = rootView;
    this.back = back;
    this.ivCertifyImage = ivCertifyImage;
    this.title = title;
    this.tvCertifyName = tvCertifyName;
    this.tvCertifyNo = tvCertifyNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertifySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout_ attributes are not applied at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertifySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view for bind; parent, when
    // non-null, supplies its layout params.
    View root = inflater.inflate(R.layout.activity_certify_success, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertifySuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order back, iv_certify_image, title, tv_certify_name, tv_certify_no. For
    // example, if title is absent, id stays R.id.title and the last two are not searched.
    missingId: {
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_certify_image;
      ImageView ivCertifyImage = rootView.findViewById(id);
      if (ivCertifyImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_certify_name;
      TextView tvCertifyName = rootView.findViewById(id);
      if (tvCertifyName == null) {
        break missingId;
      }

      id = R.id.tv_certify_no;
      TextView tvCertifyNo = rootView.findViewById(id);
      if (tvCertifyNo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityCertifySuccessBinding((LinearLayout) rootView, back, ivCertifyImage, title,
          tvCertifyName, tvCertifyNo);
    }
    // Turns the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
