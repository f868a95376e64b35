/*
 * Binds the content_dstest01 layout, whose only bound view is its ConstraintLayout root. inflate
 * creates the tree, optionally attaches it to a parent and hands it to bind. bind has no children
 * to look up and only checks and casts the root.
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

public final class ContentDstest01Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentDstest01Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDstest01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDstest01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.content_dstest01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDstest01Binding bind(@NonNull View rootView) {
    // With no child views to look up, a null root is the only failure bind checks. It throws with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new ContentDstest01Binding((ConstraintLayout) rootView);
  }
}
