/*
 * Wraps the cell_gridview layout, whose root is a GridView with no children bound by id, so the
 * holder exposes only getRoot. The inflate overloads end in bind, which checks for null and casts
 * the root.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

import java.util.Objects;

public final class CellGridviewBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  private CellGridviewBinding(@NonNull GridView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGridviewBinding bind(@NonNull View rootView) {
    // A null view fails here with a message naming rootView. A view that is not a GridView fails
    // at the cast with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    return new CellGridviewBinding((GridView) rootView);
  }
}
