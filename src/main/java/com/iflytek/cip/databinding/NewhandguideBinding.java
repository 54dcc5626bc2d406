/*
 * Gives typed access to the four ViewStub placeholders in the newhandguide layout, whose root is a
 * FrameLayout. inflate creates the layout and passes its root to bind, which finds each stub by id
 * and returns the binding only if all four are present. The fields keep the stub objects
 * themselves, so bind needs the stubs to still be in the tree when it runs. A ViewStub that has
 * already been inflated is no longer in its parent.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class NewhandguideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the stub and not the view it later inflates into; after inflation, that content must be
   * reached in another way, such as the return value of ViewStub.inflate.
   */
  @NonNull
  public final ViewStub vs;

  @NonNull
  public final ViewStub vs1;

  @NonNull
  public final ViewStub vs2;

  @NonNull
  public final ViewStub vsguide;

  private NewhandguideBinding(@NonNull FrameLayout rootView, @NonNull ViewStub vs,
      @NonNull ViewStub vs1, @NonNull ViewStub vs2, @NonNull ViewStub vsguide) {
    this.rootView = rootView;
    this.vs = vs;
    this.vs1 = vs1;
    this.vs2 = vs2;
    this.vsguide = vsguide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewhandguideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewhandguideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the FrameLayout root, not the parent, is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.newhandguide, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewhandguideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.vs;
      // Casting to ViewStub on assignment means that if a different kind of view already holds
      // this id, a ClassCastException is thrown instead of the missing-view error.
      ViewStub vs = rootView.findViewById(id);
      if (vs == null) {
        break missingId;
      }

      id = R.id.vs1;
      ViewStub vs1 = rootView.findViewById(id);
      if (vs1 == null) {
        break missingId;
      }

      id = R.id.vs2;
      ViewStub vs2 = rootView.findViewById(id);
      if (vs2 == null) {
        break missingId;
      }

      // Checked last; if several stubs are missing, the error names the first of vs, vs1 and vs2
      // that failed.
      id = R.id.vsguide;
      ViewStub vsguide = rootView.findViewById(id);
      if (vsguide == null) {
        break missingId;
      }

      // Reached only with all four stubs found; the cast requires the root to be a FrameLayout.
      return new NewhandguideBinding((FrameLayout) rootView, vs, vs1, vs2, vsguide);
    }
    // Gives the failing id's resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
