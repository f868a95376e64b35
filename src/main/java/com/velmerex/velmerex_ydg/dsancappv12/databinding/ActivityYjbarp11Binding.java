/*
 * Binds the activity_yjbarp11 layout, exposing no child views, so the binding holds only the root
 * ConstraintLayout that getRoot returns.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityYjbarp11Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  private ActivityYjbarp11Binding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityYjbarp11Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityYjbarp11Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_yjbarp11, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityYjbarp11Binding bind(View rootView) {
    // With no child lookups, this null check is the only validation; a non-null root of another
    // type still fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityYjbarp11Binding((ConstraintLayout) rootView);
  }
}
