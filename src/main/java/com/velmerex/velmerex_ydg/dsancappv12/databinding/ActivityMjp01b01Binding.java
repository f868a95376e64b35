/*
 * Turns the activity_mjp01b01 layout into an object with one typed field per view: two TextViews,
 * a Button, a CheckBox and two ListViews, plus the ConstraintLayout root. Either inflate overload
 * creates the tree and delegates to bind. bind resolves each view by id under the given root, in a
 * fixed order, and throws NullPointerException naming the first id it cannot resolve. Because the
 * constructor is private, bind is the only way to obtain an instance, so no field is ever null.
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

public final class ActivityMjp01b01Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private ActivityMjp01b01Binding(@NonNull ConstraintLayout rootView, @NonNull TextView atDate,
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
  public static ActivityMjp01b01Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMjp01b01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mjp01b01, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMjp01b01Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and the first null ends the block. For example, if at_date
    // and att_mdat are found but b_add is not, id holds R.id.b_add at the break, the message names
    // b_add, and cb_mod and the two lists are never looked up.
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

      // The root must be a ConstraintLayout for this cast to succeed; otherwise ClassCastException
      // is thrown after all six views were found.
      return new ActivityMjp01b01Binding((ConstraintLayout) rootView, atDate, attMdat, bAdd, cbMod,
          yclSvDet, yclSvHead);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message identifies
    // the view unambiguously.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
