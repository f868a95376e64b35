/*
 * Binds the activity_mjp03b02 layout: two TextViews, an add Button, a CheckBox and two ListViews
 * under a ConstraintLayout root. inflate builds the tree and delegates to bind. bind looks up the
 * six ids in declaration order and constructs the binding only when all of them are present.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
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
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityMjp03b02Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * atDate and attMdat are bound to the separate ids at_date and att_mdat, so each field refers to
   * its own TextView.
   */
  @NonNull
  public final TextView atDate;

  @NonNull
  public final TextView attMdat;

  @NonNull
  public final Button bAdd;

  @NonNull
  public final CheckBox cbMod;

  @NonNull
  public final ListView yclSvDet;

  @NonNull
  public final ListView yclSvHead;

  private ActivityMjp03b02Binding(@NonNull ConstraintLayout rootView, @NonNull TextView atDate,
      @NonNull TextView attMdat, @NonNull Button bAdd, @NonNull CheckBox cbMod,
      @NonNull ListView yclSvDet, @NonNull ListView yclSvHead) {
    this.rootView = rootView;
    this.atDate = atDate;
    this.attMdat = attMdat;
    this.bAdd = bAdd;
    this.cbMod = cbMod;
    this.yclSvDet = yclSvDet;
    this.yclSvHead = yclSvHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMjp03b02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMjp03b02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added manually, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_mjp03b02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMjp03b02Binding bind(@NonNull View rootView) {
    int id;
    // Lookup order follows the field order. For example, if both cb_mod and ycl_sv_det are
    // missing, at_date, att_mdat and b_add are found, id becomes R.id.cb_mod, and the error names
    // cb_mod only.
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

      id = R.id.cb_mod;
      CheckBox cbMod = ViewBindings.findChildViewById(rootView, id);
      if (cbMod == null) {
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

      // All six views are known non-null at this point. The root must be a ConstraintLayout, or
      // the cast throws.
      return new ActivityMjp03b02Binding((ConstraintLayout) rootView, atDate, attMdat, bAdd, cbMod,
          yclSvDet, yclSvHead);
    }
    // id still holds the id of the failed lookup, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
