/*
 * Binds the views of the activity_ycbarp073 layout to typed fields, so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which end by calling bind, or passes an already inflated root straight to bind. bind looks up
 * each required id in a fixed order and builds the object only when every lookup succeeds, so each
 * public field is non-null for as long as the binding lives. The root has to be a LinearLayout,
 * because bind casts it before storing it for getRoot.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityYcbarp073Binding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which exposes it with its LinearLayout type
   * rather than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView atDept;

  @NonNull
  public final TextView atFdate;

  @NonNull
  public final TextView atOutDate;

  @NonNull
  public final TextView atTdate;

  @NonNull
  public final Button bClose;

  @NonNull
  public final Button bFill;

  @NonNull
  public final Button bRetrieve;

  @NonNull
  public final Button bSave;

  @NonNull
  public final CheckBox cbOpen;

  @NonNull
  public final TextView tTot;

  @NonNull
  public final ListView yclSvDet;

  /**
   * Private, so the only way to get an instance is through bind, after all eleven child lookups
   * have returned non-null views.
   */
  private ActivityYcbarp073Binding(@NonNull LinearLayout rootView, @NonNull TextView atDept,
      @NonNull TextView atFdate, @NonNull TextView atOutDate, @NonNull TextView atTdate,
      @NonNull Button bClose, @NonNull Button bFill, @NonNull Button bRetrieve,
      @NonNull Button bSave, @NonNull CheckBox cbOpen, @NonNull TextView tTot,
      @NonNull ListView yclSvDet) {
    this.rootView = rootView;
    this.atDept = atDept;
    this.atFdate = atFdate;
    this.atOutDate = atOutDate;
    this.atTdate = atTdate;
    this.bClose = bClose;
    this.bFill = bFill;
    this.bRetrieve = bRetrieve;
    this.bSave = bSave;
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
  public static ActivityYcbarp073Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent layout params and stays detached until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYcbarp073Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because true would make the inflater return the parent
    // instead of the new root; a non-null parent still lets the inflater build matching layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_ycbarp073, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYcbarp073Binding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the first one here is
      // named in the exception.
      id = R.id.at_dept;
      TextView atDept = ViewBindings.findChildViewById(rootView, id);
      if (atDept == null) {
        break missingId;
      }

      id = R.id.at_fdate;
      TextView atFdate = ViewBindings.findChildViewById(rootView, id);
      if (atFdate == null) {
        break missingId;
      }

      id = R.id.at_out_date;
      TextView atOutDate = ViewBindings.findChildViewById(rootView, id);
      if (atOutDate == null) {
        break missingId;
      }

      id = R.id.at_tdate;
      TextView atTdate = ViewBindings.findChildViewById(rootView, id);
      if (atTdate == null) {
        break missingId;
      }

      id = R.id.b_close;
      Button bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.b_fill;
      Button bFill = ViewBindings.findChildViewById(rootView, id);
      if (bFill == null) {
        break missingId;
      }

      id = R.id.b_retrieve;
      Button bRetrieve = ViewBindings.findChildViewById(rootView, id);
      if (bRetrieve == null) {
        break missingId;
      }

      id = R.id.b_save;
      Button bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.cb_open;
      CheckBox cbOpen = ViewBindings.findChildViewById(rootView, id);
      if (cbOpen == null) {
        break missingId;
      }

      id = R.id.t_tot;
      TextView tTot = ViewBindings.findChildViewById(rootView, id);
      if (tTot == null) {
        break missingId;
      }

      id = R.id.ycl_sv_det;
      ListView yclSvDet = ViewBindings.findChildViewById(rootView, id);
      if (yclSvDet == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast still throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityYcbarp073Binding((LinearLayout) rootView, atDept, atFdate, atOutDate,
          atTdate, bClose, bFill, bRetrieve, bSave, cbOpen, tTot, yclSvDet);
    }
    // Runs only after a break; getResourceName turns the int id into its full package:id/name
    // text, so a missing at_dept is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
