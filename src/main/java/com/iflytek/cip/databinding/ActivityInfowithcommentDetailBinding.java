/*
 * Binds the activity_infowithcomment_detail layout, whose AutoLinearLayout root holds eighteen
 * required views: nested layouts, text and image views, a CustomDataStatusView, two EditText
 * fields and a Button. Either inflate overload produces the tree and hands its root to bind, which
 * looks up every view in declaration order and throws on the first one absent. Only a fully
 * populated binding is ever constructed, and because all fields are final it stays tied to that
 * one inflated tree.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public final class ActivityInfowithcommentDetailBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final RelativeLayout baipin;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final CustomDataStatusView cdsvData;

  @NonNull
  public final RelativeLayout commentContent;

  @NonNull
  public final EditText etCommentInfo;

  @NonNull
  public final EditText etCommentSend;

  @NonNull
  public final TextView llShadow;

  @NonNull
  public final LinearLayout loginBtnBack;

  @NonNull
  public final RelativeLayout loginTitle;

  @NonNull
  public final TextView loginTitleTxt;

  @NonNull
  public final TextView managerData;

  @NonNull
  public final ImageView moreData;

  @NonNull
  public final ImageView questionImg;

  @NonNull
  public final ImageView rightShare;

  @NonNull
  public final AutoRelativeLayout rlCommentInfo;

  @NonNull
  public final AutoLinearLayout rlCommentSend;

  @NonNull
  public final TextView txInfo;

  @NonNull
  public final LinearLayout webView;

  /**
   * Private so that instances come only from bind, which passes the arguments only after checking
   * that every one of them is non-null.
   */
  private ActivityInfowithcommentDetailBinding(@NonNull AutoLinearLayout rootView,
      @NonNull RelativeLayout baipin, @NonNull Button btnSend,
      @NonNull CustomDataStatusView cdsvData, @NonNull RelativeLayout commentContent,
      @NonNull EditText etCommentInfo, @NonNull EditText etCommentSend, @NonNull TextView llShadow,
      @NonNull LinearLayout loginBtnBack, @NonNull RelativeLayout loginTitle,
      @NonNull TextView loginTitleTxt, @NonNull TextView managerData, @NonNull ImageView moreData,
      @NonNull ImageView questionImg, @NonNull ImageView rightShare,
      @NonNull AutoRelativeLayout rlCommentInfo, @NonNull AutoLinearLayout rlCommentSend,
      @NonNull TextView txInfo, @NonNull LinearLayout webView) {
    this.rootView = rootView;
    this.baipin = baipin;
    this.btnSend = btnSend;
    this.cdsvData = cdsvData;
    this.commentContent = commentContent;
    this.etCommentInfo = etCommentInfo;
    this.etCommentSend = etCommentSend;
    this.llShadow = llShadow;
    this.loginBtnBack = loginBtnBack;
    this.loginTitle = loginTitle;
    this.loginTitleTxt = loginTitleTxt;
    this.managerData = managerData;
    this.moreData = moreData;
    this.questionImg = questionImg;
    this.rightShare = rightShare;
    this.rlCommentInfo = rlCommentInfo;
    this.rlCommentSend = rlCommentSend;
    this.txInfo = txInfo;
    this.webView = webView;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfowithcommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root stays detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfowithcommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root, which bind casts. With
    // true it would return the parent, and the root cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.activity_infowithcomment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfowithcommentDetailBinding bind(@NonNull View rootView) {
    // After any break this holds the id being looked up, which is the first missing one in
    // declaration order.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters. If baipin and btn_send are
      // both absent, only baipin is reported, because the first null ends the block.
      id = R.id.baipin;
      RelativeLayout baipin = rootView.findViewById(id);
      if (baipin == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cdsv_data;
      CustomDataStatusView cdsvData = rootView.findViewById(id);
      if (cdsvData == null) {
        break missingId;
      }

      id = R.id.commentContent;
      RelativeLayout commentContent = rootView.findViewById(id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.et_comment_info;
      EditText etCommentInfo = rootView.findViewById(id);
      if (etCommentInfo == null) {
        break missingId;
      }

      // Each EditText lookup must succeed on its own; finding et_comment_info says nothing about
      // et_comment_send.
      id = R.id.et_comment_send;
      EditText etCommentSend = rootView.findViewById(id);
      if (etCommentSend == null) {
        break missingId;
      }

      id = R.id.ll_shadow;
      TextView llShadow = rootView.findViewById(id);
      if (llShadow == null) {
        break missingId;
      }

      id = R.id.login_btnBack;
      LinearLayout loginBtnBack = rootView.findViewById(id);
      if (loginBtnBack == null) {
        break missingId;
      }

      id = R.id.login_title;
      RelativeLayout loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.login_title_txt;
      TextView loginTitleTxt = rootView.findViewById(id);
      if (loginTitleTxt == null) {
        break missingId;
      }

      id = R.id.managerData;
      TextView managerData = rootView.findViewById(id);
      if (managerData == null) {
        break missingId;
      }

      id = R.id.moreData;
      ImageView moreData = rootView.findViewById(id);
      if (moreData == null) {
        break missingId;
      }

      id = R.id.questionImg;
      ImageView questionImg = rootView.findViewById(id);
      if (questionImg == null) {
        break missingId;
      }

      id = R.id.right_share;
      // Here right_share is read as an ImageView; a view with this id but another class makes the
      // implicit cast throw ClassCastException instead of breaking out.
      ImageView rightShare = rootView.findViewById(id);
      if (rightShare == null) {
        break missingId;
      }

      id = R.id.rl_comment_info;
      AutoRelativeLayout rlCommentInfo = rootView.findViewById(id);
      if (rlCommentInfo == null) {
        break missingId;
      }

      id = R.id.rl_comment_send;
      // A nested AutoLinearLayout is found like any other child. Only the root is taken from
      // rootView directly, and that happens at the cast below.
      AutoLinearLayout rlCommentSend = rootView.findViewById(id);
      if (rlCommentSend == null) {
        break missingId;
      }

      id = R.id.tx_info;
      TextView txInfo = rootView.findViewById(id);
      if (txInfo == null) {
        break missingId;
      }

      id = R.id.web_view;
      // This is the last of eighteen checks; reaching the return below means every required view
      // exists with a compatible type.
      LinearLayout webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // the two EditText views, would compile but bind the fields to the wrong widgets.
      return new ActivityInfowithcommentDetailBinding((AutoLinearLayout) rootView, baipin, btnSend,
          cdsvData, commentContent, etCommentInfo, etCommentSend, llShadow, loginBtnBack,
          loginTitle, loginTitleTxt, managerData, moreData, questionImg, rightShare, rlCommentInfo,
          rlCommentSend, txInfo, webView);
    }
    // getResourceName converts the integer id into its package:id/name form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
