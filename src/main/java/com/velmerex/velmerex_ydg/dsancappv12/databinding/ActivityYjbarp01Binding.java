/*
 * Binds the activity_yjbarp01 layout to typed fields for its eleven buttons and one LinearLayout,
 * plus the root ConstraintLayout that getRoot returns. Either inflate overload builds the view
 * tree and hands its root to bind, or a caller can call bind on a tree it already holds. bind
 * checks every required child before the private constructor runs, so a returned instance never
 * holds a null field.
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

public final class ActivityYjbarp01Binding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to ConstraintLayout, so binding a tree
   * with any other root type throws ClassCastException.
   */
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once in the constructor from a lookup that bind has already
   * null-checked.
   */
  public final Button bErpmove01;

  public final Button bRet;

  public final Button bStock;

  public final Button button10;

  public final Button button11;

  public final Button button12;

  public final Button button25;

  public final Button button26;

  public final Button button28;

  public final Button button8;

  public final Button button9;

  public final LinearLayout line01;

  /**
   * Private so that bind is the only way to build an instance, which keeps every field non-null.
   */
  private ActivityYjbarp01Binding(ConstraintLayout rootView, Button bErpmove01,
      Button bRet, Button bStock, Button button10,
      Button button11, Button button12, Button button25,
      Button button26, Button button28, Button button8,
      Button button9, LinearLayout line01) {
    this.rootView = rootView;
    this.bErpmove01 = bErpmove01;
    this.bRet = bRet;
    this.bStock = bStock;
    this.button10 = button10;
    this.button11 = button11;
    this.button12 = button12;
    this.button25 = button25;
    this.button26 = button26;
    this.button28 = button28;
    this.button8 = button8;
    this.button9 = button9;
    this.line01 = line01;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityYjbarp01Binding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root stays detached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  public static ActivityYjbarp01Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so LayoutInflater returns this layout's own root rather
    // than parent; parent still supplies the root's layout parameters. The attach is done by hand
    // below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_yjbarp01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityYjbarp01Binding bind(View rootView) {
    // Looks up each required child view; on the first missing one, breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.b_erpmove01;
      // findChildViewById searches beneath rootView; a view of another type at this ID throws
      // ClassCastException at the cast instead of taking the missing-ID path.
      Button bErpmove01 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bErpmove01 == null) {
        break missingId;
      }

      id = R.id.b_ret;
      Button bRet = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bRet == null) {
        break missingId;
      }

      id = R.id.b_stock;
      Button bStock = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bStock == null) {
        break missingId;
      }

      id = R.id.button10;
      Button button10 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button10 == null) {
        break missingId;
      }

      id = R.id.button11;
      Button button11 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button11 == null) {
        break missingId;
      }

      id = R.id.button12;
      Button button12 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button12 == null) {
        break missingId;
      }

      id = R.id.button25;
      Button button25 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button25 == null) {
        break missingId;
      }

      id = R.id.button26;
      Button button26 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button26 == null) {
        break missingId;
      }

      id = R.id.button28;
      Button button28 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button28 == null) {
        break missingId;
      }

      id = R.id.button8;
      Button button8 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button9;
      Button button9 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.line01;
      LinearLayout line01 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (line01 == null) {
        break missingId;
      }

      return new ActivityYjbarp01Binding((ConstraintLayout) rootView, bErpmove01, bRet, bStock,
          button10, button11, button12, button25, button26, button28, button8, button9, line01);
    }
    // id still holds the ID of the check that broke out, and getResourceName gives it in
    // package:type/entry form. With both b_ret and button10 absent, the message ends in id/b_ret
    // because b_ret is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
