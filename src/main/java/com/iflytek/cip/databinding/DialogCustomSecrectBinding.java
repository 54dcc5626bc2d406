/*
 * Binds the dialog_custom_secrect layout to typed fields. It looks up the same set of ids, with
 * the same view types, as DialogCustomBinding, but it inflates a different layout resource.
 * inflate creates the tree and delegates to bind. bind checks each required child in order and
 * either builds the binding or throws, naming the first missing id. The root is a ScrollView held
 * privately and returned by getRoot.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.iflytek.cip.R;

public final class DialogCustomSecrectBinding implements ViewBinding {
  /**
   * Root of the tree, reachable only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout mLineImg;

  @NonNull
  public final TextView titleTxt;

  /**
   * Private; bind is the sole caller and passes only views it has checked to be present.
   */
  private DialogCustomSecrectBinding(@NonNull ScrollView rootView, @NonNull Button cancelBtn,
      @NonNull Button confirmBtn, @NonNull TextView content, @NonNull LinearLayout layout,
      @NonNull LinearLayout mLineImg, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.content = content;
    this.layout = layout;
    this.mLineImg = mLineImg;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomSecrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomSecrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. Attaching, when requested, is done by addView below, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_custom_secrect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomSecrectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The id is assigned before each findViewById, so a break reports the view whose lookup
      // returned null. For example, if cancel_btn and confirm_btn exist but content does not, id
      // is R.id.content at the break.
      id = R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.mLineImg;
      LinearLayout mLineImg = rootView.findViewById(id);
      if (mLineImg == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      // The root is cast to ScrollView, which requires that type at the top of the layout, or a
      // ClassCastException is thrown.
      return new DialogCustomSecrectBinding((ScrollView) rootView, cancelBtn, confirmBtn, content,
          layout, mLineImg, titleTxt);
    }
    // Only reached when a lookup failed; the resource name gives the message a readable
    // identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
