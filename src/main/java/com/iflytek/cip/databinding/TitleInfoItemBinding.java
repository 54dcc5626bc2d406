/*
 * Binds the title_info_item layout: a RelativeLayout, an ImageView and a TextView under a
 * LinearLayout root. Both inflate methods funnel into bind, which checks the three ids in order
 * and throws naming the first one absent, so a built instance never holds a null view.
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

public final class TitleInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout llChat;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView titleText;

  private TitleInfoItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout llChat,
      @NonNull ImageView titleImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.llChat = llChat;
    this.titleImage = titleImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated item is returned, and the parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.title_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips the constructor call and goes to the error path with id still
    // set.
    missingId: {
      id = R.id.ll_chat;
      RelativeLayout llChat = (RelativeLayout) rootView.findViewById(id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView titleImage = (ImageView) rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // All three children exist at this point; the cast needs a LinearLayout root.
      return new TitleInfoItemBinding((LinearLayout) rootView, llChat, titleImage, titleText);
    }
    // The message uses the resource name of the failed id, for example that of titleText if
    // ll_chat and titleImage were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
