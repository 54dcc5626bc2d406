/*
 * Binds the contact-search layout to typed view references. inflate builds the tree from
 * R.layout.activity_contact_search and passes the root to bind. bind takes the root as allView,
 * looks up eight children by ID in a fixed order, and either returns a fully populated instance or
 * throws on the first missing ID.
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
import android.widget.TextView;

import com.iflytek.cip.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * activity_contact_search.xml 布局的视图绑定类。
 */
public final class ActivityContactSearchBinding implements ViewBinding {
  private final AutoRelativeLayout rootView;

  /**
   * Same object as the root returned by getRoot, obtained by cast rather than by lookup.
   */
  public final AutoRelativeLayout allView;

  public final ImageView areaNoData;

  public final TextView areaNoDataText;

  /**
   * Typed AutoRelativeLayout for this layout, so the view with ID cdsv_data here must be that
   * class even if other layouts use the same ID for another type.
   */
  public final AutoRelativeLayout cdsvData;

  public final LinearLayout chooseZoneTitle;

  public final ListView contactList;

  public final EditText edtContactSearch;

  public final TextView searchCancel;

  public final TextView searchSend;

  /**
   * Private, so every instance comes from bind with all views already found.
   */
  private ActivityContactSearchBinding(AutoRelativeLayout rootView,
      AutoRelativeLayout allView, ImageView areaNoData,
      TextView areaNoDataText, AutoRelativeLayout cdsvData,
      LinearLayout chooseZoneTitle, ListView contactList,
      EditText edtContactSearch, TextView searchCancel,
      TextView searchSend) {
    this.rootView = rootView;
    this.allView = allView;
    this.areaNoData = areaNoData;
    this.areaNoDataText = areaNoDataText;
    this.cdsvData = cdsvData;
    this.chooseZoneTitle = chooseZoneTitle;
    this.contactList = contactList;
    this.edtContactSearch = edtContactSearch;
    this.searchCancel = searchCancel;
    this.searchSend = searchSend;
  }

  @Override
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityContactSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches by itself; parent only shapes LayoutParams, and the explicit
   * addView attaches when asked. With attachToParent true, parent must not be null.
   */
  public static ActivityContactSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityContactSearchBinding bind(View rootView) {
    // Set before each lookup so that, after a break, it still names the view that was not found.
    int id;
    missingId: {
      // A root that is not an AutoRelativeLayout throws ClassCastException here, ahead of every ID
      // check.
      AutoRelativeLayout allView = (AutoRelativeLayout) rootView;

      id = R.id.area_no_data;
      ImageView areaNoData = (ImageView) rootView.findViewById(id);
      if (areaNoData == null) {
        break missingId;
      }

      id = R.id.area_no_data_text;
      TextView areaNoDataText = (TextView) rootView.findViewById(id);
      if (areaNoDataText == null) {
        break missingId;
      }

      id = R.id.cdsv_data;
      AutoRelativeLayout cdsvData = (AutoRelativeLayout) rootView.findViewById(id);
      if (cdsvData == null) {
        break missingId;
      }

      id = R.id.choose_zone_title;
      LinearLayout chooseZoneTitle = (LinearLayout) rootView.findViewById(id);
      if (chooseZoneTitle == null) {
        break missingId;
      }

      id = R.id.contact_list;
      ListView contactList = (ListView) rootView.findViewById(id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.edt_contact_search;
      EditText edtContactSearch = (EditText) rootView.findViewById(id);
      if (edtContactSearch == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      TextView searchCancel = (TextView) rootView.findViewById(id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_send;
      TextView searchSend = (TextView) rootView.findViewById(id);
      if (searchSend == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views.
      return new ActivityContactSearchBinding((AutoRelativeLayout) rootView, allView, areaNoData,
          areaNoDataText, cdsvData, chooseZoneTitle, contactList, edtContactSearch, searchCancel,
          searchSend);
    }
    // The exception names one ID only, the first missing in lookup order; with area_no_data and
    // search_send both absent, area_no_data is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
