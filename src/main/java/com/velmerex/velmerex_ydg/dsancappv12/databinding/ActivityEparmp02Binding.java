/*
 * Binds the activity_eparmp02 layout, whose root is a ConstraintLayout, to ten Button fields and
 * one LinearLayout field. inflate hands the inflated root to bind. bind looks up each child by ID
 * in a fixed order and builds an instance only when all eleven are found. The first missing child
 * ends the search and raises a NullPointerException that names its ID.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityEparmp02Binding implements ViewBinding {
  /**
   * The ConstraintLayout class from the android.support.constraint package, which bind casts the
   * root to; a root of another layout class fails with ClassCastException after the lookups.
   */
  private final ConstraintLayout rootView;

  public final Button b1;

  public final Button b2;

  /**
   * Bound from R.id.b_21; the b fields drop the underscore of their IDs, while button25, button8
   * and line01 keep their IDs as written.
   */
  public final Button b21;

  public final Button b4;

  public final Button b5;

  public final Button b6;

  public final Button b7;

  public final Button b8;

  public final Button button25;

  public final Button button8;

  /**
   * The only child that is not a Button; its lookup is typed LinearLayout, so a view with that ID
   * of another class throws ClassCastException rather than counting as missing.
   */
  public final LinearLayout line01;

  private ActivityEparmp02Binding(ConstraintLayout rootView, Button b1,
      Button b2, Button b21, Button b4, Button b5,
      Button b6, Button b7, Button b8, Button button25,
      Button button8, LinearLayout line01) {
    this.rootView = rootView;
    this.b1 = b1;
    this.b2 = b2;
    this.b21 = b21;
    this.b4 = b4;
    this.b5 = b5;
    this.b6 = b6;
    this.b7 = b7;
    this.b8 = b8;
    this.button25 = button25;
    this.button8 = button8;
    this.line01 = line01;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityEparmp02Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEparmp02Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, and a given parent still shapes the root's layout
    // params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_eparmp02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEparmp02Binding bind(View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it pointing at the failed ID when the block breaks;
      // e.g. with b_1 through b_8 present and button25 absent, the message names R.id.button25.
      id = R.id.b_1;
      Button b1 = ViewBindings.findChildViewById(rootView, id);
      if (b1 == null) {
        break missingId;
      }

      id = R.id.b_2;
      Button b2 = ViewBindings.findChildViewById(rootView, id);
      if (b2 == null) {
        break missingId;
      }

      id = R.id.b_21;
      Button b21 = ViewBindings.findChildViewById(rootView, id);
      if (b21 == null) {
        break missingId;
      }

      id = R.id.b_4;
      Button b4 = ViewBindings.findChildViewById(rootView, id);
      if (b4 == null) {
        break missingId;
      }

      id = R.id.b_5;
      Button b5 = ViewBindings.findChildViewById(rootView, id);
      if (b5 == null) {
        break missingId;
      }

      id = R.id.b_6;
      Button b6 = ViewBindings.findChildViewById(rootView, id);
      if (b6 == null) {
        break missingId;
      }

      id = R.id.b_7;
      Button b7 = ViewBindings.findChildViewById(rootView, id);
      if (b7 == null) {
        break missingId;
      }

      id = R.id.b_8;
      Button b8 = ViewBindings.findChildViewById(rootView, id);
      if (b8 == null) {
        break missingId;
      }

      id = R.id.button25;
      Button button25 = ViewBindings.findChildViewById(rootView, id);
      if (button25 == null) {
        break missingId;
      }

      id = R.id.button8;
      Button button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.line01;
      LinearLayout line01 = ViewBindings.findChildViewById(rootView, id);
      if (line01 == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so all fields of the new instance are
      // non-null.
      return new ActivityEparmp02Binding((ConstraintLayout) rootView, b1, b2, b21, b4, b5, b6, b7,
          b8, button25, button8, line01);
    }
    // Resolves the numeric ID of the first missing view to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
