/*
 * Wraps one inflated activity_mjp01s layout and exposes its twenty-two buttons and one
 * LinearLayout as final fields, so callers need no lookups of their own. Both inflate overloads
 * build the view tree and pass its root to bind. bind resolves every required id under that root
 * in a fixed order, and only then calls the private constructor. An instance therefore exists only
 * when all twenty-three child views were found; otherwise bind throws before any field is set.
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

public final class ActivityMjp01sBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so a layout whose root is
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field named b plus a number is bound to that number's id with an underscore, for example
   * b1 to R.id.b_1 and b20 to R.id.b_20. The fields are declared in string order (b1, b10, b2,
   * b20, ...), and bind looks them up in that same order.
   */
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
  public final Button b22;

  @NonNull
  public final Button b24;

  @NonNull
  public final Button b25;

  @NonNull
  public final Button b26;

  @NonNull
  public final Button b27;

  @NonNull
  public final Button b28;

  @NonNull
  public final Button b29;

  @NonNull
  public final Button b3;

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
  public final Button b9;

  @NonNull
  public final Button button;

  @NonNull
  public final Button button25;

  @NonNull
  public final Button button5;

  /**
   * The only child here that is not a Button. It is looked up last, so its absence is reported
   * only after every button was found.
   */
  @NonNull
  public final LinearLayout line01;

  /**
   * Private, so instances come only from bind, which passes no null arguments.
   */
  private ActivityMjp01sBinding(@NonNull ConstraintLayout rootView, @NonNull Button b1,
      @NonNull Button b10, @NonNull Button b2, @NonNull Button b20, @NonNull Button b21,
      @NonNull Button b22, @NonNull Button b24, @NonNull Button b25, @NonNull Button b26,
      @NonNull Button b27, @NonNull Button b28, @NonNull Button b29, @NonNull Button b3,
      @NonNull Button b4, @NonNull Button b5, @NonNull Button b6, @NonNull Button b7,
      @NonNull Button b8, @NonNull Button b9, @NonNull Button button, @NonNull Button button25,
      @NonNull Button button5, @NonNull LinearLayout line01) {
    this.rootView = rootView;
    this.b1 = b1;
    this.b10 = b10;
    this.b2 = b2;
    this.b20 = b20;
    this.b21 = b21;
    this.b22 = b22;
    this.b24 = b24;
    this.b25 = b25;
    this.b26 = b26;
    this.b27 = b27;
    this.b28 = b28;
    this.b29 = b29;
    this.b3 = b3;
    this.b4 = b4;
    this.b5 = b5;
    this.b6 = b6;
    this.b7 = b7;
    this.b8 = b8;
    this.b9 = b9;
    this.button = button;
    this.button25 = button25;
    this.button5 = button5;
    this.line01 = line01;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMjp01sBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false, so the parent only supplies layout parameters, then
   * adds the root itself when asked. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityMjp01sBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mjp01s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as every required id exists below rootView.
   */
  @NonNull
  public static ActivityMjp01sBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed lookup it still holds the missing view's id for
    // the error message.
    int id;
    // A failed lookup breaks out of this labeled block straight to the throw. For example, if b_20
    // is absent, the lookups for b_1, b_10 and b_2 succeed, id becomes R.id.b_20, and that lookup
    // returns null. The message then names b_20, and no later id is tried.
    missingId: {
      id = R.id.b_1;
      Button b1 = ViewBindings.findChildViewById(rootView, id);
      if (b1 == null) {
        break missingId;
      }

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

      id = R.id.b_22;
      Button b22 = ViewBindings.findChildViewById(rootView, id);
      if (b22 == null) {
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

      id = R.id.b_26;
      Button b26 = ViewBindings.findChildViewById(rootView, id);
      if (b26 == null) {
        break missingId;
      }

      id = R.id.b_27;
      Button b27 = ViewBindings.findChildViewById(rootView, id);
      if (b27 == null) {
        break missingId;
      }

      id = R.id.b_28;
      Button b28 = ViewBindings.findChildViewById(rootView, id);
      if (b28 == null) {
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

      id = R.id.b_9;
      Button b9 = ViewBindings.findChildViewById(rootView, id);
      if (b9 == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button25;
      Button button25 = ViewBindings.findChildViewById(rootView, id);
      if (button25 == null) {
        break missingId;
      }

      id = R.id.button5;
      Button button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.line01;
      LinearLayout line01 = ViewBindings.findChildViewById(rootView, id);
      if (line01 == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null. The arguments must stay in
      // the constructor's parameter order.
      return new ActivityMjp01sBinding((ConstraintLayout) rootView, b1, b10, b2, b20, b21, b22, b24,
          b25, b26, b27, b28, b29, b3, b4, b5, b6, b7, b8, b9, button, button25, button5, line01);
    }
    // Converts the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
