/*
 * Binds the chat list item, which holds both a sender and a receiver branch, each with its own
 * avatar, container and content text, plus a shared time text, under a LinearLayout root. Every
 * inflation path ends in bind. bind resolves all seven views in a fixed order and returns a
 * binding only when every one is found. Otherwise it throws a NullPointerException naming the
 * first absent view. A layout that dropped either branch would therefore fail to bind.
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

public final class ItemChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeadReceiver;

  @NonNull
  public final ImageView ivHeadSender;

  /**
   * The sender and receiver containers are both bound on each instance; nothing here chooses
   * between them, so showing or hiding one is left to the caller.
   */
  @NonNull
  public final RelativeLayout rlReceiver;

  @NonNull
  public final RelativeLayout rlSender;

  @NonNull
  public final TextView tvContentReceiver;

  @NonNull
  public final TextView tvContentSender;

  @NonNull
  public final TextView tvTime;

  private ItemChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeadReceiver,
      @NonNull ImageView ivHeadSender, @NonNull RelativeLayout rlReceiver,
      @NonNull RelativeLayout rlSender, @NonNull TextView tvContentReceiver,
      @NonNull TextView tvContentSender, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivHeadReceiver = ivHeadReceiver;
    this.ivHeadSender = ivHeadSender;
    this.rlReceiver = rlReceiver;
    this.rlSender = rlSender;
    this.tvContentReceiver = tvContentReceiver;
    this.tvContentSender = tvContentSender;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout parameters
    // until the caller places the view in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so attaching happens once, below, and only on request; a
    // true flag with a null parent fails at addView.
    @NonNull View root = inflater.inflate(R.layout.item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      // The check order sets what is reported: if rl_sender and tv_time are both absent, the break
      // after rl_sender fires first and its name goes into the message.
      id = R.id.iv_head_receiver;
      ImageView ivHeadReceiver = rootView.findViewById(id);
      if (ivHeadReceiver == null) {
        break missingId;
      }

      id = R.id.iv_head_sender;
      ImageView ivHeadSender = rootView.findViewById(id);
      if (ivHeadSender == null) {
        break missingId;
      }

      id = R.id.rl_receiver;
      RelativeLayout rlReceiver = rootView.findViewById(id);
      if (rlReceiver == null) {
        break missingId;
      }

      id = R.id.rl_sender;
      RelativeLayout rlSender = rootView.findViewById(id);
      if (rlSender == null) {
        break missingId;
      }

      id = R.id.tv_content_receiver;
      TextView tvContentReceiver = rootView.findViewById(id);
      if (tvContentReceiver == null) {
        break missingId;
      }

      id = R.id.tv_content_sender;
      TextView tvContentSender = rootView.findViewById(id);
      if (tvContentSender == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException instead of
      // the missing-view message.
      return new ItemChatBinding((LinearLayout) rootView, ivHeadReceiver, ivHeadSender, rlReceiver,
          rlSender, tvContentReceiver, tvContentSender, tvTime);
    }
    // The numeric ID is turned into its package:type/entry resource name so the failure names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
