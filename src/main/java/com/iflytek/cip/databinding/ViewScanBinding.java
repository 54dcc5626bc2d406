/*
 * Wires the scan screen's views to typed fields so callers don't need their own lookups. inflate
 * adds the view_scan layout's children straight into the given parent and then binds that parent,
 * so the parent becomes the binding's root. bind searches the root's tree for twelve required IDs
 * in a fixed order. It returns a binding only when every one is found, and the first missing ID
 * stops the search and is reported by its resource name.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.RayView;
import com.iflytek.cip.customview.ScanView;

import java.util.Objects;

public final class ViewScanBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final ScanView finderView;

  @NonNull
  public final ImageView gallery;

  @NonNull
  public final CheckBox light;

  @NonNull
  public final ImageView photoAlbum;

  @NonNull
  public final RayView rayView;

  @NonNull
  public final RelativeLayout scanTitle;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView torch;

  /**
   * Private so that instances come only from bind, which has already checked that each view is
   * non-null.
   */
  private ViewScanBinding(@NonNull View rootView, @NonNull ImageView back,
      @NonNull LinearLayout btnBack, @NonNull ScanView finderView, @NonNull ImageView gallery,
      @NonNull CheckBox light, @NonNull ImageView photoAlbum, @NonNull RayView rayView,
      @NonNull RelativeLayout scanTitle, @NonNull TextView textView3, @NonNull TextView tipTv,
      @NonNull TextView title, @NonNull ImageView torch) {
    this.rootView = rootView;
    this.back = back;
    this.btnBack = btnBack;
    this.finderView = finderView;
    this.gallery = gallery;
    this.light = light;
    this.photoAlbum = photoAlbum;
    this.rayView = rayView;
    this.scanTitle = scanTitle;
    this.textView3 = textView3;
    this.tipTv = tipTv;
    this.title = title;
    this.torch = torch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScanBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, the inflater attaches the inflated views to parent.
    inflater.inflate(R.layout.view_scan, parent);
    // Binding the parent means the lookups search everything under it, not only the newly inflated
    // views.
    return bind(parent);
  }

  @NonNull
  public static ViewScanBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still names the view that was missing.
    int id;
    // Each null result breaks out of this labeled block to the throw below; the return inside is
    // reached only when all twelve views exist.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnBack;
      LinearLayout btnBack = rootView.findViewById(R.id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.finder_view;
      ScanView finderView = rootView.findViewById(R.id.finder_view);
      if (finderView == null) {
        break missingId;
      }

      id = R.id.gallery;
      ImageView gallery = rootView.findViewById(R.id.gallery);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.light;
      CheckBox light = rootView.findViewById(R.id.light);
      if (light == null) {
        break missingId;
      }

      id = R.id.photo_album;
      ImageView photoAlbum = rootView.findViewById(R.id.photo_album);
      if (photoAlbum == null) {
        break missingId;
      }

      id = R.id.ray_view;
      RayView rayView = rootView.findViewById(R.id.ray_view);
      if (rayView == null) {
        break missingId;
      }

      id = R.id.scan_title;
      RelativeLayout scanTitle = rootView.findViewById(R.id.scan_title);
      if (scanTitle == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = rootView.findViewById(R.id.tip_tv);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.torch;
      ImageView torch = rootView.findViewById(R.id.torch);
      if (torch == null) {
        break missingId;
      }

      return new ViewScanBinding(rootView, back, btnBack, finderView, gallery, light, photoAlbum,
          rayView, scanTitle, textView3, tipTv, title, torch);
    }
    // Turns the numeric ID into its full resource name (package, type and entry) for the message,
    // so a missing torch is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException at bind time rather than as a null field
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
