/*
 * Holds typed references to the nine child views of the activity_update layout, among them a
 * Button, an ImageView and three TextViews, under a RelativeLayout root. Both inflate overloads
 * produce the view tree and hand it to bind, and bind may also be given a tree inflated elsewhere.
 * bind searches the tree by ID in a fixed order, stops at the first ID that has no view and
 * reports it by name, so a holder is built only when every view is present.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;

public final class ActivityUpdateBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnUpdate;

  public final RelativeLayout certifyTitle;

  public final ImageView ivIcon;

  public final LinearLayout llBack;

  public final LinearLayout llUpdateContent;

  public final RelativeLayout rlUpdateContent;

  public final TextView tvLatestVersion;

  public final TextView tvUpdateTitle;

  public final TextView tvVersionName;

  private ActivityUpdateBinding(RelativeLayout rootView, Button btnUpdate,
      RelativeLayout certifyTitle, ImageView ivIcon, LinearLayout llBack,
      LinearLayout llUpdateContent, RelativeLayout rlUpdateContent,
      TextView tvLatestVersion, TextView tvUpdateTitle,
      TextView tvVersionName) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.certifyTitle = certifyTitle;
    this.ivIcon = ivIcon;
    this.llBack = llBack;
    this.llUpdateContent = llUpdateContent;
    this.rlUpdateContent = rlUpdateContent;
    this.tvLatestVersion = tvLatestVersion;
    this.tvUpdateTitle = tvUpdateTitle;
    this.tvVersionName = tvVersionName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityUpdateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When given, the parent lends layout parameters during inflation. The root is then added to it
   * only if attachToParent is true, which needs a non-null parent or addView throws
   * NullPointerException.
   */
  public static ActivityUpdateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUpdateBinding bind(View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // Of the nine lookups, only the first absent ID in the sequence is reported. For example, if
    // both ll_back and tv_version_name are missing, id holds ll_back at the break and
    // tv_version_name is never searched.
    missingId: {
      id = R.id.btn_update;
      // findViewById searches every descendant of rootView, not just its direct children. The cast
      // happens at lookup time, so a view of the wrong type here throws ClassCastException instead
      // of the missing-ID error.
      Button btnUpdate = (Button) rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.certify_title;
      RelativeLayout certifyTitle = (RelativeLayout) rootView.findViewById(id);
      if (certifyTitle == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = (LinearLayout) rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_update_content;
      LinearLayout llUpdateContent = (LinearLayout) rootView.findViewById(id);
      if (llUpdateContent == null) {
        break missingId;
      }

      id = R.id.rl_update_content;
      RelativeLayout rlUpdateContent = (RelativeLayout) rootView.findViewById(id);
      if (rlUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_latest_version;
      TextView tvLatestVersion = (TextView) rootView.findViewById(id);
      if (tvLatestVersion == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      TextView tvUpdateTitle = (TextView) rootView.findViewById(id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = (TextView) rootView.findViewById(id);
      if (tvVersionName == null) {
        break missingId;
      }

      return new ActivityUpdateBinding((RelativeLayout) rootView, btnUpdate, certifyTitle, ivIcon,
          llBack, llUpdateContent, rlUpdateContent, tvLatestVersion, tvUpdateTitle, tvVersionName);
    }
    // Converts the numeric ID left by the break into its resource name, which is added to the
    // message of the NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
