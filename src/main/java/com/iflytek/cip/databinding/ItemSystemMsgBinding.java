/*
 * Binds the system message item layout. bind looks up seven children under a LinearLayout root:
 * one plain View, two ImageViews and four TextViews. It stores them in public final fields for the
 * caller to fill. The inflate overloads only create the tree from the layout resource, optionally
 * add it to a parent, and then delegate to bind, so the lookup rules live in one place.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

/**
 * Binding class for an element that represents a system message
 * item.
 */
public final class ItemSystemMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final ImageView lineBottomLine;

  @NonNull
  public final ImageView lineUp;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPublisher;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemSystemMsgBinding(@NonNull LinearLayout rootView, @NonNull View lineBottom,
      @NonNull ImageView lineBottomLine, @NonNull ImageView lineUp, @NonNull TextView tvContent,
      @NonNull TextView tvPublisher, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lineBottom = lineBottom;
    this.lineBottomLine = lineBottomLine;
    this.lineUp = lineUp;
    this.tvContent = tvContent;
    this.tvPublisher = tvPublisher;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_system_msg, parent, false);
    // Attaching happens here rather than inside inflate, so the root is added to parent exactly
    // once. bind still receives the root itself rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemMsgBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order line_bottom, line_bottom_line, line_up, tv_content,
    // tv_publisher, tv_time, tv_title. id always holds the ID of the current lookup, so the first
    // missing one is reported and the later ones are not searched.
    missingId: {
      id = R.id.line_bottom;
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_bottom_line;
      ImageView lineBottomLine = (ImageView) rootView.findViewById(id);
      if (lineBottomLine == null) {
        break missingId;
      }

      id = R.id.line_up;
      ImageView lineUp = (ImageView) rootView.findViewById(id);
      if (lineUp == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_publisher;
      TextView tvPublisher = (TextView) rootView.findViewById(id);
      if (tvPublisher == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSystemMsgBinding((LinearLayout) rootView, lineBottom, lineBottomLine, lineUp,
          tvContent, tvPublisher, tvTime, tvTitle);
    }
    // Reached only through a break. getResourceName gives the readable name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
