/*
 * Binds the newhand_view layout, whose root is a RelativeLayout. It exposes two image views and
 * two plain views as typed fields. Creating the binding always ends in bind, either through
 * inflate or by calling bind directly on an existing root. bind resolves home_novice_btn,
 * home_tab_line, home_tab_line1 and img_tab in that order. It either returns a binding with all
 * four set or throws a NullPointerException naming the first id that is absent.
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

public final class NewhandViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView homeNoviceBtn;

  /**
   * Typed as a plain View together with homeTabLine1, so the layout can use any widget type for
   * the two tab-line ids.
   */
  @NonNull
  public final View homeTabLine;

  @NonNull
  public final View homeTabLine1;

  @NonNull
  public final ImageView imgTab;

  private NewhandViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView homeNoviceBtn,
      @NonNull View homeTabLine, @NonNull View homeTabLine1, @NonNull ImageView imgTab) {
    this.rootView = rootView;
    this.homeNoviceBtn = homeNoviceBtn;
    this.homeTabLine = homeTabLine;
    this.homeTabLine1 = homeTabLine1;
    this.imgTab = imgTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewhandViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewhandViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means the inflater returns the layout root itself, which is the view bind
    // expects to search and cast.
    View root = inflater.inflate(R.layout.newhand_view, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewhandViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup; for example, if only img_tab is missing, the first
    // three views are found and dropped, and id holds R.id.img_tab when the break happens.
    missingId: {
      id = R.id.home_novice_btn;
      ImageView homeNoviceBtn = rootView.findViewById(id);
      if (homeNoviceBtn == null) {
        break missingId;
      }

      id = R.id.home_tab_line;
      View homeTabLine = rootView.findViewById(id);
      if (homeTabLine == null) {
        break missingId;
      }

      // A separate id from home_tab_line; the layout must define both or the lookup stops at
      // whichever is missing.
      id = R.id.home_tab_line1;
      View homeTabLine1 = rootView.findViewById(id);
      if (homeTabLine1 == null) {
        break missingId;
      }

      id = R.id.img_tab;
      ImageView imgTab = rootView.findViewById(id);
      if (imgTab == null) {
        break missingId;
      }

      // All four references are non-null at this point; the root cast requires a RelativeLayout.
      return new NewhandViewBinding((RelativeLayout) rootView, homeNoviceBtn, homeTabLine,
          homeTabLine1, imgTab);
    }
    // Produces the package:type/entry name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
