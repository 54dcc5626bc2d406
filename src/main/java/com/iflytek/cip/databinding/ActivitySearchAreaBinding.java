/*
 * Binds the activity_search_area layout to eight typed fields covering the search box, its delete
 * and cancel controls, the history and suggestion lists, and surrounding containers. inflate
 * builds the view tree and passes its root to bind, which finds each child by ID in a fixed order
 * and returns a binding only when every one exists. The root and several containers are
 * AutoLinearLayout or AutoRelativeLayout from the autolayout library, so the layout's element
 * types must match these casts for bind to succeed.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public final class ActivitySearchAreaBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoRelativeLayout cdsvData;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final AutoLinearLayout searchCancel;

  @NonNull
  public final AutoLinearLayout searchContent;

  @NonNull
  public final ImageView searchDelete;

  @NonNull
  public final ListView searchHistory;

  @NonNull
  public final ListView searchSuggest;

  @NonNull
  public final AutoLinearLayout searchWorkTitle;

  private ActivitySearchAreaBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoRelativeLayout cdsvData, @NonNull EditText etSearch,
      @NonNull AutoLinearLayout searchCancel, @NonNull AutoLinearLayout searchContent,
      @NonNull ImageView searchDelete, @NonNull ListView searchHistory,
      @NonNull ListView searchSuggest, @NonNull AutoLinearLayout searchWorkTitle) {
    this.rootView = rootView;
    this.cdsvData = cdsvData;
    this.etSearch = etSearch;
    this.searchCancel = searchCancel;
    this.searchContent = searchContent;
    this.searchDelete = searchDelete;
    this.searchHistory = searchHistory;
    this.searchSuggest = searchSuggest;
    this.searchWorkTitle = searchWorkTitle;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching later lets the root receive layout parameters generated
    // by that parent; a null parent leaves the root without them.
    View root = inflater.inflate(R.layout.activity_search_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAreaBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Here cdsv_data is cast to AutoRelativeLayout; if the layout declares that ID on another
      // view type, bind fails with ClassCastException instead of the missing-view message.
      id = R.id.cdsv_data;
      AutoRelativeLayout cdsvData = (AutoRelativeLayout) rootView.findViewById(id);
      if (cdsvData == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      AutoLinearLayout searchCancel = (AutoLinearLayout) rootView.findViewById(id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_content;
      AutoLinearLayout searchContent = (AutoLinearLayout) rootView.findViewById(id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.search_delete;
      ImageView searchDelete = (ImageView) rootView.findViewById(id);
      if (searchDelete == null) {
        break missingId;
      }

      id = R.id.search_history;
      ListView searchHistory = (ListView) rootView.findViewById(id);
      if (searchHistory == null) {
        break missingId;
      }

      id = R.id.search_suggest;
      ListView searchSuggest = (ListView) rootView.findViewById(id);
      if (searchSuggest == null) {
        break missingId;
      }

      id = R.id.search_work_title;
      AutoLinearLayout searchWorkTitle = (AutoLinearLayout) rootView.findViewById(id);
      if (searchWorkTitle == null) {
        break missingId;
      }

      // Every one of the eight lookups has returned non-null by this point, and the cast requires
      // the outermost element of activity_search_area to be an AutoLinearLayout or a subclass of
      // it.
      return new ActivitySearchAreaBinding((AutoLinearLayout) rootView, cdsvData, etSearch,
          searchCancel, searchContent, searchDelete, searchHistory, searchSuggest,
          searchWorkTitle);
    }
    // The ID left in id is the one that failed, so with search_delete and search_suggest both
    // absent the message names search_delete, the earlier of the two in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
