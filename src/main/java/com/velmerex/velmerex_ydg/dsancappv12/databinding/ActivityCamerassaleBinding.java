/*
 * Gives typed access to the two ListViews of the activity_camerassale layout under its
 * ConstraintLayout root. inflate and bind follow the same lookup-then-construct path. A missing
 * view makes bind throw with that view's resource name.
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

public final class ActivityCamerassaleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ListView yclSvDet;

  public final ListView yclSvHead;

  private ActivityCamerassaleBinding(ConstraintLayout rootView,
      ListView yclSvDet, ListView yclSvHead) {
    this.rootView = rootView;
    this.yclSvDet = yclSvDet;
    this.yclSvHead = yclSvHead;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCamerassaleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCamerassaleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below, so parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.activity_camerassale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCamerassaleBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds the missing view's id.
    int id;
    missingId: {
      // ycl_sv_det is checked before ycl_sv_head, so if both are absent the error names
      // ycl_sv_det.
      id = R.id.ycl_sv_det;
      ListView yclSvDet = ViewBindings.findChildViewById(rootView, id);
      if (yclSvDet == null) {
        break missingId;
      }

      id = R.id.ycl_sv_head;
      ListView yclSvHead = ViewBindings.findChildViewById(rootView, id);
      if (yclSvHead == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only once both lists are found.
      return new ActivityCamerassaleBinding((ConstraintLayout) rootView, yclSvDet, yclSvHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
