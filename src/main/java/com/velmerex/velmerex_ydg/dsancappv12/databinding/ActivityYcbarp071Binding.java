/*
 * Binds layout activity_ycbarp071 to a holder that exposes its LinearLayout root and nine child
 * views as final fields, among them a CheckBox and a ListView. Both inflate overloads finish in
 * bind, and bind checks every required id in a fixed order before building the holder. Callers
 * therefore get either a holder with no null view or a NullPointerException naming the first id
 * not found.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityYcbarp071Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView atDept;

  @NonNull
  public final TextView atFdate;

  @NonNull
  public final TextView atSabunNm;

  @NonNull
  public final TextView atTdate;

  @NonNull
  public final Button bClose;

  @NonNull
  public final Button bRetrieve;

  @NonNull
  public final CheckBox cbOpen;

  @NonNull
  public final TextView tTot;

  @NonNull
  public final ListView yclSvDet;

  /**
   * Only bind calls this, and only once every lookup has succeeded; the fields are final and set
   * in one pass.
   */
  private ActivityYcbarp071Binding(@NonNull LinearLayout rootView, @NonNull TextView atDept,
      @NonNull TextView atFdate, @NonNull TextView atSabunNm, @NonNull TextView atTdate,
      @NonNull Button bClose, @NonNull Button bRetrieve, @NonNull CheckBox cbOpen,
      @NonNull TextView tTot, @NonNull ListView yclSvDet) {
    this.rootView = rootView;
    this.atDept = atDept;
    this.atFdate = atFdate;
    this.atSabunNm = atSabunNm;
    this.atTdate = atTdate;
    this.bClose = bClose;
    this.bRetrieve = bRetrieve;
    this.cbOpen = cbOpen;
    this.tTot = tTot;
    this.yclSvDet = yclSvDet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYcbarp071Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYcbarp071Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root, not the parent, is returned; parent, when given,
    // only supplies its layout params, and attaching below then requires it to be non-null.
    View root = inflater.inflate(R.layout.activity_ycbarp071, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYcbarp071Binding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the id that came back
    // null.
    int id;
    // Any null lookup breaks out of this block past the return; when several views are absent,
    // only the earliest in this order is reported.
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

      id = R.id.at_sabun_nm;
      TextView atSabunNm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (atSabunNm == null) {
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

      id = R.id.cb_open;
      // A view with id cb_open that is not a CheckBox throws ClassCastException here instead of
      // reaching the missing-view path.
      CheckBox cbOpen = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbOpen == null) {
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

      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new ActivityYcbarp071Binding((LinearLayout) rootView, atDept, atFdate, atSabunNm,
          atTdate, bClose, bRetrieve, cbOpen, tTot, yclSvDet);
    }
    // Example: with every view present except t_tot, id is R.id.t_tot here, and the message reads
    // Missing required view with ID: followed by its package:id/t_tot name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
