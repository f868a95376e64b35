/*
 * Binds the activity_ysbar03 layout to eleven typed fields: a ListView, three buttons, two
 * EditTexts, two CheckBoxes and three TextViews, plus the root ConstraintLayout from getRoot. The
 * inflate overloads create the tree and pass its root to bind. bind checks each child before the
 * private constructor runs, so callers can use every field without null checks.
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

public final class ActivityYsbar03Binding implements ViewBinding {
  /**
   * Held only to be returned by getRoot; the cast in bind fixes its type.
   */
  private final ConstraintLayout rootView;

  /**
   * Set once by the constructor and never null on a returned binding.
   */
  public final ListView barcode;

  public final Button barundo;

  public final EditText cbar;

  public final CheckBox cbxDelete;

  public final CheckBox cbxZan;

  public final Button docQry;

  public final Button docView;

  public final EditText jno;

  public final TextView textView18;

  public final TextView textView3;

  public final TextView textView4;

  /**
   * Only bind calls this, after all eleven lookups have returned non-null views.
   */
  private ActivityYsbar03Binding(ConstraintLayout rootView, ListView barcode,
      Button barundo, EditText cbar, CheckBox cbxDelete,
      CheckBox cbxZan, Button docQry, Button docView,
      EditText jno, TextView textView18, TextView textView3,
      TextView textView4) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.barundo = barundo;
    this.cbar = cbar;
    this.cbxDelete = cbxDelete;
    this.cbxZan = cbxZan;
    this.docQry = docQry;
    this.docView = docView;
    this.jno = jno;
    this.textView18 = textView18;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityYsbar03Binding inflate(LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  public static ActivityYsbar03Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout's own root even when parent is given.
    // parent then only supplies layout parameters, and addView below does the attaching, failing
    // if parent is null.
    View root = inflater.inflate(R.layout.activity_ysbar03, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityYsbar03Binding bind(View rootView) {
    // Looks up each required child view; on the first missing one, breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.barcode;
      // A view with this ID that is not a ListView makes the cast throw ClassCastException; only a
      // null result takes the missing-ID path.
      ListView barcode = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.barundo;
      Button barundo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (barundo == null) {
        break missingId;
      }

      id = R.id.cbar;
      EditText cbar = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (cbar == null) {
        break missingId;
      }

      id = R.id.cbx_delete;
      CheckBox cbxDelete = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbxDelete == null) {
        break missingId;
      }

      id = R.id.cbx_zan;
      CheckBox cbxZan = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbxZan == null) {
        break missingId;
      }

      id = R.id.doc_qry;
      Button docQry = (Button) ViewBindings.findChildViewById(rootView, id);
      if (docQry == null) {
        break missingId;
      }

      id = R.id.doc_view;
      Button docView = (Button) ViewBindings.findChildViewById(rootView, id);
      if (docView == null) {
        break missingId;
      }

      id = R.id.jno;
      EditText jno = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (jno == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The rootView cast comes after the child checks, so a missing child is reported before a
      // wrong root type is.
      return new ActivityYsbar03Binding((ConstraintLayout) rootView, barcode, barundo, cbar,
          cbxDelete, cbxZan, docQry, docView, jno, textView18, textView3, textView4);
    }
    // Reports the first missing ID in check order: without both cbar and textView4, the message
    // ends in id/cbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
