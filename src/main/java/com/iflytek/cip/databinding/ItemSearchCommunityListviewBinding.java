/*
 * Holds the views of R.layout.item_search_community_listview: a LinearLayout root with
 * community_name and community_street text views. Both inflate overloads create the tree and
 * delegate to bind. bind looks up the two labels in order and returns them with the root. It
 * throws a NullPointerException that names the first ID it fails to find.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class ItemSearchCommunityListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView communityName;

  @NonNull
  public final TextView communityStreet;

  private ItemSearchCommunityListviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView communityName, @NonNull TextView communityStreet) {
    this.rootView = rootView;
    this.communityName = communityName;
    this.communityStreet = communityStreet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCommunityListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCommunityListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attaching by hand afterwards keeps the returned
    // root the list item, not the parent.
    View root = inflater.inflate(R.layout.item_search_community_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCommunityListviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // community_name is looked up first. If it is missing, community_street is never checked,
      // and the error names community_name alone.
      id = R.id.community_name;
      TextView communityName = rootView.findViewById(id);
      if (communityName == null) {
        break missingId;
      }

      id = R.id.community_street;
      TextView communityStreet = rootView.findViewById(id);
      if (communityStreet == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new ItemSearchCommunityListviewBinding((LinearLayout) rootView, communityName,
          communityStreet);
    }
    // id holds the ID that failed. For example, a root that has community_name but no
    // community_street reports community_street.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
