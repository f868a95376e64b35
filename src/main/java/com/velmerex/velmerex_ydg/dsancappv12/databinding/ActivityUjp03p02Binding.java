/*
 * Binds the activity_ujp03p02 layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which looks up nine required children by ID before the private constructor is
 * called. A caller either inflates through this class or hands an already inflated root to bind.
 * It then uses getRoot as the content view and the public fields to reach the widgets. If any of
 * the nine IDs is absent, bind throws a NullPointerException instead of returning a binding.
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

public final class ActivityUjp03p02Binding implements ViewBinding {
  /**
   * Holds the same view object that bind received, cast to LinearLayout, so the layout's top
   * element must be a LinearLayout.
   */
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
   * Private, so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private ActivityUjp03p02Binding(@NonNull LinearLayout rootView, @NonNull TextView atDept,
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
  public static ActivityUjp03p02Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
    // so they are not applied; use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUjp03p02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater returns the parent rather than the
    // inflated view when it attaches itself, and bind needs the layout's own root; parent still
    // supplies layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ujp03p02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUjp03p02Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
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

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityUjp03p02Binding((LinearLayout) rootView, atDept, atFdate, atSabunNm,
          atTdate, bClose, bRetrieve, cbOpen, tTot, yclSvDet);
    }
    // id still holds the ID whose lookup failed, so with both at_fdate and t_tot absent the
    // message names at_fdate, the earlier one; getResourceName gives the full form ending in
    // id/at_fdate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
