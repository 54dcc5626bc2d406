/*
 * Binds the views of the activity_about layout to typed fields, so callers reach the two
 * LinearLayout containers, the title RelativeLayout and the refresh ImageView without repeated
 * lookups. Both inflate overloads end in bind. bind looks up each required view by id and builds
 * the binding only when all four are found.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.iflytek.cip.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutBack;

  @NonNull
  public final LinearLayout aboutWebview;

  @NonNull
  public final RelativeLayout certifyTitle;

  @NonNull
  public final ImageView refreshData;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutBack,
      @NonNull LinearLayout aboutWebview, @NonNull RelativeLayout certifyTitle,
      @NonNull ImageView refreshData) {
    this.rootView = rootView;
    this.aboutBack = aboutBack;
    this.aboutWebview = aboutWebview;
    this.certifyTitle = certifyTitle;
    this.refreshData = refreshData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching is done by hand below, so passing
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks out of this labeled block, so only the first
    // missing view in the order about_back, about_webview, certify_title, refreshData is reported.
    missingId: {
      LinearLayout aboutBack = rootView.findViewById(R.id.about_back);
      if (aboutBack == null) {
        id = R.id.about_back;
        break missingId;
      }
      LinearLayout aboutWebview = rootView.findViewById(R.id.about_webview);
      if (aboutWebview == null) {
        id = R.id.about_webview;
        break missingId;
      }
      RelativeLayout certifyTitle = rootView.findViewById(R.id.certify_title);
      if (certifyTitle == null) {
        id = R.id.certify_title;
        break missingId;
      }
      ImageView refreshData = rootView.findViewById(R.id.refreshData);
      if (refreshData == null) {
        id = R.id.refreshData;
        break missingId;
      }
      // The root is cast to LinearLayout, so a layout whose root is another type fails here with a
      // ClassCastException.
      return new ActivityAboutBinding((LinearLayout) rootView, aboutBack, aboutWebview,
          certifyTitle, refreshData);
    }
    // The numeric id is turned into its full resource name (package, type and entry), so the
    // exception names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
