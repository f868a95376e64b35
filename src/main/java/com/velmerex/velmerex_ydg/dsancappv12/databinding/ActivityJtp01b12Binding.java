/*
 * Maps the activity_jtp01b12 layout onto an object with one final field per child view: seven
 * TextViews, one EditText and two ListViews. A caller gets an instance from inflate, which builds
 * the view tree, or from bind, when the tree already exists. bind looks up the ten ids one after
 * another and stops at the first one missing, so a layout lacking a view fails at once rather than
 * yielding a binding with a null field. getRoot returns the top view, which stays owned by whoever
 * attached it.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityJtp01b12Binding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast, so bind accepts only a ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView atBarcode;

  @NonNull
  public final TextView atErpProdCnt;

  @NonNull
  public final TextView atErpSemiCnt;

  @NonNull
  public final TextView atPcode;

  @NonNull
  public final TextView atPdaBox;

  @NonNull
  public final TextView atPdaCnt;

  @NonNull
  public final TextView atPdaSu;

  @NonNull
  public final EditText cbar;

  @NonNull
  public final ListView yclSvDet;

  @NonNull
  public final ListView yclSvHead;

  /**
   * Stores references only, with no copying and no further checks, since bind has already rejected
   * nulls.
   */
  private ActivityJtp01b12Binding(@NonNull ConstraintLayout rootView, @NonNull TextView atBarcode,
      @NonNull TextView atErpProdCnt, @NonNull TextView atErpSemiCnt, @NonNull TextView atPcode,
      @NonNull TextView atPdaBox, @NonNull TextView atPdaCnt, @NonNull TextView atPdaSu,
      @NonNull EditText cbar, @NonNull ListView yclSvDet, @NonNull ListView yclSvHead) {
    this.rootView = rootView;
    this.atBarcode = atBarcode;
    this.atErpProdCnt = atErpProdCnt;
    this.atErpSemiCnt = atErpSemiCnt;
    this.atPcode = atPcode;
    this.atPdaBox = atPdaBox;
    this.atPdaCnt = atPdaCnt;
    this.atPdaSu = atPdaSu;
    this.cbar = cbar;
    this.yclSvDet = yclSvDet;
    this.yclSvHead = yclSvHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJtp01b12Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJtp01b12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for its layout parameters but not attached to, so the call returns the
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_jtp01b12, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, after inflating; a null parent with attachToParent true
      // ends in a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJtp01b12Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id" for the error below.
    int id;
    missingId: {
      id = R.id.at_barcode;
      // Each assignment to id comes before its lookup, so when the lookup returns null, id already
      // holds the value the error message needs.
      TextView atBarcode = ViewBindings.findChildViewById(rootView, id);
      if (atBarcode == null) {
        break missingId;
      }

      id = R.id.at_erp_prod_cnt;
      TextView atErpProdCnt = ViewBindings.findChildViewById(rootView, id);
      if (atErpProdCnt == null) {
        break missingId;
      }

      id = R.id.at_erp_semi_cnt;
      TextView atErpSemiCnt = ViewBindings.findChildViewById(rootView, id);
      if (atErpSemiCnt == null) {
        break missingId;
      }

      id = R.id.at_pcode;
      TextView atPcode = ViewBindings.findChildViewById(rootView, id);
      if (atPcode == null) {
        break missingId;
      }

      id = R.id.at_pda_box;
      TextView atPdaBox = ViewBindings.findChildViewById(rootView, id);
      if (atPdaBox == null) {
        break missingId;
      }

      id = R.id.at_pda_cnt;
      TextView atPdaCnt = ViewBindings.findChildViewById(rootView, id);
      if (atPdaCnt == null) {
        break missingId;
      }

      id = R.id.at_pda_su;
      TextView atPdaSu = ViewBindings.findChildViewById(rootView, id);
      if (atPdaSu == null) {
        break missingId;
      }

      id = R.id.cbar;
      // If a view with this id exists but is not an EditText, the assignment fails with a
      // ClassCastException rather than the missing-view error.
      EditText cbar = ViewBindings.findChildViewById(rootView, id);
      if (cbar == null) {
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

      // The root cast comes last, after all ten children are found.
      return new ActivityJtp01b12Binding((ConstraintLayout) rootView, atBarcode, atErpProdCnt,
          atErpSemiCnt, atPcode, atPdaBox, atPdaCnt, atPdaSu, cbar, yclSvDet, yclSvHead);
    }
    // Only one id is reported even when several views are missing; with at_pda_box and cbar both
    // absent, the message names at_pda_box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
