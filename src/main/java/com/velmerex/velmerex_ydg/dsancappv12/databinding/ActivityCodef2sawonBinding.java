/*
 * Gives typed access to the activity_codef2sawon layout: the bChoice button, the cbxDept check
 * box, the ccode field, the codelist list and a textView14 label under a ConstraintLayout root.
 * The inflate overloads build the tree and call bind, which resolves the five ids in order and
 * then invokes the private constructor. Every field of a returned binding is therefore non-null.
 * The first id that cannot be found ends bind with an exception naming it.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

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

/**
 * A class that provides binding access to an activity layout. Instances of
 * the class are used instead of findViewById calls and are null-safe.
 */
public final class ActivityCodef2sawonBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button bChoice;

  public final CheckBox cbxDept;

  public final EditText ccode;

  public final ListView codelist;

  public final TextView textView14;

  /**
   * Private so instances come only from bind, after each view passed here has been checked for
   * null.
   */
  private ActivityCodef2sawonBinding(ConstraintLayout rootView, Button bChoice, CheckBox cbxDept,
      EditText ccode, ListView codelist, TextView textView14) {
    this.rootView = rootView;
    this.bChoice = bChoice;
    this.cbxDept = cbxDept;
    this.ccode = ccode;
    this.codelist = codelist;
    this.textView14 = textView14;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCodef2sawonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCodef2sawonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed to the inflater, but attachment is left to addView below, so bind
    // always receives the layout's own root; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_codef2sawon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCodef2sawonBinding bind(View rootView) {
    // Set before each lookup; the failure path reads it to report the missing view.
    int id;
    missingId: {
      id = R.id.b_choice;
      Button bChoice = ViewBindings.findChildViewById(rootView, id);
      if (bChoice == null) {
        break missingId;
      }

      id = R.id.cbx_dept;
      CheckBox cbxDept = ViewBindings.findChildViewById(rootView, id);
      if (cbxDept == null) {
        break missingId;
      }

      id = R.id.ccode;
      EditText ccode = ViewBindings.findChildViewById(rootView, id);
      if (ccode == null) {
        break missingId;
      }

      id = R.id.codelist;
      ListView codelist = ViewBindings.findChildViewById(rootView, id);
      if (codelist == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; by this point all five views have
      // been found.
      return new ActivityCodef2sawonBinding((ConstraintLayout) rootView, bChoice, cbxDept, ccode,
          codelist, textView14);
    }
    // Example: a layout lacking cbx_dept finds bChoice, breaks with id at R.id.cbx_dept and throws
    // with that name; ccode and later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
