/*
 * Binds the activity_dparmp01b015s1 layout: three TextView fields, one Button and two ListView
 * fields under a ConstraintLayout root. inflate builds the tree and forwards its root to bind,
 * which fetches each view by id in order. The binding is constructed only when all six are
 * present; otherwise bind throws with the first missing id's name.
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
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityDparmp01b015s1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, unlike the EditText fields named atDate in other bindings here, so any
   * TextView or subclass under at_date satisfies the cast.
   */
  @NonNull
  public final TextView atDate;

  @NonNull
  public final TextView attMdat;

  @NonNull
  public final Button bAdd;

  @NonNull
  public final TextView textView65;

  @NonNull
  public final ListView yclSvDet;

  @NonNull
  public final ListView yclSvHead;

  /**
   * Stores references only; nullness was already checked by bind.
   */
  private ActivityDparmp01b015s1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView atDate, @NonNull TextView attMdat, @NonNull Button bAdd,
      @NonNull TextView textView65, @NonNull ListView yclSvDet, @NonNull ListView yclSvHead) {
    this.rootView = rootView;
    this.atDate = atDate;
    this.attMdat = attMdat;
    this.bAdd = bAdd;
    this.textView65 = textView65;
    this.yclSvDet = yclSvDet;
    this.yclSvHead = yclSvHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDparmp01b015s1Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDparmp01b015s1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the new root, which bind needs; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_dparmp01b015s1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDparmp01b015s1Binding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id left at the failed view. For example, if at_date, att_mdat
    // and b_add resolve but textView65 does not, the message names textView65 and both ListView
    // lookups are skipped.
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

      id = R.id.textView65;
      TextView textView65 = ViewBindings.findChildViewById(rootView, id);
      if (textView65 == null) {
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

      // Reached only when all six lookups returned views; the root must be a ConstraintLayout for
      // the cast.
      return new ActivityDparmp01b015s1Binding((ConstraintLayout) rootView, atDate, attMdat, bAdd,
          textView65, yclSvDet, yclSvHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
