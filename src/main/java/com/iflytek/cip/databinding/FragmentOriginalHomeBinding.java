/*
 * Binds the views of the fragment_original_home layout, whose root is a FrameLayout, to 21 public
 * final fields. It follows the same inflate-then-bind path as the other bindings. Either inflate
 * overload inflates the layout and calls bind, which finds each id under the root and throws a
 * NullPointerException naming the first missing one. Otherwise bind passes all views to the
 * private constructor. Its fields overlap with FragmentNewOriginalHomeBinding, but it adds
 * rmztLine and a RecyclerView, serviceRv, and lacks areaTv, dotsLl, headRecommandGv, homeBottomRl,
 * homeNoteTv and the ViewPager.
 */
package com.iflytek.cip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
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
 * Instances exist only through bind, so every public field is non-null once a caller holds one.
 */
public final class FragmentOriginalHomeBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView CXJF;

  @NonNull
  public final AutoViewFlipper autoFlipper;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ServicesGridView cxjfItem;

  @NonNull
  public final ScrollView homeScroll;

  @NonNull
  public final LinearLayout homeWeather;

  @NonNull
  public final RelativeLayout loginTitle;

  @NonNull
  public final View lylyLine;

  @NonNull
  public final TextView lylyTv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Plain View bound from R.id.rmzt_line. Like lylyLine, it is typed only as View, so any widget
   * class at that id passes the lookup.
   */
  @NonNull
  public final View rmztLine;

  @NonNull
  public final TextView sNotice;

  @NonNull
  public final RelativeLayout scanLl;

  @NonNull
  public final RelativeLayout searchService;

  /**
   * Bound from R.id.serviceRv as the support-library RecyclerView imported above. The layout must
   * declare that same class at this id, or the assignment inside bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView serviceRv;

  @NonNull
  public final ServicesGridView servicesItem;

  @NonNull
  public final ServicesGridView servicesItemYxsq;

  @NonNull
  public final ImageView shangqiugg;

  @NonNull
  public final LinearLayout tjztLl;

  @NonNull
  public final LinearLayout tzggTop;

  @NonNull
  public final TextView weatherTxt;

  /**
   * Private and reached only from bind. Several parameters share types (four TextViews, three
   * ServicesGridViews, three LinearLayouts, three RelativeLayouts), so the argument order in bind
   * must match this list exactly.
   */
  private FragmentOriginalHomeBinding(@NonNull FrameLayout rootView, @NonNull TextView CXJF,
      @NonNull AutoViewFlipper autoFlipper, @NonNull Banner banner,
      @NonNull ServicesGridView cxjfItem, @NonNull ScrollView homeScroll,
      @NonNull LinearLayout homeWeather, @NonNull RelativeLayout loginTitle, @NonNull View lylyLine,
      @NonNull TextView lylyTv, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View rmztLine, @NonNull TextView sNotice, @NonNull RelativeLayout scanLl,
      @NonNull RelativeLayout searchService, @NonNull RecyclerView serviceRv,
      @NonNull ServicesGridView servicesItem, @NonNull ServicesGridView servicesItemYxsq,
      @NonNull ImageView shangqiugg, @NonNull LinearLayout tjztLl, @NonNull LinearLayout tzggTop,
      @NonNull TextView weatherTxt) {
    this.rootView = rootView;
    this.CXJF = CXJF;
    this.autoFlipper = autoFlipper;
    this.banner = banner;
    this.cxjfItem = cxjfItem;
    this.homeScroll = homeScroll;
    this.homeWeather = homeWeather;
    this.loginTitle = loginTitle;
    this.lylyLine = lylyLine;
    this.lylyTv = lylyTv;
    this.refreshLayout = refreshLayout;
    this.rmztLine = rmztLine;
    this.sNotice = sNotice;
    this.scanLl = scanLl;
    this.searchService = searchService;
    this.serviceRv = serviceRv;
    this.servicesItem = servicesItem;
    this.servicesItemYxsq = servicesItemYxsq;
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
  public static FragmentOriginalHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOriginalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_original_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOriginalHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If rmzt_line is missing, the ten lookups before it succeed. The rmztLine check then breaks
    // out of this block with id equal to R.id.rmzt_line, and the constructor call is skipped.
    // Later ids such as serviceRv are never looked up, so only that first missing id appears in
    // the message.
    missingId: {
      id = R.id.CXJF;
      TextView CXJF = rootView.findViewById(id);
      if (CXJF == null) {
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

      id = R.id.rmzt_line;
      View rmztLine = rootView.findViewById(id);
      if (rmztLine == null) {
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

      id = R.id.serviceRv;
      RecyclerView serviceRv = rootView.findViewById(id);
      if (serviceRv == null) {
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

      // Reached only when all 21 lookups succeeded; the FrameLayout cast is the one check on the
      // root's own type.
      return new FragmentOriginalHomeBinding((FrameLayout) rootView, CXJF, autoFlipper, banner,
          cxjfItem, homeScroll, homeWeather, loginTitle, lylyLine, lylyTv, refreshLayout, rmztLine,
          sNotice, scanLl, searchService, serviceRv, servicesItem, servicesItemYxsq, shangqiugg,
          tjztLl, tzggTop, weatherTxt);
    }
    // Converts the numeric id left by the failed check into its package:type/entry name, so the
    // message reads like id/rmzt_line rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so it propagates out of bind and through either inflate
    // overload to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
