/*
 * Binds the activity_mjp03b03 layout: three TextViews, one EditText, one Button, two CheckBoxes
 * and two ListViews under a ConstraintLayout root. inflate builds the tree and delegates to bind.
 * bind looks up the nine ids in declaration order and builds the binding only when every one of
 * them is found. The first missing id ends the search and is named in a thrown
 * NullPointerException. Every field is final and set once, so an instance stays tied to the tree
 * it was bound from.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityMjp03b03Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView atDate;

  @NonNull
  public final TextView attMdat;

  @NonNull
  public final Button bAdd;

  @NonNull
  public final CheckBox cbClose;

  @NonNull
  public final CheckBox cbMod;

  /**
   * Bound to R.id.cbar and typed as EditText, unlike the CheckBox fields cbClose and cbMod, which
   * also start with cb.
   */
  @NonNull
  public final EditText cbar;

  /**
   * A TextView bound by its id textView60.
   */
  @NonNull
  public final TextView textView60;

  @NonNull
  public final ListView yclSvDet;

  @NonNull
  public final ListView yclSvHead;

  private ActivityMjp03b03Binding(@NonNull ConstraintLayout rootView, @NonNull TextView atDate,
      @NonNull TextView attMdat, @NonNull Button bAdd, @NonNull CheckBox cbClose,
      @NonNull CheckBox cbMod, @NonNull EditText cbar, @NonNull TextView textView60,
      @NonNull ListView yclSvDet, @NonNull ListView yclSvHead) {
    this.rootView = rootView;
    this.atDate = atDate;
    this.attMdat = attMdat;
    this.bAdd = bAdd;
    this.cbClose = cbClose;
    this.cbMod = cbMod;
    this.cbar = cbar;
    this.textView60 = textView60;
    this.yclSvDet = yclSvDet;
    this.yclSvHead = yclSvHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMjp03b03Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMjp03b03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root to parent only when attachToParent is true, so that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mjp03b03, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMjp03b03Binding bind(@NonNull View rootView) {
    int id;
    // The ids are tried in this order: at_date, att_mdat, b_add, cb_close, cb_mod, cbar,
    // textView60, ycl_sv_det, ycl_sv_head. For example, if cbar is missing, the first five
    // succeed, id becomes R.id.cbar, and the loop breaks. The message then names cbar even if
    // later ids are also absent.
    missingId: {
      id = R.id.at_date;
      TextView atDate = ViewBindings.findChildViewById(rootView, id);
      if (atDate == null) {
        break missingId;
      }

      id = R.id.att_mdat;
      TextView attMdat = ViewBindings.findChildViewById(rootView, id);
      if (attMdat == null) {
        break missingId;
      }

      id = R.id.b_add;
      Button bAdd = ViewBindings.findChildViewById(rootView, id);
      if (bAdd == null) {
        break missingId;
      }

      id = R.id.cb_close;
      CheckBox cbClose = ViewBindings.findChildViewById(rootView, id);
      if (cbClose == null) {
        break missingId;
      }

      id = R.id.cb_mod;
      CheckBox cbMod = ViewBindings.findChildViewById(rootView, id);
      if (cbMod == null) {
        break missingId;
      }

      id = R.id.cbar;
      EditText cbar = ViewBindings.findChildViewById(rootView, id);
      if (cbar == null) {
        break missingId;
      }

      id = R.id.textView60;
      TextView textView60 = ViewBindings.findChildViewById(rootView, id);
      if (textView60 == null) {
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

      // Reached only after all nine lookups returned non-null. The arguments must match the
      // constructor's parameter order, and a root of any type other than ConstraintLayout throws
      // ClassCastException here.
      return new ActivityMjp03b03Binding((ConstraintLayout) rootView, atDate, attMdat, bAdd,
          cbClose, cbMod, cbar, textView60, yclSvDet, yclSvHead);
    }
    // The exception is a NullPointerException carrying the resource name, not just the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
