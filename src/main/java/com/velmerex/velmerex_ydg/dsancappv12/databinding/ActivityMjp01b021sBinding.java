/*
 * Binds the activity_mjp01b021s layout, whose eight views are three TextViews, two Buttons, one
 * EditText and two ListViews, to final fields. inflate produces the tree detached from any parent,
 * attaches it only on request, and hands it to bind. bind fetches each view by id beneath the root
 * in a fixed order and either constructs the binding with all of them or throws
 * NullPointerException naming the first absent id. The view tree is the only state, and each
 * instance owns references to it from construction on.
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

/**
 * Instances come only from bind, through inflate or directly, because the constructor is private.
 */
public final class ActivityMjp01b021sBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView atPcode;

  @NonNull
  public final TextView atPcodename;

  @NonNull
  public final Button bPosi;

  @NonNull
  public final Button bSave;

  @NonNull
  public final EditText cbar;

  @NonNull
  public final TextView textView63;

  @NonNull
  public final ListView yclSvDet;

  @NonNull
  public final ListView yclSvHead;

  private ActivityMjp01b021sBinding(@NonNull ConstraintLayout rootView, @NonNull TextView atPcode,
      @NonNull TextView atPcodename, @NonNull Button bPosi, @NonNull Button bSave,
      @NonNull EditText cbar, @NonNull TextView textView63, @NonNull ListView yclSvDet,
      @NonNull ListView yclSvHead) {
    this.rootView = rootView;
    this.atPcode = atPcode;
    this.atPcodename = atPcodename;
    this.bPosi = bPosi;
    this.bSave = bSave;
    this.cbar = cbar;
    this.textView63 = textView63;
    this.yclSvDet = yclSvDet;
    this.yclSvHead = yclSvHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMjp01b021sBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMjp01b021sBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout's own root as the return value. parent is still
    // passed so that its layout params are applied to that root.
    View root = inflater.inflate(R.layout.activity_mjp01b021s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMjp01b021sBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in order. If textView63 is missing, six lookups have run when the block
    // breaks with id equal to R.id.textView63, and yclSvDet and yclSvHead are never fetched.
    missingId: {
      id = R.id.at_pcode;
      TextView atPcode = ViewBindings.findChildViewById(rootView, id);
      if (atPcode == null) {
        break missingId;
      }

      id = R.id.at_pcodename;
      TextView atPcodename = ViewBindings.findChildViewById(rootView, id);
      if (atPcodename == null) {
        break missingId;
      }

      id = R.id.b_posi;
      Button bPosi = ViewBindings.findChildViewById(rootView, id);
      if (bPosi == null) {
        break missingId;
      }

      id = R.id.b_save;
      Button bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      // findChildViewById returns its result as the declared type, so a view of another class
      // under this id throws ClassCastException at this assignment rather than returning null.
      id = R.id.cbar;
      EditText cbar = ViewBindings.findChildViewById(rootView, id);
      if (cbar == null) {
        break missingId;
      }

      id = R.id.textView63;
      TextView textView63 = ViewBindings.findChildViewById(rootView, id);
      if (textView63 == null) {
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

      // Argument order must match the constructor's parameter order. The root cast requires a
      // ConstraintLayout as the layout's top element.
      return new ActivityMjp01b021sBinding((ConstraintLayout) rootView, atPcode, atPcodename, bPosi,
          bSave, cbar, textView63, yclSvDet, yclSvHead);
    }
    // Runs only after a break, and then id holds the id whose lookup failed; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
