/*
 * Binds the activity_yjbarcodef2 layout, whose four required views (a Button, an EditText, a
 * ListView and a TextView) become final fields. inflate creates the tree and calls bind; bind
 * finds each id in order and throws a NullPointerException naming the first missing one, so every
 * field is set on any instance it returns.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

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

public final class ActivityYjbarcodef2Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button bUndo;

  public final EditText ccode;

  public final ListView codelist;

  public final TextView textView14;

  /**
   * Private: bind is the only caller and passes views it has already checked for null.
   */
  private ActivityYjbarcodef2Binding(ConstraintLayout rootView, Button bUndo,
      EditText ccode, ListView codelist, TextView textView14) {
    this.rootView = rootView;
    this.bUndo = bUndo;
    this.ccode = ccode;
    this.codelist = codelist;
    this.textView14 = textView14;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityYjbarcodef2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityYjbarcodef2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so the result is the layout root; attachment is done
    // by addView, and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_yjbarcodef2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityYjbarcodef2Binding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.b_undo;
      Button bUndo = ViewBindings.findChildViewById(rootView, id);
      if (bUndo == null) {
        break missingId;
      }

      id = R.id.ccode;
      EditText ccode = ViewBindings.findChildViewById(rootView, id);
      if (ccode == null) {
        break missingId;
      }

      // The ListView is only located; this binding sets no adapter on it.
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

      // Casting to ConstraintLayout assumes the layout root has that type; otherwise
      // ClassCastException is thrown here.
      return new ActivityYjbarcodef2Binding((ConstraintLayout) rootView, bUndo, ccode, codelist,
          textView14);
    }
    // Reached only through a break, with id holding the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
