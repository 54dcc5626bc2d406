/*
 * Binds the content_mains layout, a FrameLayout root holding six image views, into one holder. The
 * inflate overloads pass the root to bind, which looks up the images in a fixed order, cancels
 * first and iv_share last, and stops at the first missing id. The root itself is also exposed as
 * contentMain. A caller that gets a holder back can rely on all seven fields being non-null.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class ContentMainsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cancels;

  /**
   * This refers to the same FrameLayout as the private root, so getRoot and contentMain return one
   * object.
   */
  @NonNull
  public final FrameLayout contentMain;

  @NonNull
  public final ImageView ivAboutus;

  @NonNull
  public final ImageView ivAivoice;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivShare;

  private ContentMainsBinding(@NonNull FrameLayout rootView, @NonNull ImageView cancels,
      @NonNull FrameLayout contentMain, @NonNull ImageView ivAboutus, @NonNull ImageView ivAivoice,
      @NonNull ImageView ivFeedback, @NonNull ImageView ivScan, @NonNull ImageView ivShare) {
    this.rootView = rootView;
    this.cancels = cancels;
    this.contentMain = contentMain;
    this.ivAboutus = ivAboutus;
    this.ivAivoice = ivAivoice;
    this.ivFeedback = ivFeedback;
    this.ivScan = ivScan;
    this.ivShare = ivShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_mains, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.cancels;
      ImageView cancels = rootView.findViewById(id);
      if (cancels == null) {
        break missingId;
      }

      // contentMain needs no lookup because it is the root, so this step never sets id or breaks
      // out. It throws ClassCastException only if the root is not a FrameLayout.
      FrameLayout contentMain = (FrameLayout) rootView;

      id = R.id.iv_aboutus;
      ImageView ivAboutus = rootView.findViewById(id);
      if (ivAboutus == null) {
        break missingId;
      }

      id = R.id.iv_aivoice;
      ImageView ivAivoice = rootView.findViewById(id);
      if (ivAivoice == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = rootView.findViewById(id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      // This is the sixth and last image lookup. If only iv_share is missing, the five earlier
      // lookups succeed and the error names iv_share.
      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      return new ContentMainsBinding((FrameLayout) rootView, cancels, contentMain, ivAboutus,
          ivAivoice, ivFeedback, ivScan, ivShare);
    }
    // id holds the last id assigned before the break. With both iv_scan and iv_share absent, the
    // message therefore names iv_scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
