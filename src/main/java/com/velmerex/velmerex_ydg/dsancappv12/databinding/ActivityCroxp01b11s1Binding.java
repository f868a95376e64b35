/*
 * Binds the activity_croxp01b11s1 layout: inflate creates the view tree and bind looks up five
 * EditText and three Button children by id, in declaration order, then wraps them with the
 * ConstraintLayout root. A successful bind guarantees every field is non-null; the first absent id
 * aborts with an exception.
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

public final class ActivityCroxp01b11s1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText atCust;

  @NonNull
  public final EditText atDate;

  @NonNull
  public final EditText atRem;

  @NonNull
  public final EditText atSang;

  @NonNull
  public final EditText atSeq;

  @NonNull
  public final Button bClose;

  @NonNull
  public final Button bConf;

  @NonNull
  public final Button bSave;

  /**
   * Reachable only from bind, which has already checked every argument for null.
   */
  private ActivityCroxp01b11s1Binding(@NonNull ConstraintLayout rootView, @NonNull EditText atCust,
      @NonNull EditText atDate, @NonNull EditText atRem, @NonNull EditText atSang,
      @NonNull EditText atSeq, @NonNull Button bClose, @NonNull Button bConf,
      @NonNull Button bSave) {
    this.rootView = rootView;
    this.atCust = atCust;
    this.atDate = atDate;
    this.atRem = atRem;
    this.atSang = atSang;
    this.atSeq = atSeq;
    this.bClose = bClose;
    this.bConf = bConf;
    this.bSave = bSave;
  }

  /**
   * Returns the same root that bind received, typed as ConstraintLayout instead of the View the
   * interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCroxp01b11s1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCroxp01b11s1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the new root itself; attachToParent is honoured
    // by the addView call below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_croxp01b11s1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCroxp01b11s1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order at_cust, at_date, at_rem, at_sang, at_seq, b_close, b_conf, b_save.
    // When one returns null, the break leaves id set to that view's id, so if only b_conf is
    // missing, the message names b_conf and b_save is never searched.
    missingId: {
      id = R.id.at_cust;
      EditText atCust = ViewBindings.findChildViewById(rootView, id);
      if (atCust == null) {
        break missingId;
      }

      id = R.id.at_date;
      EditText atDate = ViewBindings.findChildViewById(rootView, id);
      if (atDate == null) {
        break missingId;
      }

      id = R.id.at_rem;
      EditText atRem = ViewBindings.findChildViewById(rootView, id);
      if (atRem == null) {
        break missingId;
      }

      id = R.id.at_sang;
      EditText atSang = ViewBindings.findChildViewById(rootView, id);
      if (atSang == null) {
        break missingId;
      }

      id = R.id.at_seq;
      EditText atSeq = ViewBindings.findChildViewById(rootView, id);
      if (atSeq == null) {
        break missingId;
      }

      id = R.id.b_close;
      Button bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.b_conf;
      Button bConf = ViewBindings.findChildViewById(rootView, id);
      if (bConf == null) {
        break missingId;
      }

      id = R.id.b_save;
      Button bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      // Only reached when all eight lookups returned views; casting the root requires a
      // ConstraintLayout.
      return new ActivityCroxp01b11s1Binding((ConstraintLayout) rootView, atCust, atDate, atRem,
          atSang, atSeq, bClose, bConf, bSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so the NonNull return of bind holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
