/*
 * Wraps the ujp02p02_head layout, which has no child views with ids, so the binding holds only the
 * root. inflate builds the view and passes it to bind. bind checks the root for null and casts it
 * to LinearLayout.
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

public final class Ujp02p02HeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private Ujp02p02HeadBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ujp02p02HeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ujp02p02HeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the head itself is returned; addView attaches it when asked
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.ujp02p02_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ujp02p02HeadBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail, so the only checks left are this null test and the cast,
    // which throws ClassCastException for a non-LinearLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Ujp02p02HeadBinding((LinearLayout) rootView);
  }
}
