/*
 * Binds the seven required views of the fragment_original layout, whose root is a LinearLayout, to
 * public final fields. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each id in turn and either builds the binding through the private constructor or throws
 * a NullPointerException naming the first id it cannot find.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.CustomDataStatusView;

public final class FragmentOriginalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomDataStatusView cdsvData;

  @NonNull
  public final View layoutLine;

  @NonNull
  public final RelativeLayout loginTitle;

  @NonNull
  public final TextView sNotice;

  @NonNull
  public final RelativeLayout searchService;

  @NonNull
  public final ListView serviceList;

  @NonNull
  public final TabLayout tableLayout;

  /**
   * Only bind calls this, after checking all seven views for null. Argument order must match the
   * call in bind, since the two RelativeLayout parameters could be swapped without a compile
   * error.
   */
  private FragmentOriginalBinding(@NonNull LinearLayout rootView,
      @NonNull CustomDataStatusView cdsvData, @NonNull View layoutLine,
      @NonNull RelativeLayout loginTitle, @NonNull TextView sNotice,
      @NonNull RelativeLayout searchService, @NonNull ListView serviceList,
      @NonNull TabLayout tableLayout) {
    this.rootView = rootView;
    this.cdsvData = cdsvData;
    this.layoutLine = layoutLine;
    this.loginTitle = loginTitle;
    this.sNotice = sNotice;
    this.searchService = searchService;
    this.serviceList = serviceList;
    this.tableLayout = tableLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOriginalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_original, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOriginalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out on the first null lookup leaves id at that view's resource id. If cdsv_data and
    // table_layout were both absent, only cdsv_data would be reported, because it is checked
    // first.
    missingId: {
      id = R.id.cdsv_data;
      CustomDataStatusView cdsvData = rootView.findViewById(id);
      if (cdsvData == null) {
        break missingId;
      }

      id = R.id.layout_line;
      View layoutLine = rootView.findViewById(id);
      if (layoutLine == null) {
        break missingId;
      }

      id = R.id.login_title;
      RelativeLayout loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.s_notice;
      TextView sNotice = rootView.findViewById(id);
      if (sNotice == null) {
        break missingId;
      }

      id = R.id.search_service;
      RelativeLayout searchService = rootView.findViewById(id);
      if (searchService == null) {
        break missingId;
      }

      id = R.id.serviceList;
      ListView serviceList = rootView.findViewById(id);
      if (serviceList == null) {
        break missingId;
      }

      id = R.id.table_layout;
      TabLayout tableLayout = rootView.findViewById(id);
      if (tableLayout == null) {
        break missingId;
      }

      // Casting the root to LinearLayout makes a root of another type fail here with
      // ClassCastException, even when all seven views were found.
      return new FragmentOriginalBinding((LinearLayout) rootView, cdsvData, layoutLine, loginTitle,
          sNotice, searchService, serviceList, tableLayout);
    }
    // Resource name of the missing id, used only to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
