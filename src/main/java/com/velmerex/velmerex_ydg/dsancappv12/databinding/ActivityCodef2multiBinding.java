/*
 * Wraps the activity_codef2multi layout, whose root is a LinearLayout, and exposes four buttons
 * (bAll, bFind, bOk, bUndo), the ccode field, the codelist list, the tCnt text and textView14.
 * Control runs from inflate through bind to the private constructor: inflate builds the tree, and
 * bind checks each of the eight ids in declaration order, wrapping them only if all exist. Because
 * the root type is LinearLayout, getRoot returns that type and bind casts to it.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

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

/**
 * A class that provides binding access to an activity layout. Instances of
 * the class are used instead of findViewById calls and are null-safe.
 */
public final class ActivityCodef2multiBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the layout root; bind's cast to this type throws
   * ClassCastException if it is handed a view of another type.
   */
  private final LinearLayout rootView;

  public final Button bAll;

  public final Button bFind;

  public final Button bOk;

  public final Button bUndo;

  public final EditText ccode;

  public final ListView codelist;

  public final TextView tCnt;

  public final TextView textView14;

  private ActivityCodef2multiBinding(LinearLayout rootView, Button bAll, Button bFind, Button bOk,
      Button bUndo, EditText ccode, ListView codelist, TextView tCnt, TextView textView14) {
    this.rootView = rootView;
    this.bAll = bAll;
    this.bFind = bFind;
    this.bOk = bOk;
    this.bUndo = bUndo;
    this.ccode = ccode;
    this.codelist = codelist;
    this.tCnt = tCnt;
    this.textView14 = textView14;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the caller must place the result's
   * root itself.
   */
  public static ActivityCodef2multiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCodef2multiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached on purpose so the returned binding wraps the layout root; the parent only
    // shapes layout params, and attaching is done explicitly below, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_codef2multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCodef2multiBinding bind(View rootView) {
    // Tracks the id being resolved so that a break from the labeled block leaves the missing
    // view's id for the error message.
    int id;
    missingId: {
      id = R.id.b_all;
      Button bAll = ViewBindings.findChildViewById(rootView, id);
      if (bAll == null) {
        break missingId;
      }

      id = R.id.b_find;
      Button bFind = ViewBindings.findChildViewById(rootView, id);
      if (bFind == null) {
        break missingId;
      }

      id = R.id.b_ok;
      Button bOk = ViewBindings.findChildViewById(rootView, id);
      if (bOk == null) {
        break missingId;
      }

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

      id = R.id.t_cnt;
      TextView tCnt = ViewBindings.findChildViewById(rootView, id);
      if (tCnt == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // Reached only after all eight lookups return views, which is why every public field is
      // non-null.
      return new ActivityCodef2multiBinding((LinearLayout) rootView, bAll, bFind, bOk, bUndo, ccode,
          codelist, tCnt, textView14);
    }
    // Example: if b_ok is missing, bAll and bFind are found, id stays R.id.b_ok, and the thrown
    // message ends with its resource name; later views such as t_cnt are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
