/*
 * Wraps the share popup layout in typed references to its panel, its cancel text and its grid.
 * Both inflate overloads end in bind. bind can also be called on a view tree that already exists.
 * bind looks up every child by id and either returns a binding or throws with the name of the
 * first id it could not find, so a returned binding never holds a null view.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

/**
 * 分享面板布局。
 */
public final class PopupwindowShareBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to RelativeLayout, and the value getRoot returns. It is
   * separate from the public rootView field, which holds the descendant that the R.id.rootView
   * lookup found.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final LinearLayout popupShare;

  @NonNull
  public final TextView popupShareCancle;

  @NonNull
  public final GridView popupShareGv;

  /**
   * findViewById also tests the view it is called on, so if the root itself carries this id, this
   * field and the private root field point to the same view.
   */
  @NonNull
  public final RelativeLayout rootView;

  private PopupwindowShareBinding(@NonNull RelativeLayout rootView_,
      @NonNull LinearLayout popupShare, @NonNull TextView popupShareCancle,
      @NonNull GridView popupShareGv, @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.popupShare = popupShare;
    this.popupShareCancle = popupShareCancle;
    this.popupShareGv = popupShareGv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PopupwindowShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are made for it. Attaching is done by
    // hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.popupwindow_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each lookup first stores its id in id. A null result breaks out of the block with that id
    // still held, and the first missing view stops the search.
    missingId: {
      id = R.id.popup_share;
      LinearLayout popupShare = rootView.findViewById(id);
      if (popupShare == null) {
        break missingId;
      }

      id = R.id.popup_share_cancle;
      TextView popupShareCancle = rootView.findViewById(id);
      if (popupShareCancle == null) {
        break missingId;
      }

      id = R.id.popup_share_gv;
      GridView popupShareGv = rootView.findViewById(id);
      if (popupShareGv == null) {
        break missingId;
      }

      id = R.id.rootView;
      RelativeLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so binding a tree with another root type throws
      // ClassCastException even after every lookup has passed. The rootView_ local fills the
      // public rootView field.
      return new PopupwindowShareBinding((RelativeLayout) rootView, popupShare, popupShareCancle,
          popupShareGv, rootView_);
    }
    // Reached only through a break. getResourceName turns the int id into a readable
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
