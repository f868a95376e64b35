/*
 * Binds the activity_eparmp01 layout, a ConstraintLayout root holding ten Buttons and one
 * LinearLayout, to final public fields. inflate builds the view tree and forwards the root to
 * bind. bind checks the eleven ids one by one and constructs the binding only if every lookup
 * succeeds, so no field is ever null. A failed lookup stops the search at once and turns the id
 * into an error message.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityEparmp01Binding implements ViewBinding {
  /**
   * Layout root, returned by getRoot.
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
  public final Button b4;

  @NonNull
  public final Button b5;

  @NonNull
  public final Button b6;

  @NonNull
  public final Button b7;

  @NonNull
  public final Button b8;

  @NonNull
  public final Button button25;

  @NonNull
  public final Button button8;

  @NonNull
  public final LinearLayout line01;

  /**
   * Private: the only caller is bind, after all eleven views are found.
   */
  private ActivityEparmp01Binding(@NonNull ConstraintLayout rootView, @NonNull Button b1,
      @NonNull Button b2, @NonNull Button b21, @NonNull Button b4, @NonNull Button b5,
      @NonNull Button b6, @NonNull Button b7, @NonNull Button b8, @NonNull Button button25,
      @NonNull Button button8, @NonNull LinearLayout line01) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEparmp01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the layout root, not parent, comes back; parent still supplies
   * layout parameters. addView then attaches it if requested, which needs a non-null parent.
   */
  @NonNull
  public static ActivityEparmp01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_eparmp01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The eleven lookups run in the order b_1, b_2, b_21, b_4 through b_8, button25, button8,
   * line01, and the first null ends them. Later ids are never checked, so one error reports one
   * missing view even if several are absent.
   */
  @NonNull
  public static ActivityEparmp01Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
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

      // The root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here.
      return new ActivityEparmp01Binding((ConstraintLayout) rootView, b1, b2, b21, b4, b5, b6, b7,
          b8, button25, button8, line01);
    }
    // Example: with b_4 missing, b_1, b_2 and b_21 are found, id stays R.id.b_4, and the message
    // ends with its package:id/b_4 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
