/*
 * Wraps the dialog_privacy_agreement layout so callers get its FrameLayout root and five child
 * views as typed, non-null fields instead of repeated id lookups. Both inflate overloads end in
 * bind. bind resolves every child by id once and hands them to the private constructor, so a
 * binding object exists only when all five views were found. The fields are final, so a binding
 * keeps pointing at the same view instances for its whole life.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class DialogPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView exit;

  @NonNull
  public final TextView htmlContent;

  @NonNull
  public final TextView privacyAgreementContent;

  @NonNull
  public final TextView sure;

  @NonNull
  public final LinearLayout viewFirstBg;

  private DialogPrivacyAgreementBinding(@NonNull FrameLayout rootView, @NonNull TextView exit,
      @NonNull TextView htmlContent, @NonNull TextView privacyAgreementContent,
      @NonNull TextView sure, @NonNull LinearLayout viewFirstBg) {
    this.rootView = rootView;
    this.exit = exit;
    this.htmlContent = htmlContent;
    this.privacyAgreementContent = privacyAgreementContent;
    this.sure = sure;
    this.viewFirstBg = viewFirstBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and detached, so the root has no layout params from a parent until
    // something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. parent only supplies layout params
    // for the root, and attaching is done by addView below, so the view returned is the layout's
    // own root rather than parent.
    View root = inflater.inflate(R.layout.dialog_privacy_agreement, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyAgreementBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a check fails and breaks out of this block, id still
    // names the view that was not found. Checks run in field order and stop at the first missing
    // view.
    missingId: {
      id = R.id.exit;
      TextView exit = (TextView) rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.html_content;
      TextView htmlContent = (TextView) rootView.findViewById(id);
      if (htmlContent == null) {
        break missingId;
      }

      id = R.id.privacy_agreement_content;
      TextView privacyAgreementContent = (TextView) rootView.findViewById(id);
      if (privacyAgreementContent == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = (TextView) rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.view_first_bg;
      LinearLayout viewFirstBg = (LinearLayout) rootView.findViewById(id);
      if (viewFirstBg == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view whose root is another type throws
      // ClassCastException rather than the NullPointerException below.
      return new DialogPrivacyAgreementBinding((FrameLayout) rootView, exit, htmlContent,
          privacyAgreementContent, sure, viewFirstBg);
    }
    // Converts the numeric id into its full resource name. For example, a missing sure view yields
    // a message ending in the qualified name of R.id.sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
