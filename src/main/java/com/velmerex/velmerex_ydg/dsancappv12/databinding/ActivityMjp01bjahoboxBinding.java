/*
 * Uses the same binding scheme as the classes above, for the activity_mjp01bjahobox layout: a
 * ConstraintLayout root and six child views. Two of them are Buttons (bBox and bSave), and the
 * rest are a TextView, an EditText and two ListViews. bind resolves all six by id and calls the
 * private constructor only when none is null. The first absent id ends the lookups and is reported
 * through a NullPointerException carrying its resource name.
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
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityMjp01bjahoboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attMdat;

  /**
   * bBox and bSave are separate Button fields with ids b_box and b_save; bind checks b_box first.
   */
  @NonNull
  public final Button bBox;

  @NonNull
  public final Button bSave;

  @NonNull
  public final EditText cbar;

  @NonNull
  public final ListView yclSvDet;

  @NonNull
  public final ListView yclSvHead;

  private ActivityMjp01bjahoboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attMdat, @NonNull Button bBox, @NonNull Button bSave,
      @NonNull EditText cbar, @NonNull ListView yclSvDet, @NonNull ListView yclSvHead) {
    this.rootView = rootView;
    this.attMdat = attMdat;
    this.bBox = bBox;
    this.bSave = bSave;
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
  public static ActivityMjp01bjahoboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent, so the caller is responsible for placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMjp01bjahoboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; addView below adds the root when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mjp01bjahobox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMjp01bjahoboxBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.att_mdat;
      TextView attMdat = ViewBindings.findChildViewById(rootView, id);
      if (attMdat == null) {
        break missingId;
      }

      // As with each lookup, id is set first so the error after the block can name this view; a
      // missing b_box hides whether b_save, cbar or the ListViews are also missing.
      id = R.id.b_box;
      Button bBox = ViewBindings.findChildViewById(rootView, id);
      if (bBox == null) {
        break missingId;
      }

      id = R.id.b_save;
      Button bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.cbar;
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

      // Casts the root to ConstraintLayout; any other root class throws ClassCastException here.
      return new ActivityMjp01bjahoboxBinding((ConstraintLayout) rootView, attMdat, bBox, bSave,
          cbar, yclSvDet, yclSvHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
