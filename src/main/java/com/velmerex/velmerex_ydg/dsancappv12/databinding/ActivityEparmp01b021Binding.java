/*
 * Holds the views of the activity_eparmp01b021 layout: three TextViews, at_code, at_date and
 * at_sang, and two ListViews under a ConstraintLayout root. Either inflate overload inflates that
 * layout and calls bind. bind finds all five children by id before the private constructor stores
 * them in final fields, so a live instance never has a null view.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityEparmp01b021Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView atCode;

  @NonNull
  public final TextView atDate;

  @NonNull
  public final TextView atSang;

  @NonNull
  public final ListView yclSvDet;

  @NonNull
  public final ListView yclSvHead;

  /**
   * Reachable only from bind, after all five lookups have returned views.
   */
  private ActivityEparmp01b021Binding(@NonNull ConstraintLayout rootView, @NonNull TextView atCode,
      @NonNull TextView atDate, @NonNull TextView atSang, @NonNull ListView yclSvDet,
      @NonNull ListView yclSvHead) {
    this.rootView = rootView;
    this.atCode = atCode;
    this.atDate = atDate;
    this.atSang = atSang;
    this.yclSvDet = yclSvDet;
    this.yclSvHead = yclSvHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEparmp01b021Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false gives the root layout parameters while still returning
   * the layout root itself. addView attaches it afterwards when requested, and then parent must
   * not be null.
   */
  @NonNull
  public static ActivityEparmp01b021Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_eparmp01b021, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run at_code, at_date, at_sang, ycl_sv_det, ycl_sv_head. The first null stops them and
   * leaves its id for the error, so later ids go unchecked.
   */
  @NonNull
  public static ActivityEparmp01b021Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.at_code;
      TextView atCode = ViewBindings.findChildViewById(rootView, id);
      if (atCode == null) {
        break missingId;
      }

      id = R.id.at_date;
      TextView atDate = ViewBindings.findChildViewById(rootView, id);
      if (atDate == null) {
        break missingId;
      }

      id = R.id.at_sang;
      TextView atSang = ViewBindings.findChildViewById(rootView, id);
      if (atSang == null) {
        break missingId;
      }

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

      return new ActivityEparmp01b021Binding((ConstraintLayout) rootView, atCode, atDate, atSang,
          yclSvDet, yclSvHead);
    }
    // Example: a layout lacking at_date fails on the second lookup, and the thrown message ends
    // with the package:id/at_date name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
