/*
 * Binds the activity_codef2 layout, exposing a bUndo button, the ccode text field, the codelist
 * list and a textView14 label over a ConstraintLayout root. inflate creates the tree from the
 * layout and passes it to bind. bind resolves the four ids in a fixed order and constructs the
 * instance only when all are present. A missing view aborts with an exception naming the first id
 * not found, so callers never receive a partly filled binding.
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

/**
 * A class that provides binding access to an activity layout. Instances of
 * the class are used instead of findViewById calls and are null-safe.
 */
public final class ActivityCodef2Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button bUndo;

  public final EditText ccode;

  public final ListView codelist;

  public final TextView textView14;

  private ActivityCodef2Binding(ConstraintLayout rootView, Button bUndo, EditText ccode,
      ListView codelist, TextView textView14) {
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

  public static ActivityCodef2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCodef2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the binding wraps the layout root; with attachToParent true the parent
    // must be non-null, since the root is then added to it with addView.
    View root = inflater.inflate(R.layout.activity_codef2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCodef2Binding bind(View rootView) {
    // Updated before every lookup so the failure branch can report which view was absent.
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

      // Example: a root containing b_undo, ccode and codelist but no textView14 passes three
      // checks, breaks at the fourth and throws instead of reaching this line.
      return new ActivityCodef2Binding((ConstraintLayout) rootView, bUndo, ccode, codelist,
          textView14);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
