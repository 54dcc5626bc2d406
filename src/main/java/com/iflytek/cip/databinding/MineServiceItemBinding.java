/*
 * Holds typed references to the four required children of the mine_service_item layout, whose root
 * is a LinearLayout. Callers either inflate the layout through an inflate overload or pass an
 * already inflated root to bind. Both paths end in bind, which looks up the children in a fixed
 * order and builds the binding only when every one is present. A missing child stops the lookups
 * and is reported as a NullPointerException that names that id.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class MineServiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.hand_login; it is a separate view from handLogin1, which comes from the separate
   * id R.id.handLogin.
   */
  @NonNull
  public final RelativeLayout handLogin;

  @NonNull
  public final ImageView handLogin1;

  @NonNull
  public final ImageView msgRedIv;

  @NonNull
  public final TextView serviceName;

  private MineServiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout handLogin, @NonNull ImageView handLogin1,
      @NonNull ImageView msgRedIv, @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.handLogin = handLogin;
    this.handLogin1 = handLogin1;
    this.msgRedIv = msgRedIv;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no container: parent is null and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches afterwards, so bind receives the item root whatever
    // attachToParent says.
    View root = inflater.inflate(R.layout.mine_service_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineServiceItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.hand_login;
      RelativeLayout handLogin = rootView.findViewById(id);
      if (handLogin == null) {
        break missingId;
      }

      // A different resource from hand_login above even though the names differ only in case and
      // underscore, so the layout must declare both ids.
      id = R.id.handLogin;
      ImageView handLogin1 = rootView.findViewById(id);
      if (handLogin1 == null) {
        break missingId;
      }

      id = R.id.msg_red_iv;
      ImageView msgRedIv = rootView.findViewById(id);
      if (msgRedIv == null) {
        break missingId;
      }

      id = R.id.serviceName;
      TextView serviceName = rootView.findViewById(id);
      if (serviceName == null) {
        break missingId;
      }

      // The cast assumes the item root is a LinearLayout; any other root type throws
      // ClassCastException even when all four children were found.
      return new MineServiceItemBinding((LinearLayout) rootView, handLogin, handLogin1, msgRedIv,
          serviceName);
    }
    // Only reached through a break, so id always holds the last id that was tried, which is the
    // one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
