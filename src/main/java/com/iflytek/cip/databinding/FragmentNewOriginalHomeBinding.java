/*
 * Binds the views of the fragment_new_original_home layout to typed, non-null fields so callers
 * avoid repeated findViewById calls. Either inflate overload inflates the layout and hands its
 * root to bind. bind looks up each of 25 required ids under that root, stops at the first one not
 * found and throws a NullPointerException naming it. Only when every lookup succeeds does bind
 * call the private constructor, which stores each view once in a final field. getRoot then returns
 * the same root that bind received, cast to FrameLayout.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.ServicesGridView;
import com.iflytek.cip.util.AutoViewFlipper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot. Every view
 * field is public and final, and each is non-null because bind refuses to construct an instance
 * when any lookup fails.
 */
public final class FragmentNewOriginalHomeBinding implements ViewBinding {
  /**
   * The view that bind received, which is also the layout's outermost element. bind casts it to
   * FrameLayout, so a layout with another root type fails there with ClassCastException rather
   * than with the missing-view message.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView CXJF;

  /**
   * Bound from R.id.area_tv. Each field name is its resource id in camelCase, so snake_case ids
   * such as area_tv, dots_ll and head_recommand_gv become areaTv, dotsLl and headRecommandGv.
   */
  @NonNull
  public final TextView areaTv;

  @NonNull
  public final AutoViewFlipper autoFlipper;

  @NonNull
  public final Banner banner;

  /**
   * One of four ServicesGridView fields, each found by its own id. findViewById returns the
   * declared type directly, so call sites need no cast, but a different class at that id throws
   * ClassCastException inside bind.
   */
  @NonNull
  public final ServicesGridView cxjfItem;

  @NonNull
  public final LinearLayout dotsLl;

  @NonNull
  public final ServicesGridView headRecommandGv;

  @NonNull
  public final RelativeLayout homeBottomRl;

  @NonNull
  public final TextView homeNoteTv;

  @NonNull
  public final ScrollView homeScroll;

  @NonNull
  public final LinearLayout homeWeather;

  @NonNull
  public final RelativeLayout loginTitle;

  /**
   * Declared as plain View, so any widget class at R.id.lyly_line passes the lookup, and callers
   * get only the View API on it.
   */
  @NonNull
  public final View lylyLine;

  @NonNull
  public final TextView lylyTv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView sNotice;

  @NonNull
  public final RelativeLayout scanLl;

  @NonNull
  public final RelativeLayout searchService;

  @NonNull
  public final ServicesGridView servicesItem;

  @NonNull
  public final ServicesGridView servicesItemYxsq;

  @NonNull
  public final ViewPager servicesVp;

  @NonNull
  public final ImageView shangqiugg;

  @NonNull
  public final LinearLayout tjztLl;

  @NonNull
  public final LinearLayout tzggTop;

  @NonNull
  public final TextView weatherTxt;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. Many parameters share a type (six TextViews, four ServicesGridViews), so the argument
   * order in bind must match this list exactly; swapping two of the same type would compile but
   * bind the wrong views.
   */
  private FragmentNewOriginalHomeBinding(@NonNull FrameLayout rootView, @NonNull TextView CXJF,
      @NonNull TextView areaTv, @NonNull AutoViewFlipper autoFlipper, @NonNull Banner banner,
      @NonNull ServicesGridView cxjfItem, @NonNull LinearLayout dotsLl,
      @NonNull ServicesGridView headRecommandGv, @NonNull RelativeLayout homeBottomRl,
      @NonNull TextView homeNoteTv, @NonNull ScrollView homeScroll,
      @NonNull LinearLayout homeWeather, @NonNull RelativeLayout loginTitle, @NonNull View lylyLine,
      @NonNull TextView lylyTv, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView sNotice,
      @NonNull RelativeLayout scanLl, @NonNull RelativeLayout searchService,
      @NonNull ServicesGridView servicesItem, @NonNull ServicesGridView servicesItemYxsq,
      @NonNull ViewPager servicesVp, @NonNull ImageView shangqiugg, @NonNull LinearLayout tjztLl,
      @NonNull LinearLayout tzggTop, @NonNull TextView weatherTxt) {
    this.rootView = rootView;
    this.CXJF = CXJF;
    this.areaTv = areaTv;
    this.autoFlipper = autoFlipper;
    this.banner = banner;
    this.cxjfItem = cxjfItem;
    this.dotsLl = dotsLl;
    this.headRecommandGv = headRecommandGv;
    this.homeBottomRl = homeBottomRl;
    this.homeNoteTv = homeNoteTv;
    this.homeScroll = homeScroll;
    this.homeWeather = homeWeather;
    this.loginTitle = loginTitle;
    this.lylyLine = lylyLine;
    this.lylyTv = lylyTv;
    this.refreshLayout = refreshLayout;
    this.sNotice = sNotice;
    this.scanLl = scanLl;
    this.searchService = searchService;
    this.servicesItem = servicesItem;
    this.servicesItemYxsq = servicesItemYxsq;
    this.servicesVp = servicesVp;
    this.shangqiugg = shangqiugg;
    this.tjztLl = tjztLl;
    this.tzggTop = tzggTop;
    this.weatherTxt = weatherTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewOriginalHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewOriginalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_original_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewOriginalHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block, skipping the constructor call, and id
    // still holds that lookup's resource id. Lookups run in a fixed order, so when several views
    // are absent only the first is reported. For example, if banner is missing, the checks for
    // CXJF, area_tv and autoFlipper pass, the banner check breaks with id equal to R.id.banner,
    // and the message names it.
    missingId: {
      id = R.id.CXJF;
      TextView CXJF = rootView.findViewById(id);
      if (CXJF == null) {
        break missingId;
      }

      id = R.id.area_tv;
      TextView areaTv = rootView.findViewById(id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.autoFlipper;
      AutoViewFlipper autoFlipper = rootView.findViewById(id);
      if (autoFlipper == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cxjfItem;
      ServicesGridView cxjfItem = rootView.findViewById(id);
      if (cxjfItem == null) {
        break missingId;
      }

      id = R.id.dots_ll;
      LinearLayout dotsLl = rootView.findViewById(id);
      if (dotsLl == null) {
        break missingId;
      }

      id = R.id.head_recommand_gv;
      ServicesGridView headRecommandGv = rootView.findViewById(id);
      if (headRecommandGv == null) {
        break missingId;
      }

      id = R.id.home_bottom_rl;
      RelativeLayout homeBottomRl = rootView.findViewById(id);
      if (homeBottomRl == null) {
        break missingId;
      }

      id = R.id.home_note_tv;
      TextView homeNoteTv = rootView.findViewById(id);
      if (homeNoteTv == null) {
        break missingId;
      }

      id = R.id.homeScroll;
      ScrollView homeScroll = rootView.findViewById(id);
      if (homeScroll == null) {
        break missingId;
      }

      id = R.id.home_weather;
      LinearLayout homeWeather = rootView.findViewById(id);
      if (homeWeather == null) {
        break missingId;
      }

      id = R.id.login_title;
      RelativeLayout loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.lyly_line;
      View lylyLine = rootView.findViewById(id);
      if (lylyLine == null) {
        break missingId;
      }

      id = R.id.lyly_tv;
      TextView lylyTv = rootView.findViewById(id);
      if (lylyTv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.s_notice;
      TextView sNotice = rootView.findViewById(id);
      if (sNotice == null) {
        break missingId;
      }

      id = R.id.scan_ll;
      RelativeLayout scanLl = rootView.findViewById(id);
      if (scanLl == null) {
        break missingId;
      }

      id = R.id.search_service;
      RelativeLayout searchService = rootView.findViewById(id);
      if (searchService == null) {
        break missingId;
      }

      id = R.id.servicesItem;
      ServicesGridView servicesItem = rootView.findViewById(id);
      if (servicesItem == null) {
        break missingId;
      }

      id = R.id.servicesItemYxsq;
      ServicesGridView servicesItemYxsq = rootView.findViewById(id);
      if (servicesItemYxsq == null) {
        break missingId;
      }

      id = R.id.services_vp;
      ViewPager servicesVp = rootView.findViewById(id);
      if (servicesVp == null) {
        break missingId;
      }

      id = R.id.shangqiugg;
      ImageView shangqiugg = rootView.findViewById(id);
      if (shangqiugg == null) {
        break missingId;
      }

      id = R.id.tjzt_ll;
      LinearLayout tjztLl = rootView.findViewById(id);
      if (tjztLl == null) {
        break missingId;
      }

      id = R.id.tzggTop;
      LinearLayout tzggTop = rootView.findViewById(id);
      if (tzggTop == null) {
        break missingId;
      }

      id = R.id.weatherTxt;
      TextView weatherTxt = rootView.findViewById(id);
      if (weatherTxt == null) {
        break missingId;
      }

      // Reached only after all 25 lookups returned a view; the FrameLayout cast is the one check
      // on the root's own type.
      return new FragmentNewOriginalHomeBinding((FrameLayout) rootView, CXJF, areaTv, autoFlipper,
          banner, cxjfItem, dotsLl, headRecommandGv, homeBottomRl, homeNoteTv, homeScroll,
          homeWeather, loginTitle, lylyLine, lylyTv, refreshLayout, sNotice, scanLl, searchService,
          servicesItem, servicesItemYxsq, servicesVp, shangqiugg, tjztLl, tzggTop, weatherTxt);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout id, such as id/banner, instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so it propagates out of bind and through either inflate overload
    // without any declared throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
