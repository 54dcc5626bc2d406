/*
 * Binds the activity_new_choose_nation layout to a LinearLayout root and four required children: a
 * back container, a title bar, a ListView and a title TextView. inflate builds the tree and passes
 * it to bind. bind either returns a binding with every field set or throws, naming the first id it
 * did not find.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class ActivityNewChooseNationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final RelativeLayout personInfoTitle;

  @NonNull
  public final ListView sexList;

  @NonNull
  public final TextView title;

  private ActivityNewChooseNationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull RelativeLayout personInfoTitle, @NonNull ListView sexList, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.personInfoTitle = personInfoTitle;
    this.sexList = sexList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewChooseNationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewChooseNationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind always gets the inflated root. The inflater still derives
    // layout params from parent when one is given.
    View root = inflater.inflate(R.layout.activity_new_choose_nation, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewChooseNationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, so if both back and title are missing, only back is named in the
    // error.
    missingId: {
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.person_info_title;
      RelativeLayout personInfoTitle = rootView.findViewById(id);
      if (personInfoTitle == null) {
        break missingId;
      }

      id = R.id.sexList;
      ListView sexList = rootView.findViewById(id);
      if (sexList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new ActivityNewChooseNationBinding((LinearLayout) rootView, back, personInfoTitle,
          sexList, title);
    }
    // The resource name makes the message readable, for example naming the person_info_title id
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
