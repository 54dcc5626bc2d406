/*
 * Binds the activity_certify_confirm layout, which has a LinearLayout root and sixteen required
 * children, among them a CheckBox and two EditText fields. The two inflate overloads inflate the
 * layout and pass its root to bind, and callers that already hold the root call bind themselves.
 * bind checks each id in a fixed sequence and throws as soon as one is absent. This all-or-nothing
 * rule lets the fields below be typed @NonNull and used without null checks.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

/**
 * The constructor is private and is called only from bind, so every instance has passed all
 * sixteen lookups.
 */
public final class ActivityCertifyConfirmBinding implements ViewBinding {
  /**
   * Holds the view bind received, after the cast; each child field below was found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox certifyAgreeProtocol;

  @NonNull
  public final LinearLayout certifyBack;

  @NonNull
  public final LinearLayout certifyLayout;

  @NonNull
  public final TextView certifyProtocol;

  @NonNull
  public final TextView certifySuccess;

  @NonNull
  public final LinearLayout certifySuccessLayout;

  @NonNull
  public final TextView certifySure;

  @NonNull
  public final RelativeLayout certifyTitle;

  @NonNull
  public final ImageView nameDel;

  /**
   * Typed as EditText because bind assigns the findViewById result to that type. A layout whose
   * name_edit view is some other class fails with ClassCastException at lookup rather than
   * returning null.
   */
  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final LinearLayout needUpdateLayout;

  @NonNull
  public final ImageView noDel;

  @NonNull
  public final EditText noEdit;

  @NonNull
  public final TextView noTxt;

  @NonNull
  public final TextView tvTitle;

  /**
   * Copies references only; nothing is validated or inflated here, so the constructor depends on
   * bind having checked every argument.
   */
  private ActivityCertifyConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox certifyAgreeProtocol, @NonNull LinearLayout certifyBack,
      @NonNull LinearLayout certifyLayout, @NonNull TextView certifyProtocol,
      @NonNull TextView certifySuccess, @NonNull LinearLayout certifySuccessLayout,
      @NonNull TextView certifySure, @NonNull RelativeLayout certifyTitle,
      @NonNull ImageView nameDel, @NonNull EditText nameEdit, @NonNull TextView nameTxt,
      @NonNull LinearLayout needUpdateLayout, @NonNull ImageView noDel, @NonNull EditText noEdit,
      @NonNull TextView noTxt, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.certifyAgreeProtocol = certifyAgreeProtocol;
    this.certifyBack = certifyBack;
    this.certifyLayout = certifyLayout;
    this.certifyProtocol = certifyProtocol;
    this.certifySuccess = certifySuccess;
    this.certifySuccessLayout = certifySuccessLayout;
    this.certifySure = certifySure;
    this.certifyTitle = certifyTitle;
    this.nameDel = nameDel;
    this.nameEdit = nameEdit;
    this.nameTxt = nameTxt;
    this.needUpdateLayout = needUpdateLayout;
    this.noDel = noDel;
    this.noEdit = noEdit;
    this.noTxt = noTxt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind cast to LinearLayout; this is the view to add to a window or
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityCertifyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and attachToParent false. The
    // result is detached, and the root's layout_ attributes have no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertifyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller wants attachment. That way inflate returns the
    // root rather than the parent, and the parent still produces matching layout params.
    View root = inflater.inflate(R.layout.activity_certify_confirm, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null here, or addView cannot
    // be called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertifyConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Labelled block: each lookup sets id first and breaks out on a null result, so after the
    // block id names the first missing view. Example: with certify_agree_protocol, certify_back
    // and certify_layout present but certify_protocol absent, the block exits with id equal to
    // R.id.certify_protocol.
    missingId: {
      id = R.id.certify_agree_protocol;
      CheckBox certifyAgreeProtocol = rootView.findViewById(id);
      if (certifyAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.certify_back;
      LinearLayout certifyBack = rootView.findViewById(id);
      if (certifyBack == null) {
        break missingId;
      }

      id = R.id.certify_layout;
      LinearLayout certifyLayout = rootView.findViewById(id);
      if (certifyLayout == null) {
        break missingId;
      }

      id = R.id.certify_protocol;
      TextView certifyProtocol = rootView.findViewById(id);
      if (certifyProtocol == null) {
        break missingId;
      }

      id = R.id.certify_success;
      TextView certifySuccess = rootView.findViewById(id);
      if (certifySuccess == null) {
        break missingId;
      }

      id = R.id.certify_success_layout;
      LinearLayout certifySuccessLayout = rootView.findViewById(id);
      if (certifySuccessLayout == null) {
        break missingId;
      }

      id = R.id.certify_sure;
      TextView certifySure = rootView.findViewById(id);
      if (certifySure == null) {
        break missingId;
      }

      id = R.id.certify_title;
      RelativeLayout certifyTitle = rootView.findViewById(id);
      if (certifyTitle == null) {
        break missingId;
      }

      id = R.id.name_del;
      ImageView nameDel = rootView.findViewById(id);
      if (nameDel == null) {
        break missingId;
      }

      id = R.id.name_edit;
      EditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.name_txt;
      TextView nameTxt = rootView.findViewById(id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.need_update_layout;
      LinearLayout needUpdateLayout = rootView.findViewById(id);
      if (needUpdateLayout == null) {
        break missingId;
      }

      id = R.id.no_del;
      ImageView noDel = rootView.findViewById(id);
      if (noDel == null) {
        break missingId;
      }

      id = R.id.no_edit;
      EditText noEdit = rootView.findViewById(id);
      if (noEdit == null) {
        break missingId;
      }

      id = R.id.no_txt;
      TextView noTxt = rootView.findViewById(id);
      if (noTxt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All sixteen lookups succeeded to get here. The cast still requires the root itself to be a
      // LinearLayout, otherwise ClassCastException is thrown.
      return new ActivityCertifyConfirmBinding((LinearLayout) rootView, certifyAgreeProtocol,
          certifyBack, certifyLayout, certifyProtocol, certifySuccess, certifySuccessLayout,
          certifySure, certifyTitle, nameDel, nameEdit, nameTxt, needUpdateLayout, noDel, noEdit,
          noTxt, tvTitle);
    }
    // getResourceName expands the int id into its full resource name for the message. Views later
    // in the order are not checked, so a second missing view appears only after the first is
    // restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
