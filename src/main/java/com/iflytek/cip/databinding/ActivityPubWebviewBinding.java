/*
 * Binds the activity_pub_webview layout: a LinearLayout root with a title bar, several image and
 * text views, and a WebView. inflate creates the tree and calls bind. bind looks up eight children
 * in order and throws, naming the first missing one; otherwise it constructs the binding with
 * every view held in a final field. getRoot returns the root typed as LinearLayout.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class ActivityPubWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout crossBack;

  @NonNull
  public final RelativeLayout crossTitle;

  @NonNull
  public final TextView crossTitleTxt;

  @NonNull
  public final TextView managerData;

  @NonNull
  public final ImageView moreData;

  @NonNull
  public final WebView pubWebview;

  @NonNull
  public final ImageView questionImg;

  @NonNull
  public final ImageView refreshData;

  /**
   * Private, so a binding only comes from bind, where each argument has been checked for null.
   */
  private ActivityPubWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout crossBack, @NonNull RelativeLayout crossTitle,
      @NonNull TextView crossTitleTxt, @NonNull TextView managerData, @NonNull ImageView moreData,
      @NonNull WebView pubWebview, @NonNull ImageView questionImg, @NonNull ImageView refreshData) {
    this.rootView = rootView;
    this.crossBack = crossBack;
    this.crossTitle = crossTitle;
    this.crossTitleTxt = crossTitleTxt;
    this.managerData = managerData;
    this.moreData = moreData;
    this.pubWebview = pubWebview;
    this.questionImg = questionImg;
    this.refreshData = refreshData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPubWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPubWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView below does it when asked, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_pub_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPubWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Failed lookups break to the throw after this block. For example, if only questionImg is
    // absent, the six views before it are found, id is left as R.id.questionImg, and refreshData
    // is never looked up.
    missingId: {
      id = R.id.cross_back;
      LinearLayout crossBack = rootView.findViewById(R.id.cross_back);
      if (crossBack == null) {
        break missingId;
      }

      id = R.id.cross_title;
      RelativeLayout crossTitle = rootView.findViewById(R.id.cross_title);
      if (crossTitle == null) {
        break missingId;
      }

      id = R.id.cross_title_txt;
      TextView crossTitleTxt = rootView.findViewById(R.id.cross_title_txt);
      if (crossTitleTxt == null) {
        break missingId;
      }

      id = R.id.managerData;
      TextView managerData = rootView.findViewById(R.id.managerData);
      if (managerData == null) {
        break missingId;
      }

      id = R.id.moreData;
      ImageView moreData = rootView.findViewById(R.id.moreData);
      if (moreData == null) {
        break missingId;
      }

      id = R.id.pub_webview;
      // A view with this id that is not a WebView fails with ClassCastException at the assignment,
      // not at the null check.
      WebView pubWebview = rootView.findViewById(R.id.pub_webview);
      if (pubWebview == null) {
        break missingId;
      }

      id = R.id.questionImg;
      ImageView questionImg = rootView.findViewById(R.id.questionImg);
      if (questionImg == null) {
        break missingId;
      }

      id = R.id.refreshData;
      ImageView refreshData = rootView.findViewById(R.id.refreshData);
      if (refreshData == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a LinearLayout.
      return new ActivityPubWebviewBinding((LinearLayout) rootView, crossBack, crossTitle,
          crossTitleTxt, managerData, moreData, pubWebview, questionImg, refreshData);
    }
    // getResourceName converts the recorded id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
