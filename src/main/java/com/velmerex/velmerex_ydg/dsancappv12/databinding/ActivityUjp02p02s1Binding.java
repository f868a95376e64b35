/*
 * Gives typed access to the views of the activity_ujp02p02s1 layout. Both inflate overloads end in
 * bind, which looks up each required child of the root by ID and passes them to the private
 * constructor, or throws if one is absent. The object holds only final references to views. It
 * keeps no other state.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityUjp02p02s1Binding implements ViewBinding {
  /**
   * Root as handed to bind. It is cast to LinearLayout there, so a layout with another top-level
   * type fails with ClassCastException, but only after every child lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView atDate;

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
  public final TextView tTot;

  @NonNull
  public final ListView yclSvDet;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed a
   * null check.
   */
  private ActivityUjp02p02s1Binding(@NonNull LinearLayout rootView, @NonNull TextView atDate,
      @NonNull TextView atFdate, @NonNull TextView atSabunNm, @NonNull TextView atTdate,
      @NonNull Button bClose, @NonNull Button bRetrieve, @NonNull TextView tTot,
      @NonNull ListView yclSvDet) {
    this.rootView = rootView;
    this.atDate = atDate;
    this.atFdate = atFdate;
    this.atSabunNm = atSabunNm;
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
  public static ActivityUjp02p02s1Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root gets no layout params from a parent, and the caller
    // has to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUjp02p02s1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false, so the inflater uses parent only to build layout params, and
    // addView on the next line does the attaching. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_ujp02p02s1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUjp02p02s1Binding bind(@NonNull View rootView) {
    // On the first required view that is missing, leave the block and report its ID.
    int id;
    // Lookups run in alphabetical order of ID name. Example: if at_date is found but at_fdate is
    // not, id still holds R.id.at_fdate at the break, so at_fdate is reported and at_sabun_nm
    // onward are never searched.
    missingId: {
      id = R.id.at_date;
      TextView atDate = ViewBindings.findChildViewById(rootView, id);
      if (atDate == null) {
        break missingId;
      }

      id = R.id.at_fdate;
      TextView atFdate = ViewBindings.findChildViewById(rootView, id);
      if (atFdate == null) {
        break missingId;
      }

      id = R.id.at_sabun_nm;
      TextView atSabunNm = ViewBindings.findChildViewById(rootView, id);
      if (atSabunNm == null) {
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

      id = R.id.b_retrieve;
      Button bRetrieve = ViewBindings.findChildViewById(rootView, id);
      if (bRetrieve == null) {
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

      return new ActivityUjp02p02s1Binding((LinearLayout) rootView, atDate, atFdate, atSabunNm,
          atTdate, bClose, bRetrieve, tTot, yclSvDet);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // package:id/at_fdate rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
