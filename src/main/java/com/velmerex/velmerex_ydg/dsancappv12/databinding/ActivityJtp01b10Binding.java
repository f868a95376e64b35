/*
 * Maps the activity_jtp01b10 layout onto an object whose final fields hold its ten child views, so
 * callers need no id lookups of their own. Both inflate overloads end in bind, which finds each
 * view by id in a fixed order and only then calls the private constructor, so every instance has
 * all ten fields filled. The first id not found stops the search and raises a NullPointerException
 * naming that id.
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

public final class ActivityJtp01b10Binding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives, so a root of another type
   * fails with a ClassCastException, and only after all ten lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView atPcode;

  @NonNull
  public final TextView atPcodename;

  @NonNull
  public final TextView atSu;

  @NonNull
  public final Button bBarprt;

  @NonNull
  public final Button bSave;

  @NonNull
  public final Button bVerify;

  @NonNull
  public final EditText cbar;

  @NonNull
  public final TextView textView58;

  @NonNull
  public final ListView yclSvDet;

  @NonNull
  public final ListView yclSvHead;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityJtp01b10Binding(@NonNull ConstraintLayout rootView, @NonNull TextView atPcode,
      @NonNull TextView atPcodename, @NonNull TextView atSu, @NonNull Button bBarprt,
      @NonNull Button bSave, @NonNull Button bVerify, @NonNull EditText cbar,
      @NonNull TextView textView58, @NonNull ListView yclSvDet, @NonNull ListView yclSvHead) {
    this.rootView = rootView;
    this.atPcode = atPcode;
    this.atPcodename = atPcodename;
    this.atSu = atSu;
    this.bBarprt = bBarprt;
    this.bSave = bSave;
    this.bVerify = bVerify;
    this.cbar = cbar;
    this.textView58 = textView58;
    this.yclSvDet = yclSvDet;
    this.yclSvHead = yclSvHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJtp01b10Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJtp01b10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, because with true the inflater would
    // return the parent instead of the layout's own root, which bind needs; the parent here only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_jtp01b10, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, before any
      // lookup is done.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJtp01b10Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id" for the error below.
    int id;
    missingId: {
      id = R.id.at_pcode;
      // The checks run in the order listed, so if at_pcode and at_su were both absent the error
      // would name at_pcode only.
      TextView atPcode = ViewBindings.findChildViewById(rootView, id);
      if (atPcode == null) {
        break missingId;
      }

      id = R.id.at_pcodename;
      TextView atPcodename = ViewBindings.findChildViewById(rootView, id);
      if (atPcodename == null) {
        break missingId;
      }

      id = R.id.at_su;
      TextView atSu = ViewBindings.findChildViewById(rootView, id);
      if (atSu == null) {
        break missingId;
      }

      id = R.id.b_barprt;
      Button bBarprt = ViewBindings.findChildViewById(rootView, id);
      if (bBarprt == null) {
        break missingId;
      }

      id = R.id.b_save;
      Button bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.b_verify;
      Button bVerify = ViewBindings.findChildViewById(rootView, id);
      if (bVerify == null) {
        break missingId;
      }

      id = R.id.cbar;
      EditText cbar = ViewBindings.findChildViewById(rootView, id);
      if (cbar == null) {
        break missingId;
      }

      id = R.id.textView58;
      TextView textView58 = ViewBindings.findChildViewById(rootView, id);
      if (textView58 == null) {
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

      // Reached only when all ten lookups returned a view.
      return new ActivityJtp01b10Binding((ConstraintLayout) rootView, atPcode, atPcodename, atSu,
          bBarprt, bSave, bVerify, cbar, textView58, yclSvDet, yclSvHead);
    }
    // getResourceName yields the full name of the failing id, of the form package:id/entry, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
