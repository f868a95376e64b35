/*
 * Binds layout activity_ysbar06. The two inflate overloads create the view tree and pass it to
 * bind, which resolves ten child views by ID and only then builds the object through the private
 * constructor. The result exposes those views as public final fields and the root through getRoot.
 * Any ID that cannot be resolved stops binding with a NullPointerException naming that ID, and the
 * root must be a ConstraintLayout.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityYsbar06Binding implements ViewBinding {
  /**
   * Private and returned only by getRoot. It is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView barcode;

  @NonNull
  public final Button button21;

  @NonNull
  public final EditText cbar;

  @NonNull
  public final EditText dept;

  @NonNull
  public final Button docQry;

  @NonNull
  public final Button docView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Looked up under the ID textView_msg; the field name drops the underscore, so the layout must
   * be searched for textView_msg.
   */
  @NonNull
  public final TextView textViewMsg;

  /**
   * Only bind calls this, after checking that all ten views are non-null.
   */
  private ActivityYsbar06Binding(@NonNull ConstraintLayout rootView, @NonNull ListView barcode,
      @NonNull Button button21, @NonNull EditText cbar, @NonNull EditText dept,
      @NonNull Button docQry, @NonNull Button docView, @NonNull LinearLayout linearLayout,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textViewMsg) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.button21 = button21;
    this.cbar = cbar;
    this.dept = dept;
    this.docQry = docQry;
    this.docView = docView;
    this.linearLayout = linearLayout;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textViewMsg = textViewMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYsbar06Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached, so the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYsbar06Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root, and any
    // attaching is done by the addView below.
    View root = inflater.inflate(R.layout.activity_ysbar06, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYsbar06Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks to just past this block, leaving id set to the ID that was not
    // found.
    missingId: {
      // Lookups follow the written, name-sorted order, so if dept and textView_msg are both
      // absent, dept is the one reported.
      id = R.id.barcode;
      ListView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.button21;
      Button button21 = ViewBindings.findChildViewById(rootView, id);
      if (button21 == null) {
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

      id = R.id.doc_view;
      Button docView = ViewBindings.findChildViewById(rootView, id);
      if (docView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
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

      id = R.id.textView_msg;
      TextView textViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewMsg == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. A root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new ActivityYsbar06Binding((ConstraintLayout) rootView, barcode, button21, cbar, dept,
          docQry, docView, linearLayout, textView3, textView4, textViewMsg);
    }
    // The message carries the full resource name, e.g. one ending in id/doc_view when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
