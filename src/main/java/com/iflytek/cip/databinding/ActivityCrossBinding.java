/*
 * Binds the cross-page layout, which holds a WebView with a title bar, to typed view references.
 * inflate builds the tree from R.layout.activity_cross and passes the root to bind. bind looks up
 * eleven children by ID and uses the root itself as container, returning an instance only when
 * every lookup succeeds. The root must be a RelativeLayout and each child must match its field's
 * type, or a cast throws ClassCastException.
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

import com.iflytek.cip.R;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.iflytek.cip.customview.slideScroll.XCMoveView;

/**
 * activity_cross.xml 布局的视图绑定类。
 */
public final class ActivityCrossBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object in container.
   */
  private final RelativeLayout rootView;

  /**
   * Typed CustomDataStatusView in this layout, so the cdsv_data view here must be that class or
   * the cast in bind fails.
   */
  public final CustomDataStatusView cdsvData;

  /**
   * The root itself, taken by cast, not a child found by ID.
   */
  public final RelativeLayout container;

  public final LinearLayout crossBack;

  public final LinearLayout crossContainer;

  public final RelativeLayout crossTitle;

  public final TextView crossTitleTxt;

  public final TextView managerData;

  public final ImageView moreData;

  /**
   * Typed as the project's XCMoveView, so the moveback_iv view must be that class.
   */
  public final XCMoveView movebackIv;

  public final ImageView questionImg;

  public final ImageView refreshData;

  public final WebView webView;

  /**
   * Private, so instances exist only once bind has found every view.
   */
  private ActivityCrossBinding(RelativeLayout rootView,
      CustomDataStatusView cdsvData, RelativeLayout container,
      LinearLayout crossBack, LinearLayout crossContainer,
      RelativeLayout crossTitle, TextView crossTitleTxt,
      TextView managerData, ImageView moreData, XCMoveView movebackIv,
      ImageView questionImg, ImageView refreshData, WebView webView) {
    this.rootView = rootView;
    this.cdsvData = cdsvData;
    this.container = container;
    this.crossBack = crossBack;
    this.crossContainer = crossContainer;
    this.crossTitle = crossTitle;
    this.crossTitleTxt = crossTitleTxt;
    this.managerData = managerData;
    this.moreData = moreData;
    this.movebackIv = movebackIv;
    this.questionImg = questionImg;
    this.refreshData = refreshData;
    this.webView = webView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityCrossBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is never forwarded to the inflater; parent only provides LayoutParams and the
   * explicit addView attaches on request. Passing true with a null parent throws
   * NullPointerException.
   */
  public static ActivityCrossBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cross, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCrossBinding bind(View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.cdsv_data;
      CustomDataStatusView cdsvData = (CustomDataStatusView) rootView.findViewById(id);
      if (cdsvData == null) {
        break missingId;
      }

      // The root cast comes after the cdsv_data lookup, so a missing cdsv_data is reported as a
      // missing ID even when the root is also of the wrong type.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.cross_back;
      LinearLayout crossBack = (LinearLayout) rootView.findViewById(id);
      if (crossBack == null) {
        break missingId;
      }

      id = R.id.cross_container;
      LinearLayout crossContainer = (LinearLayout) rootView.findViewById(id);
      if (crossContainer == null) {
        break missingId;
      }

      id = R.id.cross_title;
      RelativeLayout crossTitle = (RelativeLayout) rootView.findViewById(id);
      if (crossTitle == null) {
        break missingId;
      }

      id = R.id.cross_title_txt;
      TextView crossTitleTxt = (TextView) rootView.findViewById(id);
      if (crossTitleTxt == null) {
        break missingId;
      }

      id = R.id.managerData;
      TextView managerData = (TextView) rootView.findViewById(id);
      if (managerData == null) {
        break missingId;
      }

      id = R.id.moreData;
      ImageView moreData = (ImageView) rootView.findViewById(id);
      if (moreData == null) {
        break missingId;
      }

      id = R.id.moveback_iv;
      XCMoveView movebackIv = (XCMoveView) rootView.findViewById(id);
      if (movebackIv == null) {
        break missingId;
      }

      id = R.id.questionImg;
      ImageView questionImg = (ImageView) rootView.findViewById(id);
      if (questionImg == null) {
        break missingId;
      }

      id = R.id.refreshData;
      ImageView refreshData = (ImageView) rootView.findViewById(id);
      if (refreshData == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // All eleven lookups succeeded, so no field passed here is null.
      return new ActivityCrossBinding((RelativeLayout) rootView, cdsvData, container, crossBack,
          crossContainer, crossTitle, crossTitleTxt, managerData, moreData, movebackIv, questionImg,
          refreshData, webView);
    }
    // Only the first missing ID in lookup order is named; with cross_back and web_view both
    // absent, the message names cross_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
