/*
 * Binds the fifteen views of the activity_mjp01b02s1 layout to typed final fields: thirteen
 * EditTexts and two Buttons. inflate creates the tree without attaching it, adds it to parent only
 * when asked, and passes the root to bind. bind resolves each id under that root in the order the
 * fields are declared. It builds the binding only when all fifteen are present and throws
 * NullPointerException for the first one that is not. Once constructed, an instance keeps these
 * references and the ConstraintLayout root for as long as the caller holds it.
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
import android.widget.Button;
import android.widget.EditText;

import com.velmerex.velmerex_ydg.dsancappv12.R;

/**
 * Each public field is final and set once by the private constructor, so any reference read from
 * an instance points into the tree it was bound from.
 */
public final class ActivityMjp01b02s1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText atAmnt;

  @NonNull
  public final EditText atBoxSu;

  @NonNull
  public final EditText atCust;

  @NonNull
  public final EditText atDest;

  @NonNull
  public final EditText atIpsu;

  @NonNull
  public final EditText atJaho;

  @NonNull
  public final EditText atKg;

  @NonNull
  public final EditText atLine;

  @NonNull
  public final EditText atMkdate;

  @NonNull
  public final EditText atProdcd;

  @NonNull
  public final EditText atSu;

  @NonNull
  public final EditText atUser;

  @NonNull
  public final EditText atWhcdNm;

  @NonNull
  public final Button bClose;

  @NonNull
  public final Button bSave;

  /**
   * Private, so bind is the only path to an instance, and bind calls it only after every argument
   * has been checked for null.
   */
  private ActivityMjp01b02s1Binding(@NonNull ConstraintLayout rootView, @NonNull EditText atAmnt,
      @NonNull EditText atBoxSu, @NonNull EditText atCust, @NonNull EditText atDest,
      @NonNull EditText atIpsu, @NonNull EditText atJaho, @NonNull EditText atKg,
      @NonNull EditText atLine, @NonNull EditText atMkdate, @NonNull EditText atProdcd,
      @NonNull EditText atSu, @NonNull EditText atUser, @NonNull EditText atWhcdNm,
      @NonNull Button bClose, @NonNull Button bSave) {
    this.rootView = rootView;
    this.atAmnt = atAmnt;
    this.atBoxSu = atBoxSu;
    this.atCust = atCust;
    this.atDest = atDest;
    this.atIpsu = atIpsu;
    this.atJaho = atJaho;
    this.atKg = atKg;
    this.atLine = atLine;
    this.atMkdate = atMkdate;
    this.atProdcd = atProdcd;
    this.atSu = atSu;
    this.atUser = atUser;
    this.atWhcdNm = atWhcdNm;
    this.bClose = bClose;
    this.bSave = bSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMjp01b02s1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result has no parent-derived layout
    // params and is not placed in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMjp01b02s1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the inflated root is returned; inflating with attach set to true
    // would return parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_mjp01b02s1, parent, false);
    if (attachToParent) {
      // This call requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMjp01b02s1Binding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups run in declaration order and the first null breaks out with id still set.
    // For example, if at_mkdate is missing, the eight lookups from at_amnt through at_line
    // succeed, the ninth fails, id equals R.id.at_mkdate, and the remaining six are skipped.
    missingId: {
      id = R.id.at_amnt;
      // The result is cast to EditText, so a different widget class under at_amnt throws
      // ClassCastException instead of reaching the null check.
      EditText atAmnt = ViewBindings.findChildViewById(rootView, id);
      if (atAmnt == null) {
        break missingId;
      }

      id = R.id.at_box_su;
      EditText atBoxSu = ViewBindings.findChildViewById(rootView, id);
      if (atBoxSu == null) {
        break missingId;
      }

      id = R.id.at_cust;
      EditText atCust = ViewBindings.findChildViewById(rootView, id);
      if (atCust == null) {
        break missingId;
      }

      id = R.id.at_dest;
      EditText atDest = ViewBindings.findChildViewById(rootView, id);
      if (atDest == null) {
        break missingId;
      }

      id = R.id.at_ipsu;
      EditText atIpsu = ViewBindings.findChildViewById(rootView, id);
      if (atIpsu == null) {
        break missingId;
      }

      id = R.id.at_jaho;
      EditText atJaho = ViewBindings.findChildViewById(rootView, id);
      if (atJaho == null) {
        break missingId;
      }

      id = R.id.at_kg;
      EditText atKg = ViewBindings.findChildViewById(rootView, id);
      if (atKg == null) {
        break missingId;
      }

      id = R.id.at_line;
      EditText atLine = ViewBindings.findChildViewById(rootView, id);
      if (atLine == null) {
        break missingId;
      }

      id = R.id.at_mkdate;
      EditText atMkdate = ViewBindings.findChildViewById(rootView, id);
      if (atMkdate == null) {
        break missingId;
      }

      id = R.id.at_prodcd;
      EditText atProdcd = ViewBindings.findChildViewById(rootView, id);
      if (atProdcd == null) {
        break missingId;
      }

      id = R.id.at_su;
      EditText atSu = ViewBindings.findChildViewById(rootView, id);
      if (atSu == null) {
        break missingId;
      }

      id = R.id.at_user;
      EditText atUser = ViewBindings.findChildViewById(rootView, id);
      if (atUser == null) {
        break missingId;
      }

      id = R.id.at_whcd_nm;
      EditText atWhcdNm = ViewBindings.findChildViewById(rootView, id);
      if (atWhcdNm == null) {
        break missingId;
      }

      id = R.id.b_close;
      Button bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.b_save;
      Button bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      // Reached only after all fifteen checks pass. The arguments follow the constructor's
      // parameter order, and the root cast requires the layout's top element to be a
      // ConstraintLayout.
      return new ActivityMjp01b02s1Binding((ConstraintLayout) rootView, atAmnt, atBoxSu, atCust,
          atDest, atIpsu, atJaho, atKg, atLine, atMkdate, atProdcd, atSu, atUser, atWhcdNm,
          bClose, bSave);
    }
    // id here is the id of the view whose lookup failed. Its full resource name, in
    // package:type/entry form, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
