/*
 * Binds the home screen layout, R.layout.activity_main, to typed references: a FrameLayout content
 * area, several menu containers named home, discover, service, speech and mine with their icon and
 * text views, and a status image. The inflate overloads build the view tree and pass its root to
 * bind. bind checks each child id in turn and only then constructs the object, so a returned
 * binding never holds a null field.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot; unlike the login binding, there is no public field
   * aliasing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout homeContent;

  @NonNull
  public final RelativeLayout homeMenuDiscover;

  @NonNull
  public final ImageView homeMenuDiscoverIcon;

  @NonNull
  public final TextView homeMenuDiscoverTxt;

  @NonNull
  public final RelativeLayout homeMenuHome;

  @NonNull
  public final ImageView homeMenuHomeIcon;

  @NonNull
  public final TextView homeMenuHomeTxt;

  @NonNull
  public final RelativeLayout homeMenuMine;

  @NonNull
  public final ImageView homeMenuMineIcon;

  @NonNull
  public final TextView homeMenuMineTxt;

  @NonNull
  public final RelativeLayout homeMenuService;

  @NonNull
  public final ImageView homeMenuServiceIcon;

  @NonNull
  public final RelativeLayout homeMenuSpeech;

  @NonNull
  public final ImageView homeMenuSqIcon;

  @NonNull
  public final TextView homeMenuTypeTxt;

  @NonNull
  public final ImageView ivNewStatus;

  /**
   * Private; bind is the only caller and passes references it has already checked for null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout homeContent,
      @NonNull RelativeLayout homeMenuDiscover, @NonNull ImageView homeMenuDiscoverIcon,
      @NonNull TextView homeMenuDiscoverTxt, @NonNull RelativeLayout homeMenuHome,
      @NonNull ImageView homeMenuHomeIcon, @NonNull TextView homeMenuHomeTxt,
      @NonNull RelativeLayout homeMenuMine, @NonNull ImageView homeMenuMineIcon,
      @NonNull TextView homeMenuMineTxt, @NonNull RelativeLayout homeMenuService,
      @NonNull ImageView homeMenuServiceIcon, @NonNull RelativeLayout homeMenuSpeech,
      @NonNull ImageView homeMenuSqIcon, @NonNull TextView homeMenuTypeTxt,
      @NonNull ImageView ivNewStatus) {
    this.rootView = rootView;
    this.homeContent = homeContent;
    this.homeMenuDiscover = homeMenuDiscover;
    this.homeMenuDiscoverIcon = homeMenuDiscoverIcon;
    this.homeMenuDiscoverTxt = homeMenuDiscoverTxt;
    this.homeMenuHome = homeMenuHome;
    this.homeMenuHomeIcon = homeMenuHomeIcon;
    this.homeMenuHomeTxt = homeMenuHomeTxt;
    this.homeMenuMine = homeMenuMine;
    this.homeMenuMineIcon = homeMenuMineIcon;
    this.homeMenuMineTxt = homeMenuMineTxt;
    this.homeMenuService = homeMenuService;
    this.homeMenuServiceIcon = homeMenuServiceIcon;
    this.homeMenuSpeech = homeMenuSpeech;
    this.homeMenuSqIcon = homeMenuSqIcon;
    this.homeMenuTypeTxt = homeMenuTypeTxt;
    this.ivNewStatus = ivNewStatus;
  }

  /**
   * Returns the RelativeLayout type so the root can be used as a layout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are left to whoever adds it to a
   * container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done after inflation rather than by the inflater, because inflating with attach
   * on returns the parent, while bind needs the layout's own root; parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the login binding, the root is cast only after every lookup. A root that is not a
   * RelativeLayout but has all its children therefore fails with ClassCastException at the
   * constructor call, not before the searches.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Example: if home_menu_mine_icon is missing, the views after it in this order are never
    // looked up, and the error names that id.
    missingId: {
      id = R.id.home_content;
      // Each search covers the whole tree below the root, so these views may be nested at any
      // depth.
      FrameLayout homeContent = rootView.findViewById(id);
      if (homeContent == null) {
        break missingId;
      }

      id = R.id.home_menu_discover;
      RelativeLayout homeMenuDiscover = rootView.findViewById(id);
      if (homeMenuDiscover == null) {
        break missingId;
      }

      id = R.id.home_menu_discover_icon;
      ImageView homeMenuDiscoverIcon = rootView.findViewById(id);
      if (homeMenuDiscoverIcon == null) {
        break missingId;
      }

      id = R.id.home_menu_discover_txt;
      TextView homeMenuDiscoverTxt = rootView.findViewById(id);
      if (homeMenuDiscoverTxt == null) {
        break missingId;
      }

      id = R.id.home_menu_home;
      RelativeLayout homeMenuHome = rootView.findViewById(id);
      if (homeMenuHome == null) {
        break missingId;
      }

      id = R.id.home_menu_home_icon;
      ImageView homeMenuHomeIcon = rootView.findViewById(id);
      if (homeMenuHomeIcon == null) {
        break missingId;
      }

      id = R.id.home_menu_home_txt;
      TextView homeMenuHomeTxt = rootView.findViewById(id);
      if (homeMenuHomeTxt == null) {
        break missingId;
      }

      id = R.id.home_menu_mine;
      RelativeLayout homeMenuMine = rootView.findViewById(id);
      if (homeMenuMine == null) {
        break missingId;
      }

      id = R.id.home_menu_mine_icon;
      ImageView homeMenuMineIcon = rootView.findViewById(id);
      if (homeMenuMineIcon == null) {
        break missingId;
      }

      id = R.id.home_menu_mine_txt;
      TextView homeMenuMineTxt = rootView.findViewById(id);
      if (homeMenuMineTxt == null) {
        break missingId;
      }

      id = R.id.home_menu_service;
      RelativeLayout homeMenuService = rootView.findViewById(id);
      if (homeMenuService == null) {
        break missingId;
      }

      id = R.id.home_menu_service_icon;
      ImageView homeMenuServiceIcon = rootView.findViewById(id);
      if (homeMenuServiceIcon == null) {
        break missingId;
      }

      id = R.id.home_menu_speech;
      RelativeLayout homeMenuSpeech = rootView.findViewById(id);
      if (homeMenuSpeech == null) {
        break missingId;
      }

      id = R.id.home_menu_sq_icon;
      ImageView homeMenuSqIcon = rootView.findViewById(id);
      if (homeMenuSqIcon == null) {
        break missingId;
      }

      id = R.id.home_menu_type_txt;
      TextView homeMenuTypeTxt = rootView.findViewById(id);
      if (homeMenuTypeTxt == null) {
        break missingId;
      }

      id = R.id.iv_new_status;
      ImageView ivNewStatus = rootView.findViewById(id);
      if (ivNewStatus == null) {
        break missingId;
      }

      // All sixteen lookups returned non-null to get here; this cast is the only check of the
      // root's type.
      return new ActivityMainBinding((RelativeLayout) rootView, homeContent, homeMenuDiscover,
          homeMenuDiscoverIcon, homeMenuDiscoverTxt, homeMenuHome, homeMenuHomeIcon, homeMenuHomeTxt,
          homeMenuMine, homeMenuMineIcon, homeMenuMineTxt, homeMenuService, homeMenuServiceIcon,
          homeMenuSpeech, homeMenuSqIcon, homeMenuTypeTxt, ivNewStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows,
    // for instance, the home_content entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, so a layout lacking any of these ids fails at bind time instead of
    // yielding a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
