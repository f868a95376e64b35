/*
 * Binds the activity_ysbar04 layout to thirteen typed fields: four buttons, three EditTexts, a
 * CheckBox, a ListView and four TextViews, with getRoot returning the ConstraintLayout root.
 * Either inflate overload builds the tree and passes its root to bind, and bind also serves a tree
 * the caller already has. bind tries each ID in a fixed order and returns a binding only when all
 * are found. Otherwise it throws naming the first missing ID, so a returned instance never holds a
 * null field.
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

public final class ActivityYsbar04Binding implements ViewBinding {
  /**
   * Root of the bound tree and the only non-public field; getRoot returns it with its
   * ConstraintLayout type.
   */
  private final ConstraintLayout rootView;

  public final Button button20;

  public final Button button30;

  public final Button button31;

  public final EditText cbar;

  public final CheckBox cbxDelete;

  /**
   * Final and non-null on any returned binding, because bind checked it before construction.
   */
  public final ListView codelist;

  public final Button docQry;

  public final EditText editText5;

  public final EditText editText6;

  public final TextView textView15;

  public final TextView textView19;

  public final TextView textView20;

  public final TextView textView21;

  /**
   * Arguments follow the field order. A new view needs a field, a parameter here, an assignment
   * and a lookup in bind, all kept in step.
   */
  private ActivityYsbar04Binding(ConstraintLayout rootView, Button button20,
      Button button30, Button button31, EditText cbar,
      CheckBox cbxDelete, ListView codelist, Button docQry,
      EditText editText5, EditText editText6, TextView textView15,
      TextView textView19, TextView textView20, TextView textView21) {
    this.rootView = rootView;
    this.button20 = button20;
    this.button30 = button30;
    this.button31 = button31;
    this.cbar = cbar;
    this.cbxDelete = cbxDelete;
    this.codelist = codelist;
    this.docQry = docQry;
    this.editText5 = editText5;
    this.editText6 = editText6;
    this.textView15 = textView15;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityYsbar04Binding inflate(LayoutInflater inflater) {
    // Detached variant with no parent and no attach.
    return inflate(inflater, null, false);
  }

  public static ActivityYsbar04Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind casts to
    // ConstraintLayout; with true, inflate would return parent instead. parent still supplies the
    // root's layout parameters, and addView attaches the root by hand.
    View root = inflater.inflate(R.layout.activity_ysbar04, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityYsbar04Binding bind(View rootView) {
    // Looks up each required child view; on the first missing one, breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.button20;
      // Searches beneath rootView for the ID. A null result breaks out with id still set, while a
      // view of another type throws ClassCastException at the cast.
      Button button20 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button20 == null) {
        break missingId;
      }

      id = R.id.button30;
      Button button30 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button30 == null) {
        break missingId;
      }

      id = R.id.button31;
      Button button31 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button31 == null) {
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

      id = R.id.codelist;
      ListView codelist = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (codelist == null) {
        break missingId;
      }

      id = R.id.doc_qry;
      Button docQry = (Button) ViewBindings.findChildViewById(rootView, id);
      if (docQry == null) {
        break missingId;
      }

      id = R.id.editText5;
      EditText editText5 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText5 == null) {
        break missingId;
      }

      id = R.id.editText6;
      EditText editText6 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText6 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups have succeeded; a root that is not a
      // ConstraintLayout fails at the rootView cast here.
      return new ActivityYsbar04Binding((ConstraintLayout) rootView, button20, button30, button31,
          cbar, cbxDelete, codelist, docQry, editText5, editText6, textView15, textView19,
          textView20, textView21);
    }
    // With editText5 and textView21 both absent, editText5 is checked first, so the message ends
    // in id/editText5; getResourceName gives the ID in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
