/*
 * Wraps an inflated activity_camerasub1 layout so callers reach its seven text views, including
 * textView34, and its two buttons through final fields instead of repeated lookups. Either inflate
 * overload builds the view tree and hands its root to bind, which looks up each required child by
 * id in a fixed order and only then calls the private constructor. Because instances are created
 * only through bind, every field of a returned binding is non-null. A layout missing any of the
 * ids makes bind throw instead.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

/**
 * A class that provides binding access to an activity layout. Instances of
 * the class are used instead of findViewById calls and are null-safe.
 */
public final class ActivityCamerasub1Binding implements ViewBinding {
  /**
   * Root of the bound tree, returned unchanged by getRoot. bind casts the view it is given to
   * ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final TextView atSetMachName;

  public final TextView atSvContent;

  public final TextView atSvLcNo;

  public final TextView atSvPrjName;

  public final TextView atSvSetProdName;

  public final TextView atSvSetQty;

  public final Button bCancle;

  public final Button bSave;

  public final TextView textView34;

  /**
   * Private so that bind is the only source of instances; every view it receives has already
   * passed bind's null check.
   */
  private ActivityCamerasub1Binding(ConstraintLayout rootView, TextView atSetMachName,
      TextView atSvContent, TextView atSvLcNo, TextView atSvPrjName, TextView atSvSetProdName,
      TextView atSvSetQty, Button bCancle, Button bSave, TextView textView34) {
    this.rootView = rootView;
    this.atSetMachName = atSetMachName;
    this.atSvContent = atSvContent;
    this.atSvLcNo = atSvLcNo;
    this.atSvPrjName = atSvPrjName;
    this.atSvSetProdName = atSvSetProdName;
    this.atSvSetQty = atSvSetQty;
    this.bCancle = bCancle;
    this.bSave = bSave;
    this.textView34 = textView34;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root's layout_ attributes get no parent to
   * resolve against and the caller must place getRoot() itself.
   */
  public static ActivityCamerasub1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCamerasub1Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToParent false, even when attaching is requested, so the result
    // is the layout's own root rather than the parent. The parent is still passed so the inflater
    // can build layout params suited to it.
    View root = inflater.inflate(R.layout.activity_camerasub1, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCamerasub1Binding bind(View rootView) {
    // Holds the id of the lookup in progress. After a break out of the labeled block it still
    // names the view that was not found, which is what the error message reports.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so if both at_sv_content and b_save
      // were absent, only at_sv_content would be reported.
      id = R.id.at_set_mach_name;
      TextView atSetMachName = ViewBindings.findChildViewById(rootView, id);
      if (atSetMachName == null) {
        break missingId;
      }

      id = R.id.at_sv_content;
      TextView atSvContent = ViewBindings.findChildViewById(rootView, id);
      if (atSvContent == null) {
        break missingId;
      }

      id = R.id.at_sv_lc_no;
      TextView atSvLcNo = ViewBindings.findChildViewById(rootView, id);
      if (atSvLcNo == null) {
        break missingId;
      }

      id = R.id.at_sv_prj_name;
      TextView atSvPrjName = ViewBindings.findChildViewById(rootView, id);
      if (atSvPrjName == null) {
        break missingId;
      }

      id = R.id.at_sv_set_prod_name;
      TextView atSvSetProdName = ViewBindings.findChildViewById(rootView, id);
      if (atSvSetProdName == null) {
        break missingId;
      }

      id = R.id.at_sv_set_qty;
      TextView atSvSetQty = ViewBindings.findChildViewById(rootView, id);
      if (atSvSetQty == null) {
        break missingId;
      }

      id = R.id.b_cancle;
      Button bCancle = ViewBindings.findChildViewById(rootView, id);
      if (bCancle == null) {
        break missingId;
      }

      id = R.id.b_save;
      Button bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new ActivityCamerasub1Binding((ConstraintLayout) rootView, atSetMachName, atSvContent,
          atSvLcNo, atSvPrjName, atSvSetProdName, atSvSetQty, bCancle, bSave, textView34);
    }
    // Example: a missing at_sv_lc_no leaves id set to R.id.at_sv_lc_no. getResourceName turns it
    // into a name of the form package:id/at_sv_lc_no, and the exception text is "Missing required
    // view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
