/*
 * Holds typed references to the views of the speech_search_help_dialog layout: five LinearLayout
 * rows, five TextViews and a tvKnow TextView under a LinearLayout root. Both inflate methods end
 * in bind, which can also be called directly on an existing root. bind looks up every view by id
 * and throws if one is absent, so every field of a built instance is non-null and final.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class SpeechSearchHelpDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout helpLine1;

  @NonNull
  public final LinearLayout helpLine2;

  @NonNull
  public final LinearLayout helpLine3;

  @NonNull
  public final LinearLayout helpLine4;

  @NonNull
  public final LinearLayout helpLine5;

  @NonNull
  public final TextView helpTxtLine1;

  @NonNull
  public final TextView helpTxtLine2;

  @NonNull
  public final TextView helpTxtLine3;

  @NonNull
  public final TextView helpTxtLine4;

  @NonNull
  public final TextView helpTxtLine5;

  @NonNull
  public final TextView tvKnow;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private SpeechSearchHelpDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout helpLine1, @NonNull LinearLayout helpLine2,
      @NonNull LinearLayout helpLine3, @NonNull LinearLayout helpLine4,
      @NonNull LinearLayout helpLine5, @NonNull TextView helpTxtLine1,
      @NonNull TextView helpTxtLine2, @NonNull TextView helpTxtLine3,
      @NonNull TextView helpTxtLine4, @NonNull TextView helpTxtLine5, @NonNull TextView tvKnow) {
    this.rootView = rootView;
    this.helpLine1 = helpLine1;
    this.helpLine2 = helpLine2;
    this.helpLine3 = helpLine3;
    this.helpLine4 = helpLine4;
    this.helpLine5 = helpLine5;
    this.helpTxtLine1 = helpTxtLine1;
    this.helpTxtLine2 = helpTxtLine2;
    this.helpTxtLine3 = helpTxtLine3;
    this.helpTxtLine4 = helpTxtLine4;
    this.helpTxtLine5 = helpTxtLine5;
    this.tvKnow = tvKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechSearchHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechSearchHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given. The parent still supplies
    // layout params, and LayoutInflater then returns the inflated view rather than the parent,
    // which is the view bind needs as its root. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.speech_search_help_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechSearchHelpDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it holding the id of the view that was not found.
    int id;
    // Any failed lookup breaks to the error path after this block; the return inside it runs only
    // when all eleven views are found.
    missingId: {
      id = R.id.help_line1;
      LinearLayout helpLine1 = (LinearLayout) rootView.findViewById(id);
      if (helpLine1 == null) {
        break missingId;
      }

      id = R.id.help_line2;
      LinearLayout helpLine2 = (LinearLayout) rootView.findViewById(id);
      if (helpLine2 == null) {
        break missingId;
      }

      id = R.id.help_line3;
      LinearLayout helpLine3 = (LinearLayout) rootView.findViewById(id);
      if (helpLine3 == null) {
        break missingId;
      }

      id = R.id.help_line4;
      LinearLayout helpLine4 = (LinearLayout) rootView.findViewById(id);
      if (helpLine4 == null) {
        break missingId;
      }

      id = R.id.help_line5;
      LinearLayout helpLine5 = (LinearLayout) rootView.findViewById(id);
      if (helpLine5 == null) {
        break missingId;
      }

      id = R.id.help_txt_line1;
      TextView helpTxtLine1 = (TextView) rootView.findViewById(id);
      if (helpTxtLine1 == null) {
        break missingId;
      }

      id = R.id.help_txt_line2;
      TextView helpTxtLine2 = (TextView) rootView.findViewById(id);
      if (helpTxtLine2 == null) {
        break missingId;
      }

      id = R.id.help_txt_line3;
      TextView helpTxtLine3 = (TextView) rootView.findViewById(id);
      if (helpTxtLine3 == null) {
        break missingId;
      }

      id = R.id.help_txt_line4;
      TextView helpTxtLine4 = (TextView) rootView.findViewById(id);
      if (helpTxtLine4 == null) {
        break missingId;
      }

      id = R.id.help_txt_line5;
      TextView helpTxtLine5 = (TextView) rootView.findViewById(id);
      if (helpTxtLine5 == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = (TextView) rootView.findViewById(id);
      if (tvKnow == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws a ClassCastException.
      return new SpeechSearchHelpDialogBinding((LinearLayout) rootView, helpLine1, helpLine2,
          helpLine3, helpLine4, helpLine5, helpTxtLine1, helpTxtLine2, helpTxtLine3, helpTxtLine4,
          helpTxtLine5, tvKnow);
    }
    // For example, if help_line1 to help_line3 are found but help_line4 is not, id still holds
    // R.id.help_line4, and its resource name goes into the message. Only the first missing view in
    // check order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
