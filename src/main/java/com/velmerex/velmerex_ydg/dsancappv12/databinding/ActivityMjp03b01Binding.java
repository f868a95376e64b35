/*
 * Binds the activity_mjp03b01 layout, exposing its two ListViews, yclSvDet and yclSvHead, next to
 * the ConstraintLayout root. inflate builds the tree and delegates to bind, which finds both lists
 * by id and throws if either is absent, so a binding always holds both.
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
import android.widget.ListView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityMjp03b01Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView yclSvDet;

  @NonNull
  public final ListView yclSvHead;

  private ActivityMjp03b01Binding(@NonNull ConstraintLayout rootView, @NonNull ListView yclSvDet,
      @NonNull ListView yclSvHead) {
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
  public static ActivityMjp03b01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMjp03b01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a non-null parent only supplies layout parameters; the root
    // is added to the parent explicitly only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mjp03b01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMjp03b01Binding bind(@NonNull View rootView) {
    int id;
    // ycl_sv_det is checked first. If both lists are missing, the message names only ycl_sv_det,
    // because the break skips the second lookup.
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

      // The cast needs a ConstraintLayout root; any other root type throws a ClassCastException
      // here.
      return new ActivityMjp03b01Binding((ConstraintLayout) rootView, yclSvDet, yclSvHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
