/*
 * Wraps the dialog_custom layout, whose root is a ScrollView, exposing two buttons, two text views
 * and two LinearLayouts as final fields. inflate builds the tree and passes its root to bind. bind
 * resolves each child by id in a fixed order, then calls the private constructor. If any child is
 * missing, bind throws a NullPointerException that names the first absent id, and no binding is
 * returned.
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

public final class DialogCustomBinding implements ViewBinding {
  /**
   * Kept private; ViewBinding callers get it back through getRoot, typed as ScrollView.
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
   * Reachable only from bind, which guarantees each argument is a non-null view from the same
   * tree.
   */
  private DialogCustomBinding(@NonNull ScrollView rootView, @NonNull Button cancelBtn,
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
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with a null parent and leaves the tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view manually afterwards. A true
    // attachToParent therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is updated before every lookup so the failure path can report exactly which view was
      // not found.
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

      // The field named layout is a child LinearLayout found by id, not the ScrollView root.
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

      // The ScrollView cast holds only if the layout's root element is a ScrollView; otherwise
      // ClassCastException is thrown.
      return new DialogCustomBinding((ScrollView) rootView, cancelBtn, confirmBtn, content, layout,
          mLineImg, titleTxt);
    }
    // Entered only after a break. id still holds the last id tried, which is the missing one, and
    // it is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
