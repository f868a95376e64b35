/*
 * Binds the activity_croxp01 layout, a ConstraintLayout root holding fourteen buttons and the
 * line01 LinearLayout, so callers use fields rather than per-view lookups. The inflate overloads
 * build the tree and hand it to bind, which resolves all fifteen ids in a fixed order and only
 * then calls the private constructor. A returned binding therefore never has a null field. If any
 * id is absent, bind stops at that point and throws, naming the first missing view, so a layout
 * that drops or renames one of these ids fails as soon as it is bound.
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

/**
 * A class that provides binding access to an activity layout. Instances of
 * the class are used instead of findViewById calls and are null-safe.
 */
public final class ActivityCroxp01Binding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; line01 is a descendant of it that is also exposed as
   * its own field.
   */
  private final ConstraintLayout rootView;

  public final Button b1;

  public final Button b2;

  public final Button b21;

  public final Button b3;

  public final Button b4;

  public final Button b5;

  public final Button b6;

  public final Button bEomBar01;

  public final Button bMakeOut;

  public final Button bManual;

  public final Button bPreOut;

  public final Button bPreoutC;

  public final Button bProdSeq;

  public final Button bStockAdd;

  public final LinearLayout line01;

  /**
   * Takes the fifteen views in the same order bind finds them; being private, it is reached only
   * after every one has passed bind's null check.
   */
  private ActivityCroxp01Binding(ConstraintLayout rootView, Button b1, Button b2, Button b21,
      Button b3, Button b4, Button b5, Button b6, Button bEomBar01, Button bMakeOut, Button bManual,
      Button bPreOut, Button bPreoutC, Button bProdSeq, Button bStockAdd, LinearLayout line01) {
    this.rootView = rootView;
    this.b1 = b1;
    this.b2 = b2;
    this.b21 = b21;
    this.b3 = b3;
    this.b4 = b4;
    this.b5 = b5;
    this.b6 = b6;
    this.bEomBar01 = bEomBar01;
    this.bMakeOut = bMakeOut;
    this.bManual = bManual;
    this.bPreOut = bPreOut;
    this.bPreoutC = bPreoutC;
    this.bProdSeq = bProdSeq;
    this.bStockAdd = bStockAdd;
    this.line01 = line01;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller must place getRoot() itself.
   */
  public static ActivityCroxp01Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCroxp01Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached so the returned root is the layout's own; the parent, if any, only
    // supplies layout params, and addView attaches it below when requested, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_croxp01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCroxp01Binding bind(View rootView) {
    // Holds the id of the current lookup so the failure path can name the missing view after a
    // break.
    int id;
    missingId: {
      // Lookup order is b_1, b_2, b_21, then b_3 to b_6, followed by the named buttons, with
      // line01 last; only the first missing id in this order is ever reported.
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

      id = R.id.b_3;
      Button b3 = ViewBindings.findChildViewById(rootView, id);
      if (b3 == null) {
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

      id = R.id.b_eom_bar01;
      Button bEomBar01 = ViewBindings.findChildViewById(rootView, id);
      if (bEomBar01 == null) {
        break missingId;
      }

      id = R.id.b_make_out;
      Button bMakeOut = ViewBindings.findChildViewById(rootView, id);
      if (bMakeOut == null) {
        break missingId;
      }

      id = R.id.b_manual;
      Button bManual = ViewBindings.findChildViewById(rootView, id);
      if (bManual == null) {
        break missingId;
      }

      id = R.id.b_pre_out;
      Button bPreOut = ViewBindings.findChildViewById(rootView, id);
      if (bPreOut == null) {
        break missingId;
      }

      id = R.id.b_preout_c;
      Button bPreoutC = ViewBindings.findChildViewById(rootView, id);
      if (bPreoutC == null) {
        break missingId;
      }

      id = R.id.b_prod_seq;
      Button bProdSeq = ViewBindings.findChildViewById(rootView, id);
      if (bProdSeq == null) {
        break missingId;
      }

      id = R.id.b_stock_add;
      Button bStockAdd = ViewBindings.findChildViewById(rootView, id);
      if (bStockAdd == null) {
        break missingId;
      }

      id = R.id.line01;
      LinearLayout line01 = ViewBindings.findChildViewById(rootView, id);
      if (line01 == null) {
        break missingId;
      }

      // Reached only if all fifteen lookups succeed; the cast requires the root passed to bind to
      // be a ConstraintLayout, otherwise it throws ClassCastException.
      return new ActivityCroxp01Binding((ConstraintLayout) rootView, b1, b2, b21, b3, b4, b5, b6,
          bEomBar01, bMakeOut, bManual, bPreOut, bPreoutC, bProdSeq, bStockAdd, line01);
    }
    // Example: if both b_manual and line01 are missing, b_1 through b_make_out are found, id stops
    // at R.id.b_manual, and the message is "Missing required view with ID: " followed by that id's
    // resource name; line01 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
