/*
 * Gives typed access to the activity_mjp01b01s layout: two TextViews, a save Button, a CheckBox
 * and two ListViews under a ConstraintLayout root. inflate creates the tree detached, optionally
 * adds it to a parent, and then calls bind. bind checks the six ids one after another and builds
 * the instance only when every view resolves; otherwise it throws. Callers should reach the views
 * only through the returned instance, and the whole tree through getRoot().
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

public final class ActivityMjp01b01sBinding implements ViewBinding {
  /**
   * Held only to be returned by getRoot; it is the same view object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView atDate;

  @NonNull
  public final TextView attMdat;

  @NonNull
  public final Button bSave;

  @NonNull
  public final CheckBox cbMod;

  @NonNull
  public final ListView yclSvDet;

  @NonNull
  public final ListView yclSvHead;

  private ActivityMjp01b01sBinding(@NonNull ConstraintLayout rootView, @NonNull TextView atDate,
      @NonNull TextView attMdat, @NonNull Button bSave, @NonNull CheckBox cbMod,
      @NonNull ListView yclSvDet, @NonNull ListView yclSvHead) {
    this.rootView = rootView;
    this.atDate = atDate;
    this.attMdat = attMdat;
    this.bSave = bSave;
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
  public static ActivityMjp01b01sBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMjp01b01sBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that root is the inflated layout and not parent; it is added by
    // hand below only when asked.
    View root = inflater.inflate(R.layout.activity_mjp01b01s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMjp01b01sBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, id names
    // exactly that view. For example, a missing cb_mod leaves id equal to R.id.cb_mod, and the two
    // ListViews are not searched.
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

      id = R.id.b_save;
      Button bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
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

      // Reached only when all six lookups succeeded; the cast requires the root element of the
      // layout to be a ConstraintLayout.
      return new ActivityMjp01b01sBinding((ConstraintLayout) rootView, atDate, attMdat, bSave, cbMod,
          yclSvDet, yclSvHead);
    }
    // The resource name of the failing id is used in the message so that a mismatch between this
    // class and the layout can be located without a numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
