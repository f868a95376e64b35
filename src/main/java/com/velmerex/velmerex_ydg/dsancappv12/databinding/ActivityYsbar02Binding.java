/*
 * Binds the activity_ysbar02 layout to thirteen typed fields: five buttons, two EditTexts, two
 * CheckBoxes, a ListView and three TextViews. Either inflate overload builds the tree and hands
 * its root to bind, and bind can also be called on an existing tree. bind looks up the children in
 * a fixed order and builds the binding only if all thirteen are found, so no public field of a
 * returned instance is null. getRoot returns the ConstraintLayout root.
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

public final class ActivityYsbar02Binding implements ViewBinding {
  /**
   * Cast from bind's argument, so only a ConstraintLayout root can be bound.
   */
  private final ConstraintLayout rootView;

  public final Button bGetbarcode;

  public final ListView barcode;

  public final Button barundo;

  public final Button cbStock;

  public final EditText cbar;

  /**
   * The CheckBox fields are cast directly, so a plain Button at cbx_delete or cbx_zan throws
   * ClassCastException. The Button fields accept a CheckBox, since CheckBox extends Button.
   */
  public final CheckBox cbxDelete;

  public final CheckBox cbxZan;

  public final Button docQry;

  public final Button docView;

  public final EditText jno;

  public final TextView textView15;

  public final TextView textView3;

  public final TextView textView4;

  /**
   * Private, and reached only from bind after every lookup has succeeded; the arguments follow the
   * order of the fields.
   */
  private ActivityYsbar02Binding(ConstraintLayout rootView, Button bGetbarcode,
      ListView barcode, Button barundo, Button cbStock,
      EditText cbar, CheckBox cbxDelete, CheckBox cbxZan,
      Button docQry, Button docView, EditText jno,
      TextView textView15, TextView textView3, TextView textView4) {
    this.rootView = rootView;
    this.bGetbarcode = bGetbarcode;
    this.barcode = barcode;
    this.barundo = barundo;
    this.cbStock = cbStock;
    this.cbar = cbar;
    this.cbxDelete = cbxDelete;
    this.cbxZan = cbxZan;
    this.docQry = docQry;
    this.docView = docView;
    this.jno = jno;
    this.textView15 = textView15;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityYsbar02Binding inflate(LayoutInflater inflater) {
    // Detached inflation with no parent and no attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  public static ActivityYsbar02Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns this layout's root rather than parent,
    // which is what bind needs. parent only supplies layout parameters here, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ysbar02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityYsbar02Binding bind(View rootView) {
    // Looks up each required child view; on the first missing one, breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.b_getbarcode;
      // findChildViewById searches beneath rootView; a wrong view type at an ID fails at this cast
      // rather than through the missing-ID path.
      Button bGetbarcode = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bGetbarcode == null) {
        break missingId;
      }

      id = R.id.barcode;
      ListView barcode = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.barundo;
      Button barundo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (barundo == null) {
        break missingId;
      }

      id = R.id.cb_stock;
      Button cbStock = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cbStock == null) {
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

      id = R.id.textView15;
      TextView textView15 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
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

      return new ActivityYsbar02Binding((ConstraintLayout) rootView, bGetbarcode, barcode, barundo,
          cbStock, cbar, cbxDelete, cbxZan, docQry, docView, jno, textView15, textView3, textView4);
    }
    // id holds the ID of the check that broke out. With both barundo and jno absent, the message
    // names barundo, the earlier of the two, and ends in id/barundo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
