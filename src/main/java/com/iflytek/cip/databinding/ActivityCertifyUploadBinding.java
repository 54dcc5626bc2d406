/*
 * Binds the activity_certify_upload layout, which has a LinearLayout root and ten required
 * descendants. Callers get an instance only through the inflate overloads or bind. bind searches
 * for each id in turn and constructs the binding once all ten are present. If one is absent, it
 * throws an exception naming the first missing id, so a returned binding never has a null field.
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

/**
 * Construction is limited to bind, so every field is guaranteed non-null.
 */
public final class ActivityCertifyUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView certifyImg;

  @NonNull
  public final TextView certifyKnow;

  @NonNull
  public final RelativeLayout certifyTitle;

  @NonNull
  public final TextView help;

  @NonNull
  public final LinearLayout imgLayout;

  @NonNull
  public final TextView retake;

  @NonNull
  public final TextView sure;

  @NonNull
  public final ImageView test;

  @NonNull
  public final LinearLayout tipLayout;

  /**
   * Stores references without validation; the null checks in bind come first.
   */
  private ActivityCertifyUploadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageView certifyImg, @NonNull TextView certifyKnow,
      @NonNull RelativeLayout certifyTitle, @NonNull TextView help, @NonNull LinearLayout imgLayout,
      @NonNull TextView retake, @NonNull TextView sure, @NonNull ImageView test,
      @NonNull LinearLayout tipLayout) {
    this.rootView = rootView;
    this.back = back;
    this.certifyImg = certifyImg;
    this.certifyKnow = certifyKnow;
    this.certifyTitle = certifyTitle;
    this.help = help;
    this.imgLayout = imgLayout;
    this.retake = retake;
    this.sure = sure;
    this.test = test;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityCertifyUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false; the root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertifyUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, so bind can search it;
    // attaching, if requested, is done separately.
    View root = inflater.inflate(R.layout.activity_certify_upload, parent, false);
    // attachToParent true needs a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertifyUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is overwritten before every lookup, so when a null breaks out of the block it holds the
    // failing view's id. Example: with back present and certify_img missing, id is
    // R.id.certify_img and the other eight lookups are skipped.
    missingId: {
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.certify_img;
      ImageView certifyImg = rootView.findViewById(id);
      if (certifyImg == null) {
        break missingId;
      }

      id = R.id.certify_know;
      TextView certifyKnow = rootView.findViewById(id);
      if (certifyKnow == null) {
        break missingId;
      }

      id = R.id.certify_title;
      RelativeLayout certifyTitle = rootView.findViewById(id);
      if (certifyTitle == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = rootView.findViewById(id);
      if (help == null) {
        break missingId;
      }

      id = R.id.img_layout;
      LinearLayout imgLayout = rootView.findViewById(id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.retake;
      TextView retake = rootView.findViewById(id);
      if (retake == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = rootView.findViewById(id);
      if (sure == null) {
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

      // All ten lookups passed; the cast still throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityCertifyUploadBinding((LinearLayout) rootView, back, certifyImg,
          certifyKnow, certifyTitle, help, imgLayout, retake, sure, test, tipLayout);
    }
    // Reports just the first missing view by its resource name; later ones surface only after the
    // earlier view is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
