/*
 * Binds layout activity_ysbar07 by resolving nine child views by ID and exposing them as public
 * final fields. Both inflate overloads build the tree and delegate to bind, which calls the
 * private constructor only after every lookup succeeds. If any ID is absent, bind throws a
 * NullPointerException naming it, and the root must be a ConstraintLayout for the final cast to
 * work.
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

public final class ActivityYsbar07Binding implements ViewBinding {
  /**
   * Returned by getRoot; set once from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView barcode;

  @NonNull
  public final Button barundo;

  @NonNull
  public final Button button21;

  /**
   * A Button, looked up under the ID cb_innum.
   */
  @NonNull
  public final Button cbInnum;

  @NonNull
  public final EditText cbar;

  @NonNull
  public final EditText dept;

  @NonNull
  public final Button docQry;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Private; reached only from bind once all nine views were found.
   */
  private ActivityYsbar07Binding(@NonNull ConstraintLayout rootView, @NonNull ListView barcode,
      @NonNull Button barundo, @NonNull Button button21, @NonNull Button cbInnum,
      @NonNull EditText cbar, @NonNull EditText dept, @NonNull Button docQry,
      @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.barundo = barundo;
    this.button21 = button21;
    this.cbInnum = cbInnum;
    this.cbar = cbar;
    this.dept = dept;
    this.docQry = docQry;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYsbar07Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYsbar07Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root itself; attaching is
    // handled by the addView below.
    View root = inflater.inflate(R.layout.activity_ysbar07, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYsbar07Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Breaking out of this block jumps to the throw, with id holding the ID that failed.
    missingId: {
      id = R.id.barcode;
      ListView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.barundo;
      Button barundo = ViewBindings.findChildViewById(rootView, id);
      if (barundo == null) {
        break missingId;
      }

      id = R.id.button21;
      Button button21 = ViewBindings.findChildViewById(rootView, id);
      if (button21 == null) {
        break missingId;
      }

      // cb_innum is tried before cbar because an underscore sorts before a lowercase letter in the
      // name order used here.
      id = R.id.cb_innum;
      Button cbInnum = ViewBindings.findChildViewById(rootView, id);
      if (cbInnum == null) {
        break missingId;
      }

      id = R.id.cbar;
      EditText cbar = ViewBindings.findChildViewById(rootView, id);
      if (cbar == null) {
        break missingId;
      }

      id = R.id.dept;
      EditText dept = ViewBindings.findChildViewById(rootView, id);
      if (dept == null) {
        break missingId;
      }

      id = R.id.doc_qry;
      Button docQry = ViewBindings.findChildViewById(rootView, id);
      if (docQry == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Only reached when all nine views exist. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ActivityYsbar07Binding((ConstraintLayout) rootView, barcode, barundo, button21,
          cbInnum, cbar, dept, docQry, textView3, textView4);
    }
    // getResourceName expands the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
