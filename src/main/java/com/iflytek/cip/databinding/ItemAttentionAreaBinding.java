/*
 * Binds the attention-area list item: three text views and a UIImageView under a RelativeLayout
 * root. Inflation always ends in bind, which finds each child in a fixed order. bind returns a
 * binding with every field set, or throws naming the first absent child. Callers that inflate the
 * layout themselves can call bind directly with its root.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.zhy.autolayout.widget.UIImageView;

public final class ItemAttentionAreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAttentionNo;

  @NonNull
  public final TextView tvCommunityStreet;

  @NonNull
  public final TextView tvDefaultCommunity;

  /**
   * A UIImageView from the autolayout widget library rather than a plain ImageView, so the layout
   * must declare that class under uiiv_attention.
   */
  @NonNull
  public final UIImageView uiivAttention;

  private ItemAttentionAreaBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAttentionNo, @NonNull TextView tvCommunityStreet,
      @NonNull TextView tvDefaultCommunity, @NonNull UIImageView uiivAttention) {
    this.rootView = rootView;
    this.tvAttentionNo = tvAttentionNo;
    this.tvCommunityStreet = tvCommunityStreet;
    this.tvDefaultCommunity = tvDefaultCommunity;
    this.uiivAttention = uiivAttention;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttentionAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttentionAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding to it happens below, and only when
    // attachToParent is true.
    @NonNull View root = inflater.inflate(R.layout.item_attention_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttentionAreaBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      // Order matters for the message: with tv_community_street and uiiv_attention both absent,
      // the break after tv_community_street fires first and that name is reported.
      id = R.id.tv_attention_no;
      TextView tvAttentionNo = rootView.findViewById(id);
      if (tvAttentionNo == null) {
        break missingId;
      }

      id = R.id.tv_community_street;
      TextView tvCommunityStreet = rootView.findViewById(id);
      if (tvCommunityStreet == null) {
        break missingId;
      }

      id = R.id.tv_default_community;
      TextView tvDefaultCommunity = rootView.findViewById(id);
      if (tvDefaultCommunity == null) {
        break missingId;
      }

      id = R.id.uiiv_attention;
      // findViewById takes its result type from this variable, so a view of another class under
      // uiiv_attention throws ClassCastException at this assignment rather than returning null.
      UIImageView uiivAttention = rootView.findViewById(id);
      if (uiivAttention == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root class throws
      // ClassCastException here.
      return new ItemAttentionAreaBinding((RelativeLayout) rootView, tvAttentionNo,
          tvCommunityStreet, tvDefaultCommunity, uiivAttention);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
