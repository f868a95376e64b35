/*
 * Binds the activity_yjverifylstf2 layout, exposing its one ListView as codelist alongside the
 * root ConstraintLayout. inflate builds the tree and hands its root to bind, which builds the
 * binding only if the ListView is found.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.ListView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityYjverifylstf2Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Never null in a returned binding, because bind throws before construction when the lookup
   * fails.
   */
  public final ListView codelist;

  private ActivityYjverifylstf2Binding(ConstraintLayout rootView,
      ListView codelist) {
    this.rootView = rootView;
    this.codelist = codelist;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityYjverifylstf2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityYjverifylstf2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned and passed to bind; a given
    // parent only supplies layout parameters until addView.
    View root = inflater.inflate(R.layout.activity_yjverifylstf2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityYjverifylstf2Binding bind(View rootView) {
    // Looks up the required child view; if it is missing, breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.codelist;
      ListView codelist = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (codelist == null) {
        break missingId;
      }

      return new ActivityYjverifylstf2Binding((ConstraintLayout) rootView, codelist);
    }
    // Reached only when codelist is missing; the message ends in id/codelist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
