/*
 * Binds the activity_camera_film layout: an AutoLinearLayout root with a GridView, a UIImageView,
 * a PercentLinearLayout, a nested AutoLinearLayout and two TextViews. Either inflate overload
 * inflates the layout without attaching and passes the root to bind. bind looks up the six
 * children by id in a fixed order and builds the binding only when all are present. A binding made
 * by bind on an existing root refers to that root's own views, so changes through it show in the
 * same tree.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.GridView;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.PercentLinearLayout;
import com.iflytek.cip.customview.UIImageView;
import com.zhy.autolayout.AutoLinearLayout;

public final class ActivityCameraFilmBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final GridView gvPictrueStream;

  @NonNull
  public final UIImageView ivChoiceArtwork;

  @NonNull
  public final PercentLinearLayout llPreview;

  /**
   * A second AutoLinearLayout nested under the root; it is a child found by id, distinct from
   * rootView.
   */
  @NonNull
  public final AutoLinearLayout llShowSelectedCount;

  @NonNull
  public final TextView tvImageChoiceCount;

  @NonNull
  public final TextView tvPreview;

  private ActivityCameraFilmBinding(@NonNull AutoLinearLayout rootView,
      @NonNull GridView gvPictrueStream, @NonNull UIImageView ivChoiceArtwork,
      @NonNull PercentLinearLayout llPreview, @NonNull AutoLinearLayout llShowSelectedCount,
      @NonNull TextView tvImageChoiceCount, @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.gvPictrueStream = gvPictrueStream;
    this.ivChoiceArtwork = ivChoiceArtwork;
    this.llPreview = llPreview;
    this.llShowSelectedCount = llShowSelectedCount;
    this.tvImageChoiceCount = tvImageChoiceCount;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraFilmBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera_film, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraFilmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks run from gv_pictrue_stream to tv_preview. If only ll_preview is absent, the first
      // two succeed, id is R.id.ll_preview at the break, and the last three are skipped.
      id = R.id.gv_pictrue_stream;
      GridView gvPictrueStream = rootView.findViewById(id);
      if (gvPictrueStream == null) {
        break missingId;
      }

      id = R.id.iv_choice_artwork;
      UIImageView ivChoiceArtwork = rootView.findViewById(id);
      if (ivChoiceArtwork == null) {
        break missingId;
      }

      id = R.id.ll_preview;
      PercentLinearLayout llPreview = rootView.findViewById(id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.ll_show_selected_count;
      AutoLinearLayout llShowSelectedCount = rootView.findViewById(id);
      if (llShowSelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_image_choice_count;
      TextView tvImageChoiceCount = rootView.findViewById(id);
      if (tvImageChoiceCount == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      return new ActivityCameraFilmBinding((AutoLinearLayout) rootView, gvPictrueStream,
          ivChoiceArtwork, llPreview, llShowSelectedCount, tvImageChoiceCount, tvPreview);
    }
    // The message is built only on failure, so the resource-name lookup adds nothing to the
    // success path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
