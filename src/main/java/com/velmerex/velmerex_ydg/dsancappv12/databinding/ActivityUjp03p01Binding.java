/*
 * Gives typed access to the eight child views of the activity_ujp03p01 layout: three text views,
 * three buttons, a total text view and a list. Both inflate overloads end in bind. bind resolves
 * each child by ID in alphabetical order, throws NullPointerException naming the first absent one,
 * and otherwise hands them to the private constructor. The instance just holds these final
 * references.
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

public final class ActivityUjp03p01Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView atFdate;

  @NonNull
  public final TextView atSabunNm;

  @NonNull
  public final TextView atTdate;

  @NonNull
  public final Button bClose;

  @NonNull
  public final Button bNew;

  @NonNull
  public final Button bRetrieve;

  @NonNull
  public final TextView tTot;

  @NonNull
  public final ListView yclSvDet;

  /**
   * Private, so instances exist only through bind, and each view passed in has already been
   * checked for null.
   */
  private ActivityUjp03p01Binding(@NonNull LinearLayout rootView, @NonNull TextView atFdate,
      @NonNull TextView atSabunNm, @NonNull TextView atTdate, @NonNull Button bClose,
      @NonNull Button bNew, @NonNull Button bRetrieve, @NonNull TextView tTot,
      @NonNull ListView yclSvDet) {
    this.rootView = rootView;
    this.atFdate = atFdate;
    this.atSabunNm = atSabunNm;
    this.atTdate = atTdate;
    this.bClose = bClose;
    this.bNew = bNew;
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
  public static ActivityUjp03p01Binding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: nothing is attached and the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUjp03p01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that bind sees the layout root. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_ujp03p01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUjp03p01Binding bind(@NonNull View rootView) {
    // On the first required view that is missing, leave the block and report its ID.
    int id;
    // Example: if b_new is absent but everything before it is found, id is R.id.b_new at the
    // break, so b_retrieve, t_tot and ycl_sv_det are never looked up.
    missingId: {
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

      id = R.id.b_new;
      // findChildViewById casts to the declared type, so a non-Button view with this ID throws
      // ClassCastException here.
      Button bNew = ViewBindings.findChildViewById(rootView, id);
      if (bNew == null) {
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

      // The root is cast to LinearLayout only at this point, after all eight lookups succeed.
      return new ActivityUjp03p01Binding((LinearLayout) rootView, atFdate, atSabunNm, atTdate,
          bClose, bNew, bRetrieve, tTot, yclSvDet);
    }
    // The resource name, in package:id/entry form, identifies which lookup failed, because id was
    // last set just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
