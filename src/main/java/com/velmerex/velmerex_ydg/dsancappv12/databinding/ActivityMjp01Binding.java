/*
 * Maps the activity_mjp01 layout onto an object whose final fields hold twenty-six Buttons and one
 * LinearLayout. inflate builds the view tree from the layout resource and passes its root to bind.
 * bind checks each id in turn and only then calls the private constructor, so a returned binding
 * has no null field. The first missing id ends the search with a NullPointerException carrying
 * that id's resource name. No state is shared or changed after construction, and getRoot returns
 * the root for the caller to attach or set as content.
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

public final class ActivityMjp01Binding implements ViewBinding {
  /**
   * Holds the root passed to bind after a cast to ConstraintLayout, so bind fails with a
   * ClassCastException for any other root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button b1;

  @NonNull
  public final Button b10;

  @NonNull
  public final Button b2;

  @NonNull
  public final Button b20;

  @NonNull
  public final Button b21;

  @NonNull
  public final Button b211;

  @NonNull
  public final Button b22;

  @NonNull
  public final Button b222;

  @NonNull
  public final Button b23;

  @NonNull
  public final Button b24;

  @NonNull
  public final Button b25;

  @NonNull
  public final Button b251;

  @NonNull
  public final Button b26;

  @NonNull
  public final Button b26r;

  @NonNull
  public final Button b29;

  @NonNull
  public final Button b3;

  @NonNull
  public final Button b30;

  @NonNull
  public final Button b31;

  @NonNull
  public final Button b33;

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
  public final Button b81;

  @NonNull
  public final Button bSojo;

  @NonNull
  public final LinearLayout line01;

  /**
   * Private, so the twenty-seven child references come only from bind, which has already found
   * every one.
   */
  private ActivityMjp01Binding(@NonNull ConstraintLayout rootView, @NonNull Button b1,
      @NonNull Button b10, @NonNull Button b2, @NonNull Button b20, @NonNull Button b21,
      @NonNull Button b211, @NonNull Button b22, @NonNull Button b222, @NonNull Button b23,
      @NonNull Button b24, @NonNull Button b25, @NonNull Button b251, @NonNull Button b26,
      @NonNull Button b26r, @NonNull Button b29, @NonNull Button b3, @NonNull Button b30,
      @NonNull Button b31, @NonNull Button b33, @NonNull Button b4, @NonNull Button b5,
      @NonNull Button b6, @NonNull Button b7, @NonNull Button b8, @NonNull Button b81,
      @NonNull Button bSojo, @NonNull LinearLayout line01) {
    this.rootView = rootView;
    this.b1 = b1;
    this.b10 = b10;
    this.b2 = b2;
    this.b20 = b20;
    this.b21 = b21;
    this.b211 = b211;
    this.b22 = b22;
    this.b222 = b222;
    this.b23 = b23;
    this.b24 = b24;
    this.b25 = b25;
    this.b251 = b251;
    this.b26 = b26;
    this.b26r = b26r;
    this.b29 = b29;
    this.b3 = b3;
    this.b30 = b30;
    this.b31 = b31;
    this.b33 = b33;
    this.b4 = b4;
    this.b5 = b5;
    this.b6 = b6;
    this.b7 = b7;
    this.b8 = b8;
    this.b81 = b81;
    this.bSojo = bSojo;
    this.line01 = line01;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMjp01Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMjp01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true the inflater would return the parent, and bind
    // needs the layout's own root; the parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_mjp01, parent, false);
    if (attachToParent) {
      // The root joins the parent only when asked; a true flag with a null parent throws a
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMjp01Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id" for the error below.
    int id;
    missingId: {
      // Ids are checked by their text order, not numeric value: b_1, then b_10, then b_2, then
      // b_20, and so on.
      id = R.id.b_1;
      Button b1 = ViewBindings.findChildViewById(rootView, id);
      if (b1 == null) {
        break missingId;
      }

      // Worked case: with both b_10 and b_2 absent, the error names b_10, since it is checked
      // first.
      id = R.id.b_10;
      Button b10 = ViewBindings.findChildViewById(rootView, id);
      if (b10 == null) {
        break missingId;
      }

      id = R.id.b_2;
      Button b2 = ViewBindings.findChildViewById(rootView, id);
      if (b2 == null) {
        break missingId;
      }

      id = R.id.b_20;
      Button b20 = ViewBindings.findChildViewById(rootView, id);
      if (b20 == null) {
        break missingId;
      }

      id = R.id.b_21;
      Button b21 = ViewBindings.findChildViewById(rootView, id);
      if (b21 == null) {
        break missingId;
      }

      id = R.id.b_211;
      Button b211 = ViewBindings.findChildViewById(rootView, id);
      if (b211 == null) {
        break missingId;
      }

      id = R.id.b_22;
      Button b22 = ViewBindings.findChildViewById(rootView, id);
      if (b22 == null) {
        break missingId;
      }

      id = R.id.b_222;
      Button b222 = ViewBindings.findChildViewById(rootView, id);
      if (b222 == null) {
        break missingId;
      }

      id = R.id.b_23;
      Button b23 = ViewBindings.findChildViewById(rootView, id);
      if (b23 == null) {
        break missingId;
      }

      id = R.id.b_24;
      Button b24 = ViewBindings.findChildViewById(rootView, id);
      if (b24 == null) {
        break missingId;
      }

      id = R.id.b_25;
      Button b25 = ViewBindings.findChildViewById(rootView, id);
      if (b25 == null) {
        break missingId;
      }

      id = R.id.b_251;
      Button b251 = ViewBindings.findChildViewById(rootView, id);
      if (b251 == null) {
        break missingId;
      }

      id = R.id.b_26;
      Button b26 = ViewBindings.findChildViewById(rootView, id);
      if (b26 == null) {
        break missingId;
      }

      // b_26r is checked after b_26 and before b_29, following the same text order.
      id = R.id.b_26r;
      Button b26r = ViewBindings.findChildViewById(rootView, id);
      if (b26r == null) {
        break missingId;
      }

      id = R.id.b_29;
      Button b29 = ViewBindings.findChildViewById(rootView, id);
      if (b29 == null) {
        break missingId;
      }

      id = R.id.b_3;
      Button b3 = ViewBindings.findChildViewById(rootView, id);
      if (b3 == null) {
        break missingId;
      }

      id = R.id.b_30;
      Button b30 = ViewBindings.findChildViewById(rootView, id);
      if (b30 == null) {
        break missingId;
      }

      id = R.id.b_31;
      Button b31 = ViewBindings.findChildViewById(rootView, id);
      if (b31 == null) {
        break missingId;
      }

      id = R.id.b_33;
      Button b33 = ViewBindings.findChildViewById(rootView, id);
      if (b33 == null) {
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

      id = R.id.b_81;
      Button b81 = ViewBindings.findChildViewById(rootView, id);
      if (b81 == null) {
        break missingId;
      }

      // The last Button lookup, checked after the numbered ones because its id sorts after them.
      id = R.id.b_sojo;
      Button bSojo = ViewBindings.findChildViewById(rootView, id);
      if (bSojo == null) {
        break missingId;
      }

      // The only non-Button child; a view with this id that is not a LinearLayout fails the cast
      // on assignment with a ClassCastException.
      id = R.id.line01;
      LinearLayout line01 = ViewBindings.findChildViewById(rootView, id);
      if (line01 == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups returned a view; the root cast is the last
      // step.
      return new ActivityMjp01Binding((ConstraintLayout) rootView, b1, b10, b2, b20, b21, b211, b22,
          b222, b23, b24, b25, b251, b26, b26r, b29, b3, b30, b31, b33, b4, b5, b6, b7, b8, b81,
          bSojo, line01);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, and the
    // exception message names only that first missing view, even when others are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
