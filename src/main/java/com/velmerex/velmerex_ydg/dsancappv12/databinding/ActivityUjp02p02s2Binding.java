/*
 * Gives typed access to the thirteen child views of the activity_ujp02p02s2 layout: three text
 * views, seven buttons, an EditText, a total text view and a list. Both inflate overloads funnel
 * into bind. bind finds each child of the root by ID, stops at the first one missing, and
 * otherwise passes them all to the private constructor. Instances only hold the references set
 * there. Callers read the public fields and use getRoot to reach the whole layout.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityUjp02p02s2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView atCustNm;

  @NonNull
  public final TextView atDate;

  @NonNull
  public final TextView atSabunNm;

  @NonNull
  public final Button bAddprod;

  @NonNull
  public final Button bClose;

  @NonNull
  public final Button bConfirm;

  @NonNull
  public final Button bFillall;

  @NonNull
  public final Button bFillneed;

  @NonNull
  public final Button bRetrieve;

  @NonNull
  public final Button bSave;

  @NonNull
  public final EditText cbar;

  @NonNull
  public final TextView tTot;

  @NonNull
  public final ListView yclSvDet;

  private ActivityUjp02p02s2Binding(@NonNull LinearLayout rootView, @NonNull TextView atCustNm,
      @NonNull TextView atDate, @NonNull TextView atSabunNm, @NonNull Button bAddprod,
      @NonNull Button bClose, @NonNull Button bConfirm, @NonNull Button bFillall,
      @NonNull Button bFillneed, @NonNull Button bRetrieve, @NonNull Button bSave,
      @NonNull EditText cbar, @NonNull TextView tTot, @NonNull ListView yclSvDet) {
    this.rootView = rootView;
    this.atCustNm = atCustNm;
    this.atDate = atDate;
    this.atSabunNm = atSabunNm;
    this.bAddprod = bAddprod;
    this.bClose = bClose;
    this.bConfirm = bConfirm;
    this.bFillall = bFillall;
    this.bFillneed = bFillneed;
    this.bRetrieve = bRetrieve;
    this.bSave = bSave;
    this.cbar = cbar;
    this.tTot = tTot;
    this.yclSvDet = yclSvDet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout every time. It is the view that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityUjp02p02s2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent. The root therefore gets no parent-derived
    // layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUjp02p02s2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when attaching, so bind always receives the layout's own
    // root rather than the parent. Passing a null parent together with attachToParent true makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_ujp02p02s2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUjp02p02s2Binding bind(@NonNull View rootView) {
    // On the first required view that is missing, leave the block and report its ID.
    int id;
    // The thirteen IDs are checked in alphabetical order of name. When several are absent, the
    // report names the alphabetically first one; for example, with both b_save and cbar missing,
    // the exception names b_save.
    missingId: {
      id = R.id.at_cust_nm;
      // findChildViewById returns a generic type. If the view carrying this ID is some other class
      // than TextView, this assignment throws ClassCastException instead of taking the
      // missing-view path.
      TextView atCustNm = ViewBindings.findChildViewById(rootView, id);
      if (atCustNm == null) {
        break missingId;
      }

      id = R.id.at_date;
      TextView atDate = ViewBindings.findChildViewById(rootView, id);
      if (atDate == null) {
        break missingId;
      }

      id = R.id.at_sabun_nm;
      TextView atSabunNm = ViewBindings.findChildViewById(rootView, id);
      if (atSabunNm == null) {
        break missingId;
      }

      id = R.id.b_addprod;
      Button bAddprod = ViewBindings.findChildViewById(rootView, id);
      if (bAddprod == null) {
        break missingId;
      }

      id = R.id.b_close;
      Button bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.b_confirm;
      Button bConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bConfirm == null) {
        break missingId;
      }

      id = R.id.b_fillall;
      Button bFillall = ViewBindings.findChildViewById(rootView, id);
      if (bFillall == null) {
        break missingId;
      }

      id = R.id.b_fillneed;
      Button bFillneed = ViewBindings.findChildViewById(rootView, id);
      if (bFillneed == null) {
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

      id = R.id.cbar;
      // Needs an EditText or subclass under cbar; a plain TextView there would fail the implicit
      // cast on this line.
      EditText cbar = ViewBindings.findChildViewById(rootView, id);
      if (cbar == null) {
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

      // Reached only when all thirteen lookups succeeded. The LinearLayout cast can still fail if
      // the layout's top element is another type.
      return new ActivityUjp02p02s2Binding((LinearLayout) rootView, atCustNm, atDate, atSabunNm,
          bAddprod, bClose, bConfirm, bFillall, bFillneed, bRetrieve, bSave, cbar, tTot, yclSvDet);
    }
    // id holds whichever ID was being looked up when the break ran, so the name resolved here is
    // exactly the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
