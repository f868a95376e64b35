/*
 * Binds the activity_hlbarrtn layout to one button and one ListView beneath a ConstraintLayout
 * root. inflate feeds bind, and bind feeds the private constructor only when both views are found.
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
import android.widget.Button;
import android.widget.ListView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityHlbarrtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bUndo;

  @NonNull
  public final ListView codelist;

  /**
   * Reached only from bind, once both views have been found.
   */
  private ActivityHlbarrtnBinding(@NonNull ConstraintLayout rootView, @NonNull Button bUndo,
      @NonNull ListView codelist) {
    this.rootView = rootView;
    this.bUndo = bUndo;
    this.codelist = codelist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHlbarrtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHlbarrtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's root, not parent; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_hlbarrtn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * b_undo is checked before codelist, so if both are absent only b_undo is named. A root that is
   * not a ConstraintLayout fails at the cast after both lookups succeed.
   */
  @NonNull
  public static ActivityHlbarrtnBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.b_undo;
      Button bUndo = ViewBindings.findChildViewById(rootView, id);
      if (bUndo == null) {
        break missingId;
      }

      id = R.id.codelist;
      ListView codelist = ViewBindings.findChildViewById(rootView, id);
      if (codelist == null) {
        break missingId;
      }

      return new ActivityHlbarrtnBinding((ConstraintLayout) rootView, bUndo, codelist);
    }
    // The exception carries the resource name of whichever of the two ids was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
