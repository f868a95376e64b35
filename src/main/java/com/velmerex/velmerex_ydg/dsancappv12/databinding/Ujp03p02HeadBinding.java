/*
 * Wraps the ujp03p02_head layout, a LinearLayout root with no child views exposed, so bind only
 * checks and casts the root; inflate builds the tree and forwards it to bind.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class Ujp03p02HeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private Ujp03p02HeadBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ujp03p02HeadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ujp03p02HeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ujp03p02_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ujp03p02HeadBinding bind(@NonNull View rootView) {
      // With no child lookups, this null check is the only validation before the cast, which
      // throws ClassCastException for a non-LinearLayout root.
      if (rootView == null) {
          throw new NullPointerException("rootView");
      }

      return new Ujp03p02HeadBinding((LinearLayout) rootView);
  }
}
