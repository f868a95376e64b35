/*
 * Binds the activity_jtp01b09 layout's ConstraintLayout root and its two required children, the
 * cbar EditText and the tPno TextView. inflate inflates the layout and calls bind, which looks up
 * cbar and then t_pno and throws a NullPointerException naming the first missing id. So a returned
 * binding always holds both views.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.EditText;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityJtp01b09Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText cbar;

  @NonNull
  public final TextView tPno;

  private ActivityJtp01b09Binding(@NonNull ConstraintLayout rootView, @NonNull EditText cbar,
      @NonNull TextView tPno) {
    this.rootView = rootView;
    this.cbar = cbar;
    this.tPno = tPno;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJtp01b09Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJtp01b09Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind casts. Attaching is
    // done by addView, and only when requested.
    View root = inflater.inflate(R.layout.activity_jtp01b09, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJtp01b09Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only two lookups, id is R.id.cbar after a break when cbar is missing, and R.id.t_pno
    // when only t_pno is missing.
    missingId: {
      id = R.id.cbar;
      EditText cbar = ViewBindings.findChildViewById(rootView, id);
      if (cbar == null) {
        break missingId;
      }

      id = R.id.t_pno;
      TextView tPno = ViewBindings.findChildViewById(rootView, id);
      if (tPno == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityJtp01b09Binding((ConstraintLayout) rootView, cbar, tPno);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
