/*
 * Binds the activity_eparmp01b07 layout, a ConstraintLayout root with ListViews ycl_sv_det and
 * ycl_sv_head. inflate inflates it and calls bind, which builds the binding only when both lists
 * are found, so neither field is ever null.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityEparmp01b07Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView yclSvDet;

  @NonNull
  public final ListView yclSvHead;

  private ActivityEparmp01b07Binding(@NonNull ConstraintLayout rootView,
      @NonNull ListView yclSvDet, @NonNull ListView yclSvHead) {
    this.rootView = rootView;
    this.yclSvDet = yclSvDet;
    this.yclSvHead = yclSvHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEparmp01b07Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent provides layout parameters; the root is attached with addView only when attachToParent
   * is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityEparmp01b07Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_eparmp01b07, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ycl_sv_det is checked before ycl_sv_head, so if both are missing the error names ycl_sv_det.
   */
  @NonNull
  public static ActivityEparmp01b07Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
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

      // The cast expects the root to be a ConstraintLayout.
      return new ActivityEparmp01b07Binding((ConstraintLayout) rootView, yclSvDet, yclSvHead);
    }
    // Example: with ycl_sv_det present and ycl_sv_head missing, id is R.id.ycl_sv_head and its
    // package:id/ycl_sv_head name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
