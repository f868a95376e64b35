/*
 * Holds the ConstraintLayout root of layout activity_ycbarp04 and nothing else; inflate hands the
 * tree to bind, which builds the holder without any child lookups.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityYcbarp04Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityYcbarp04Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYcbarp04Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYcbarp04Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the returned view the layout root; parent only shapes its layout
    // params and must be non-null if attaching.
    View root = inflater.inflate(R.layout.activity_ycbarp04, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYcbarp04Binding bind(@NonNull View rootView) {
    // Turns a null root into a NullPointerException with message rootView, since the annotation
    // alone does not check it; a root that is not a ConstraintLayout throws ClassCastException at
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityYcbarp04Binding((ConstraintLayout) rootView);
  }
}
