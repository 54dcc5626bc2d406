/*
 * Binds the map details layout, R.layout.activity_map_details, to its back container, close
 * button, title text, title bar and WebView. inflate builds the tree and passes its root to bind,
 * which returns an instance only when all five children are found.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class ActivityMapDetailsBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnDetailBack;

  @NonNull
  public final ImageButton btnDetailClose;

  @NonNull
  public final TextView titleDetailName;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final WebView webView;

  private ActivityMapDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnDetailBack, @NonNull ImageButton btnDetailClose,
      @NonNull TextView titleDetailName, @NonNull RelativeLayout titleRl, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnDetailBack = btnDetailBack;
    this.btnDetailClose = btnDetailClose;
    this.titleDetailName = titleDetailName;
    this.titleRl = titleRl;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the root is added afterwards so bind
    // gets the layout root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_map_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; the cast checks this only after the five lookups succeed.
   */
  @NonNull
  public static ActivityMapDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_detail_back;
      LinearLayout btnDetailBack = rootView.findViewById(id);
      if (btnDetailBack == null) {
        break missingId;
      }

      id = R.id.btn_detail_close;
      ImageButton btnDetailClose = rootView.findViewById(id);
      if (btnDetailClose == null) {
        break missingId;
      }

      id = R.id.title_detail_name;
      TextView titleDetailName = rootView.findViewById(id);
      if (titleDetailName == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = rootView.findViewById(id);
      if (titleRl == null) {
        break missingId;
      }

      // The WebView is searched last, so the error names it only when the four earlier views were
      // all found.
      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityMapDetailsBinding((RelativeLayout) rootView, btnDetailBack, btnDetailClose,
          titleDetailName, titleRl, webView);
    }
    // Reached only by break; the id is turned into its resource name, such as the web_view entry,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
