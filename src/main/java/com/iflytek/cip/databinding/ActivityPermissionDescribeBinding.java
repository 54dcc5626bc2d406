/*
 * Gives typed access to the views of the activity_permission_describe layout, whose root is a
 * RelativeLayout. The inflate overloads create the view tree and route its root through bind. bind
 * resolves ten child ids in a fixed order, throws on the first one it cannot find, and otherwise
 * passes every view to the private constructor. getRoot returns the stored root; all fields are
 * final and set once.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class ActivityPermissionDescribeBinding implements ViewBinding {
  /**
   * Held privately; getRoot returns it typed as RelativeLayout instead of View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button authBtn;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView permissionContent;

  @NonNull
  public final ImageView permissionImg;

  @NonNull
  public final RelativeLayout permissionLayout;

  @NonNull
  public final TextView permissionTitle;

  @NonNull
  public final TextView permissionTv;

  @NonNull
  public final RelativeLayout personInfoTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout unauthLayout;

  /**
   * Called only from bind, once every lookup has returned a view.
   */
  private ActivityPermissionDescribeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button authBtn, @NonNull LinearLayout back, @NonNull TextView permissionContent,
      @NonNull ImageView permissionImg, @NonNull RelativeLayout permissionLayout,
      @NonNull TextView permissionTitle, @NonNull TextView permissionTv,
      @NonNull RelativeLayout personInfoTitle, @NonNull TextView title,
      @NonNull RelativeLayout unauthLayout) {
    this.rootView = rootView;
    this.authBtn = authBtn;
    this.back = back;
    this.permissionContent = permissionContent;
    this.permissionImg = permissionImg;
    this.permissionLayout = permissionLayout;
    this.permissionTitle = permissionTitle;
    this.permissionTv = permissionTv;
    this.personInfoTitle = personInfoTitle;
    this.title = title;
    this.unauthLayout = unauthLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives layout params sized for that
    // container and leaves attaching to the addView call; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_permission_describe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionDescribeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the exception code after it; getting through
    // all the lookups returns the binding from inside the block.
    missingId: {
      id = R.id.auth_btn;
      // findViewById matches rootView itself or any descendant; a view with this id but an
      // incompatible type throws ClassCastException at the assignment.
      Button authBtn = rootView.findViewById(R.id.auth_btn);
      if (authBtn == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.permission_content;
      TextView permissionContent = rootView.findViewById(R.id.permission_content);
      if (permissionContent == null) {
        break missingId;
      }

      id = R.id.permission_img;
      ImageView permissionImg = rootView.findViewById(R.id.permission_img);
      if (permissionImg == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      RelativeLayout permissionLayout = rootView.findViewById(R.id.permission_layout);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.permission_title;
      TextView permissionTitle = rootView.findViewById(R.id.permission_title);
      if (permissionTitle == null) {
        break missingId;
      }

      id = R.id.permission_tv;
      TextView permissionTv = rootView.findViewById(R.id.permission_tv);
      if (permissionTv == null) {
        break missingId;
      }

      id = R.id.person_info_title;
      RelativeLayout personInfoTitle = rootView.findViewById(R.id.person_info_title);
      if (personInfoTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.unauth_layout;
      RelativeLayout unauthLayout = rootView.findViewById(R.id.unauth_layout);
      if (unauthLayout == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout root is not a RelativeLayout,
      // even if every child was found.
      return new ActivityPermissionDescribeBinding((RelativeLayout) rootView, authBtn, back,
          permissionContent, permissionImg, permissionLayout, permissionTitle, permissionTv,
          personInfoTitle, title, unauthLayout);
    }
    // getResourceName turns the int id into its full package:type/entry name. For example, a
    // missing unauth_layout is reported by that name with its prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
