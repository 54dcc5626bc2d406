/*
 * Wraps the newhand_view1 layout, whose root is a RelativeLayout, and exposes its two image views
 * and one plain view as typed fields. inflate creates the layout and passes its root to bind; bind
 * can also be called on a root inflated elsewhere. bind checks the three ids in order and throws a
 * NullPointerException naming the first one that is missing, so a finished binding always has
 * every field set.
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

public final class NewhandView1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView moreNoviceBtn;

  @NonNull
  public final ImageView noviceMore;

  /**
   * Typed as a plain View, so any view type carrying R.id.novice_more_center passes the lookup.
   */
  @NonNull
  public final View noviceMoreCenter;

  private NewhandView1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView moreNoviceBtn, @NonNull ImageView noviceMore,
      @NonNull View noviceMoreCenter) {
    this.rootView = rootView;
    this.moreNoviceBtn = moreNoviceBtn;
    this.noviceMore = noviceMore;
    this.noviceMoreCenter = noviceMoreCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewhandView1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewhandView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout root as the returned view, and the
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.newhand_view1, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewhandView1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.more_novice_btn;
      ImageView moreNoviceBtn = rootView.findViewById(id);
      if (moreNoviceBtn == null) {
        break missingId;
      }

      // Only reached after more_novice_btn was found; if both are missing, the error names
      // more_novice_btn.
      id = R.id.novice_more;
      ImageView noviceMore = rootView.findViewById(id);
      if (noviceMore == null) {
        break missingId;
      }

      id = R.id.novice_more_center;
      View noviceMoreCenter = rootView.findViewById(id);
      if (noviceMoreCenter == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // after the lookups succeed.
      return new NewhandView1Binding((RelativeLayout) rootView, moreNoviceBtn, noviceMore,
          noviceMoreCenter);
    }
    // Turns the int id into its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
