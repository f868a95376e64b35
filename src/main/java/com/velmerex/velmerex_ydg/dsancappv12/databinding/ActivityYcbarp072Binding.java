/*
 * Binds layout activity_ycbarp072 to a holder that exposes its LinearLayout root and seven child
 * views as final fields. The inflate overloads end in bind, which checks each required id in turn
 * and returns the holder only when none is missing; otherwise it throws with the missing id's
 * name.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityYcbarp072Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView atDept;

  @NonNull
  public final TextView atFdate;

  @NonNull
  public final TextView atTdate;

  @NonNull
  public final Button bClose;

  @NonNull
  public final Button bRetrieve;

  @NonNull
  public final TextView tTot;

  @NonNull
  public final ListView yclSvDet;

  /**
   * Private; bind is the sole caller and passes only views it has found.
   */
  private ActivityYcbarp072Binding(@NonNull LinearLayout rootView, @NonNull TextView atDept,
      @NonNull TextView atFdate, @NonNull TextView atTdate, @NonNull Button bClose,
      @NonNull Button bRetrieve, @NonNull TextView tTot, @NonNull ListView yclSvDet) {
    this.rootView = rootView;
    this.atDept = atDept;
    this.atFdate = atFdate;
    this.atTdate = atTdate;
    this.bClose = bClose;
    this.bRetrieve = bRetrieve;
    this.tTot = tTot;
    this.yclSvDet = yclSvDet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYcbarp072Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYcbarp072Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back detached so bind receives it; parent only supplies layout params, and
    // attaching it below requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_ycbarp072, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYcbarp072Binding bind(@NonNull View rootView) {
    // Holds the id last looked up; after a break this is the missing one.
    int id;
    // A null lookup exits the block past the return, so when several views are absent the earliest
    // in this list is reported.
    missingId: {
      id = R.id.at_dept;
      TextView atDept = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (atDept == null) {
        break missingId;
      }

      id = R.id.at_fdate;
      TextView atFdate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (atFdate == null) {
        break missingId;
      }

      id = R.id.at_tdate;
      TextView atTdate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (atTdate == null) {
        break missingId;
      }

      id = R.id.b_close;
      Button bClose = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.b_retrieve;
      Button bRetrieve = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bRetrieve == null) {
        break missingId;
      }

      id = R.id.t_tot;
      TextView tTot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tTot == null) {
        break missingId;
      }

      id = R.id.ycl_sv_det;
      ListView yclSvDet = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (yclSvDet == null) {
        break missingId;
      }

      // Needs a LinearLayout root; a different root type throws ClassCastException.
      return new ActivityYcbarp072Binding((LinearLayout) rootView, atDept, atFdate, atTdate,
          bClose, bRetrieve, tTot, yclSvDet);
    }
    // Example: if only ycl_sv_det is absent, every earlier lookup passes, id ends as
    // R.id.ycl_sv_det, and the message names it in package:id/ycl_sv_det form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
