/*
 * Binds the views of the service authorize detail row layout. inflate builds the tree from its
 * layout resource and passes the root to bind. bind finds the two TextViews and the ImageView and
 * gives them, with the RelativeLayout root, to the private constructor. Callers read the children
 * from the public fields.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

/**
 * Binding class for an element that represents a service authorize
 * detail.
 */
public final class ItemServiceAuthorizeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView authorizeTime;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView img;

  private ItemServiceAuthorizeDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView authorizeTime, @NonNull TextView contentTv,
      @NonNull ImageView img) {
    this.rootView = rootView;
    this.authorizeTime = authorizeTime;
    this.contentTv = contentTv;
    this.img = img;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceAuthorizeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceAuthorizeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. The false argument leaves
    // attaching to the addView call below.
    View root = inflater.inflate(R.layout.item_service_authorize_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceAuthorizeDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first child not found. For
    // example, a root lacking content_tv stops there, and img is never searched.
    missingId: {
      id = R.id.authorize_time;
      TextView authorizeTime = (TextView) rootView.findViewById(id);
      if (authorizeTime == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = (TextView) rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      return new ItemServiceAuthorizeDetailBinding((RelativeLayout) rootView, authorizeTime,
          contentTv, img);
    }
    // The int ID becomes its resource name, so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
