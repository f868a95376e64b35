/*
 * Binds the activity_hlbarp01m layout, whose fields are ten buttons and a LinearLayout, under a
 * ConstraintLayout root. inflate creates the layout and delegates to bind. bind checks each of the
 * eleven ids in turn and builds the instance only when all are found; otherwise it throws with the
 * name of the first missing id. The class holds references only, and any click handling is
 * attached by whoever uses these fields.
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

/**
 * Fields are public, final and non-null, so callers can attach listeners to the buttons directly
 * after binding.
 */
public final class ActivityHlbarp01mBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bErpmove01;

  @NonNull
  public final Button bStock;

  @NonNull
  public final Button button10;

  @NonNull
  public final Button button11;

  @NonNull
  public final Button button12;

  @NonNull
  public final Button button25;

  @NonNull
  public final Button button26;

  @NonNull
  public final Button button28;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  /**
   * The only field that is not a Button; like the rest, it must exist or bind fails.
   */
  @NonNull
  public final LinearLayout line01;

  /**
   * Ten Button arguments in sequence must match the order of the call in bind, because the
   * compiler cannot catch two swapped Buttons.
   */
  private ActivityHlbarp01mBinding(@NonNull ConstraintLayout rootView, @NonNull Button bErpmove01,
      @NonNull Button bStock, @NonNull Button button10, @NonNull Button button11,
      @NonNull Button button12, @NonNull Button button25, @NonNull Button button26,
      @NonNull Button button28, @NonNull Button button8, @NonNull Button button9,
      @NonNull LinearLayout line01) {
    this.rootView = rootView;
    this.bErpmove01 = bErpmove01;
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: no parent, and the root is not added anywhere.
   */
  @NonNull
  public static ActivityHlbarp01mBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHlbarp01mBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root for bind; the parent is
    // added to only below.
    View root = inflater.inflate(R.layout.activity_hlbarp01m, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run b_erpmove01, b_stock, then the numbered buttons as listed, with line01 last.
   * The list is not in numeric order: button8 is checked after button28. If button10 and button8
   * were both absent, button10 would be reported, since it comes first.
   */
  @NonNull
  public static ActivityHlbarp01mBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.b_erpmove01;
      Button bErpmove01 = ViewBindings.findChildViewById(rootView, id);
      if (bErpmove01 == null) {
        break missingId;
      }

      id = R.id.b_stock;
      Button bStock = ViewBindings.findChildViewById(rootView, id);
      if (bStock == null) {
        break missingId;
      }

      id = R.id.button10;
      Button button10 = ViewBindings.findChildViewById(rootView, id);
      if (button10 == null) {
        break missingId;
      }

      id = R.id.button11;
      Button button11 = ViewBindings.findChildViewById(rootView, id);
      if (button11 == null) {
        break missingId;
      }

      id = R.id.button12;
      Button button12 = ViewBindings.findChildViewById(rootView, id);
      if (button12 == null) {
        break missingId;
      }

      id = R.id.button25;
      Button button25 = ViewBindings.findChildViewById(rootView, id);
      if (button25 == null) {
        break missingId;
      }

      id = R.id.button26;
      Button button26 = ViewBindings.findChildViewById(rootView, id);
      if (button26 == null) {
        break missingId;
      }

      id = R.id.button28;
      Button button28 = ViewBindings.findChildViewById(rootView, id);
      if (button28 == null) {
        break missingId;
      }

      id = R.id.button8;
      Button button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button9;
      Button button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.line01;
      LinearLayout line01 = ViewBindings.findChildViewById(rootView, id);
      if (line01 == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed; a root of any other type throws
      // ClassCastException here.
      return new ActivityHlbarp01mBinding((ConstraintLayout) rootView, bErpmove01, bStock, button10,
          button11, button12, button25, button26, button28, button8, button9, line01);
    }
    // Reports the first missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
