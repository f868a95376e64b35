/*
 * Gives typed access to the seven views of the activity_hlbar02 layout: two buttons, a ListView,
 * an EditText and three TextViews, held as final public fields. inflate builds the tree, then bind
 * resolves every id beneath the root and only then calls the private constructor. As a result, a
 * returned instance never holds a null view.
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

public final class ActivityHlbar02Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bDo;

  @NonNull
  public final Button bIndept;

  @NonNull
  public final ListView barcode;

  @NonNull
  public final EditText cbar;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textViewIndept;

  /**
   * Only bind calls this, after every lookup has returned a view; arguments must keep the order
   * bind passes them, since swapped TextViews would still compile.
   */
  private ActivityHlbar02Binding(@NonNull ConstraintLayout rootView, @NonNull Button bDo,
      @NonNull Button bIndept, @NonNull ListView barcode, @NonNull EditText cbar,
      @NonNull TextView textView23, @NonNull TextView textView4,
      @NonNull TextView textViewIndept) {
    this.rootView = rootView;
    this.bDo = bDo;
    this.bIndept = bIndept;
    this.barcode = barcode;
    this.cbar = cbar;
    this.textView23 = textView23;
    this.textView4 = textView4;
    this.textViewIndept = textViewIndept;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and no attaching.
   */
  @NonNull
  public static ActivityHlbar02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHlbar02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the inflater returns the layout's
    // root, not parent, and bind gets the right tree.
    View root = inflater.inflate(R.layout.activity_hlbar02, parent, false);
    // A true attachToParent with a null parent fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ListView barcode is looked up third; if it and textView4 are both absent, the exception
   * names barcode, because the search stops there. A root that is not a ConstraintLayout passes
   * the lookups and then fails at the cast.
   */
  @NonNull
  public static ActivityHlbar02Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.b_do;
      Button bDo = ViewBindings.findChildViewById(rootView, id);
      if (bDo == null) {
        break missingId;
      }

      id = R.id.b_indept;
      Button bIndept = ViewBindings.findChildViewById(rootView, id);
      if (bIndept == null) {
        break missingId;
      }

      id = R.id.barcode;
      ListView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.cbar;
      EditText cbar = ViewBindings.findChildViewById(rootView, id);
      if (cbar == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView_indept;
      TextView textViewIndept = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndept == null) {
        break missingId;
      }

      return new ActivityHlbar02Binding((ConstraintLayout) rootView, bDo, bIndept, barcode, cbar,
          textView23, textView4, textViewIndept);
    }
    // The message is the fixed prefix followed by the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
