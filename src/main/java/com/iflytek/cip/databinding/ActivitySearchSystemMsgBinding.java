/*
 * Binds the activity_search_system_msg layout to typed fields for a search box, a pull-to-refresh
 * result list, a history list with its container, cancel and delete controls, an icon and a
 * CustomDataStatusView. inflate creates the view tree and passes it to bind, which looks up each
 * child by ID in order and stops at the first missing one. The returned object holds the root and
 * all eight children, so callers reach views through its fields and getRoot rather than through
 * further lookups.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.cip.R;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public final class ActivitySearchSystemMsgBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final CustomDataStatusView cdsvData;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final AutoLinearLayout historyContent;

  @NonNull
  public final LinearLayout searchCancel;

  @NonNull
  public final PullToRefreshListView searchContentListview;

  @NonNull
  public final AutoRelativeLayout searchDelete;

  @NonNull
  public final ListView searchHistoryListview;

  @NonNull
  public final ImageView searchServiceIv;

  private ActivitySearchSystemMsgBinding(@NonNull AutoLinearLayout rootView,
      @NonNull CustomDataStatusView cdsvData, @NonNull EditText etSearch,
      @NonNull AutoLinearLayout historyContent, @NonNull LinearLayout searchCancel,
      @NonNull PullToRefreshListView searchContentListview,
      @NonNull AutoRelativeLayout searchDelete, @NonNull ListView searchHistoryListview,
      @NonNull ImageView searchServiceIv) {
    this.rootView = rootView;
    this.cdsvData = cdsvData;
    this.etSearch = etSearch;
    this.historyContent = historyContent;
    this.searchCancel = searchCancel;
    this.searchContentListview = searchContentListview;
    this.searchDelete = searchDelete;
    this.searchHistoryListview = searchHistoryListview;
    this.searchServiceIv = searchServiceIv;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent-derived layout parameters, so
    // the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to derive layout parameters; the addView below does
    // the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_system_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchSystemMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // In this layout cdsv_data must be a CustomDataStatusView, unlike other layouts that reuse
      // the same ID on a different type; a mismatch throws ClassCastException.
      id = R.id.cdsv_data;
      CustomDataStatusView cdsvData = (CustomDataStatusView) rootView.findViewById(id);
      if (cdsvData == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.history_content;
      AutoLinearLayout historyContent = (AutoLinearLayout) rootView.findViewById(id);
      if (historyContent == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      LinearLayout searchCancel = (LinearLayout) rootView.findViewById(id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_content_listview;
      PullToRefreshListView searchContentListview = (PullToRefreshListView) rootView.findViewById(id);
      if (searchContentListview == null) {
        break missingId;
      }

      id = R.id.search_delete;
      AutoRelativeLayout searchDelete = (AutoRelativeLayout) rootView.findViewById(id);
      if (searchDelete == null) {
        break missingId;
      }

      id = R.id.search_history_listview;
      ListView searchHistoryListview = (ListView) rootView.findViewById(id);
      if (searchHistoryListview == null) {
        break missingId;
      }

      id = R.id.search_service_iv;
      ImageView searchServiceIv = (ImageView) rootView.findViewById(id);
      if (searchServiceIv == null) {
        break missingId;
      }

      // All eight required children were found; the root must be an AutoLinearLayout, and each
      // field keeps the instance findViewById returned, which is the first match if an ID appears
      // more than once.
      return new ActivitySearchSystemMsgBinding((AutoLinearLayout) rootView, cdsvData, etSearch,
          historyContent, searchCancel, searchContentListview, searchDelete, searchHistoryListview,
          searchServiceIv);
    }
    // Only the first missing ID is reported: if history_content and search_service_iv were both
    // absent, the message would name history_content, since the labeled block is left after the
    // first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
