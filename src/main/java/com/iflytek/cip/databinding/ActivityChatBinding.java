/*
 * Wraps the view tree of R.layout.activity_chat, whose root is a RelativeLayout, and exposes seven
 * checked children as typed final fields, one of them a PullToRefreshListView from the
 * pull-to-refresh library. inflate builds the tree and hands it to bind, and bind can also be
 * called on a root inflated elsewhere. bind finds each child by id and builds an instance only
 * when none is absent; otherwise it throws with the resource name of the first view it could not
 * find.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.cip.R;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot as the RelativeLayout that bind casts it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final PullToRefreshListView lvPersonalMsg;

  @NonNull
  public final LinearLayout msgBack;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlMsgTitle;

  @NonNull
  public final TextView tvName;

  private ActivityChatBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSend,
      @NonNull EditText edtContent, @NonNull PullToRefreshListView lvPersonalMsg,
      @NonNull LinearLayout msgBack, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlMsgTitle, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.edtContent = edtContent;
    this.lvPersonalMsg = lvPersonalMsg;
    this.msgBack = msgBack;
    this.rlBottom = rlBottom;
    this.rlMsgTitle = rlMsgTitle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of parent, while parent
    // still supplies layout params. Attaching happens on the next lines and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id left on the view that was not found. The
    // checks stop at the first miss, so a root lacking both edt_content and tv_name reports only
    // edt_content.
    missingId: {
      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edt_content;
      EditText edtContent = rootView.findViewById(id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.lv_personal_msg;
      // findViewById returns the found view cast to the declared variable type, so a view with
      // this id but of a different class throws ClassCastException here instead of giving null.
      PullToRefreshListView lvPersonalMsg = rootView.findViewById(id);
      if (lvPersonalMsg == null) {
        break missingId;
      }

      id = R.id.msg_back;
      LinearLayout msgBack = rootView.findViewById(id);
      if (msgBack == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_msg_title;
      RelativeLayout rlMsgTitle = rootView.findViewById(id);
      if (rlMsgTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityChatBinding((RelativeLayout) rootView, btnSend, edtContent, lvPersonalMsg,
          msgBack, rlBottom, rlMsgTitle, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
