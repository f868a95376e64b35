/*
 * Gives typed, non-null access to the views of the activity_jtp01 layout: sixteen buttons and one
 * LinearLayout under a ConstraintLayout root. Callers either call inflate, which inflates the
 * layout and passes the new view to bind, or call bind on a view already inflated from that
 * layout. bind looks up each child id in a fixed order and stops at the first one not found,
 * throwing a NullPointerException that names it. So any instance that exists holds all seventeen
 * views, each in a final field set once by the private constructor.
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
import android.widget.LinearLayout;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityJtp01Binding implements ViewBinding {
  /**
   * Root view returned by getRoot; it is the view that was passed to bind, cast to
   * ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button b1;

  @NonNull
  public final Button b2;

  @NonNull
  public final Button b21;

  @NonNull
  public final Button b3;

  @NonNull
  public final Button bDivi;

  @NonNull
  public final Button bDivi2;

  @NonNull
  public final Button bDrop;

  @NonNull
  public final Button bMkdel;

  @NonNull
  public final Button bMove;

  @NonNull
  public final Button bPno;

  @NonNull
  public final Button bProdiin;

  @NonNull
  public final Button bSalesout;

  @NonNull
  public final Button bStock;

  @NonNull
  public final Button bVstock;

  @NonNull
  public final Button button25;

  @NonNull
  public final Button button8;

  @NonNull
  public final LinearLayout line01;

  /**
   * Private, so bind is the only way to build an instance, and bind calls this only after every
   * lookup returned a view.
   */
  private ActivityJtp01Binding(@NonNull ConstraintLayout rootView, @NonNull Button b1,
      @NonNull Button b2, @NonNull Button b21, @NonNull Button b3, @NonNull Button bDivi,
      @NonNull Button bDivi2, @NonNull Button bDrop, @NonNull Button bMkdel, @NonNull Button bMove,
      @NonNull Button bPno, @NonNull Button bProdiin, @NonNull Button bSalesout,
      @NonNull Button bStock, @NonNull Button bVstock, @NonNull Button button25,
      @NonNull Button button8, @NonNull LinearLayout line01) {
    this.rootView = rootView;
    this.b1 = b1;
    this.b2 = b2;
    this.b21 = b21;
    this.b3 = b3;
    this.bDivi = bDivi;
    this.bDivi2 = bDivi2;
    this.bDrop = bDrop;
    this.bMkdel = bMkdel;
    this.bMove = bMove;
    this.bPno = bPno;
    this.bProdiin = bProdiin;
    this.bSalesout = bSalesout;
    this.bStock = bStock;
    this.bVstock = bVstock;
    this.button25 = button25;
    this.button8 = button8;
    this.line01 = line01;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching, so the returned root is detached and the caller
   * must add it to a view hierarchy.
   */
  @NonNull
  public static ActivityJtp01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJtp01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so this call returns the
    // layout root rather than parent and bind receives that root. The single addView below does
    // the attaching, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_jtp01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJtp01Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that was not
    // found. Example: if b_1 and b_2 resolve but b_21 does not, the break happens with id equal to
    // R.id.b_21 and the lookups after it never run.
    missingId: {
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

      id = R.id.b_divi;
      Button bDivi = ViewBindings.findChildViewById(rootView, id);
      if (bDivi == null) {
        break missingId;
      }

      id = R.id.b_divi2;
      Button bDivi2 = ViewBindings.findChildViewById(rootView, id);
      if (bDivi2 == null) {
        break missingId;
      }

      id = R.id.b_drop;
      Button bDrop = ViewBindings.findChildViewById(rootView, id);
      if (bDrop == null) {
        break missingId;
      }

      id = R.id.b_mkdel;
      Button bMkdel = ViewBindings.findChildViewById(rootView, id);
      if (bMkdel == null) {
        break missingId;
      }

      id = R.id.b_move;
      Button bMove = ViewBindings.findChildViewById(rootView, id);
      if (bMove == null) {
        break missingId;
      }

      id = R.id.b_pno;
      Button bPno = ViewBindings.findChildViewById(rootView, id);
      if (bPno == null) {
        break missingId;
      }

      id = R.id.b_prodiin;
      Button bProdiin = ViewBindings.findChildViewById(rootView, id);
      if (bProdiin == null) {
        break missingId;
      }

      id = R.id.b_salesout;
      Button bSalesout = ViewBindings.findChildViewById(rootView, id);
      if (bSalesout == null) {
        break missingId;
      }

      id = R.id.b_stock;
      Button bStock = ViewBindings.findChildViewById(rootView, id);
      if (bStock == null) {
        break missingId;
      }

      id = R.id.b_vstock;
      Button bVstock = ViewBindings.findChildViewById(rootView, id);
      if (bVstock == null) {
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

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityJtp01Binding((ConstraintLayout) rootView, b1, b2, b21, b3, bDivi, bDivi2,
          bDrop, bMkdel, bMove, bPno, bProdiin, bSalesout, bStock, bVstock, button25, button8,
          line01);
    }
    // Reached only by a break. The numeric id left by the failed lookup is turned into its
    // resource name for the message, so a missing view is reported by throwing rather than by
    // returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
