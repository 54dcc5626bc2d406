/*
 * Wraps the score web layout in typed references to a button, an image and three texts under a
 * LinearLayout root. Both inflate overloads end in bind, which resolves the five ids in order. A
 * binding is returned only when every view resolves; otherwise bind throws, naming the first id
 * that is missing.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

/**
 * 积分网页布局。
 */
public final class ScoreWebBinding implements ViewBinding {
  /**
   * The tree handed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button scoreBtn;

  @NonNull
  public final ImageView scoreImg;

  @NonNull
  public final TextView scorePoint;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView scoreText1;

  private ScoreWebBinding(@NonNull LinearLayout rootView, @NonNull Button scoreBtn,
      @NonNull ImageView scoreImg, @NonNull TextView scorePoint, @NonNull TextView scoreText,
      @NonNull TextView scoreText1) {
    this.rootView = rootView;
    this.scoreBtn = scoreBtn;
    this.scoreImg = scoreImg;
    this.scorePoint = scorePoint;
    this.scoreText = scoreText;
    this.scoreText1 = scoreText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params. Attaching is done by hand below,
    // so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.score_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreWebBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is reassigned before each lookup, so breaking out keeps the id that failed. Lookups also
    // assign straight to their typed locals, so a view of the wrong class under a matching id
    // throws ClassCastException here.
    missingId: {
      id = R.id.score_btn;
      Button scoreBtn = rootView.findViewById(id);
      if (scoreBtn == null) {
        break missingId;
      }

      id = R.id.score_img;
      ImageView scoreImg = rootView.findViewById(id);
      if (scoreImg == null) {
        break missingId;
      }

      id = R.id.score_point;
      TextView scorePoint = rootView.findViewById(id);
      if (scorePoint == null) {
        break missingId;
      }

      id = R.id.score_text;
      TextView scoreText = rootView.findViewById(id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.score_text1;
      TextView scoreText1 = rootView.findViewById(id);
      if (scoreText1 == null) {
        break missingId;
      }

      // Runs only when all five views were found, and the cast requires a LinearLayout root.
      return new ScoreWebBinding((LinearLayout) rootView, scoreBtn, scoreImg, scorePoint, scoreText,
          scoreText1);
    }
    // Converts the failed id into its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
