/*
 * Binds the activity_codef2posi layout, whose only required child is the codelist ListView under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which checks that one id
 * and builds the instance or throws if it is absent. As a result, codelist is never null on a
 * returned binding.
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

/**
 * A class that provides binding access to an activity layout. Instances of
 * the class are used instead of findViewById calls and are null-safe.
 */
public final class ActivityCodef2posiBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ListView codelist;

  private ActivityCodef2posiBinding(ConstraintLayout rootView, ListView codelist) {
    this.rootView = rootView;
    this.codelist = codelist;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCodef2posiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCodef2posiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the binding wraps the layout root; addView below attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_codef2posi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCodef2posiBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.codelist;
      ListView codelist = ViewBindings.findChildViewById(rootView, id);
      if (codelist == null) {
        break missingId;
      }

      return new ActivityCodef2posiBinding((ConstraintLayout) rootView, codelist);
    }
    // Reached only when codelist is missing, so id here is always R.id.codelist and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
