/*
 * Gives typed access to the tinker_main_activity layout: five Buttons and a TextView under a
 * RelativeLayout root. inflate creates the tree, attaching it to a parent only on request, and
 * bind resolves each child by id in a fixed order, throwing on the first one absent. Callers read
 * the final, non-null fields and set their listeners or text directly.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class TinkerMainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cleanPatch;

  @NonNull
  public final Button killSelf;

  @NonNull
  public final Button loadLibrary;

  @NonNull
  public final Button loadPatch;

  @NonNull
  public final Button showInfo;

  @NonNull
  public final TextView textView;

  private TinkerMainActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button cleanPatch,
      @NonNull Button killSelf, @NonNull Button loadLibrary, @NonNull Button loadPatch,
      @NonNull Button showInfo, @NonNull TextView textView) {
    this.rootView = rootView;
    this.cleanPatch = cleanPatch;
    this.killSelf = killSelf;
    this.loadLibrary = loadLibrary;
    this.loadPatch = loadPatch;
    this.showInfo = showInfo;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TinkerMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TinkerMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the inflated root; attaching then
    // happens only through addView when asked.
    View root = inflater.inflate(R.layout.tinker_main_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TinkerMainActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each of the six lookups sets id first, so a break carries the missing id to the message
    // built after the block.
    missingId: {
      id = R.id.cleanPatch;
      Button cleanPatch = (Button) rootView.findViewById(id);
      if (cleanPatch == null) {
        break missingId;
      }

      id = R.id.killSelf;
      Button killSelf = (Button) rootView.findViewById(id);
      if (killSelf == null) {
        break missingId;
      }

      id = R.id.loadLibrary;
      Button loadLibrary = (Button) rootView.findViewById(id);
      if (loadLibrary == null) {
        break missingId;
      }

      id = R.id.loadPatch;
      Button loadPatch = (Button) rootView.findViewById(id);
      if (loadPatch == null) {
        break missingId;
      }

      id = R.id.showInfo;
      Button showInfo = (Button) rootView.findViewById(id);
      if (showInfo == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast to succeed.
      return new TinkerMainActivityBinding((RelativeLayout) rootView, cleanPatch, killSelf,
          loadLibrary, loadPatch, showInfo, textView);
    }
    // If, say, loadPatch is absent, the four earlier buttons are found, id is R.id.loadPatch, and
    // that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
