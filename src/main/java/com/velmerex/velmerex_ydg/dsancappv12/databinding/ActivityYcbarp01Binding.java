/*
 * Binds the activity_ycbarp01 layout, whose root is a ConstraintLayout, to fourteen required
 * children. Thirteen of them are Buttons and one is the LinearLayout line01. inflate creates the
 * tree and delegates to bind. bind finds each child by ID in a fixed order and constructs the
 * binding only when all are present, so any instance has every field filled. A missing ID ends
 * bind with a NullPointerException naming the first absent view. The class keeps no other state;
 * each call to inflate or bind produces a new, immutable binding.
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

public final class ActivityYcbarp01Binding implements ViewBinding {
  /**
   * The root is a ConstraintLayout here, unlike the LinearLayout roots of the ujp03p02 bindings;
   * bind casts to this type, so the layout must keep a ConstraintLayout at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button b1;

  @NonNull
  public final Button b2;

  @NonNull
  public final Button b2Use;

  @NonNull
  public final Button b2UseList;

  @NonNull
  public final Button b3;

  @NonNull
  public final Button b4;

  /**
   * Separate from b4: this field is bound to ID b_41 and b4 to b_4.
   */
  @NonNull
  public final Button b41;

  @NonNull
  public final Button b5;

  @NonNull
  public final Button bStock;

  @NonNull
  public final Button bTime;

  @NonNull
  public final Button bTodo;

  @NonNull
  public final Button button25;

  @NonNull
  public final Button button8;

  /**
   * Typed as LinearLayout because line01 is a container rather than a button; bind casts it to
   * that type.
   */
  @NonNull
  public final LinearLayout line01;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private ActivityYcbarp01Binding(@NonNull ConstraintLayout rootView, @NonNull Button b1,
      @NonNull Button b2, @NonNull Button b2Use, @NonNull Button b2UseList, @NonNull Button b3,
      @NonNull Button b4, @NonNull Button b41, @NonNull Button b5, @NonNull Button bStock,
      @NonNull Button bTime, @NonNull Button bTodo, @NonNull Button button25,
      @NonNull Button button8, @NonNull LinearLayout line01) {
    this.rootView = rootView;
    this.b1 = b1;
    this.b2 = b2;
    this.b2Use = b2Use;
    this.b2UseList = b2UseList;
    this.b3 = b3;
    this.b4 = b4;
    this.b41 = b41;
    this.b5 = b5;
    this.bStock = bStock;
    this.bTime = bTime;
    this.bTodo = bTodo;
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
  public static ActivityYcbarp01Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYcbarp01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the inflated layout rather than the parent, which bind
    // must receive. When attachToParent is true, addView does the attaching and parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_ycbarp01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYcbarp01Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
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

      id = R.id.b_2_use;
      Button b2Use = ViewBindings.findChildViewById(rootView, id);
      if (b2Use == null) {
        break missingId;
      }

      id = R.id.b_2_use_list;
      Button b2UseList = ViewBindings.findChildViewById(rootView, id);
      if (b2UseList == null) {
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

      // Looked up under b_41, a different ID from b_4 above; confusing the two binds the wrong
      // button.
      id = R.id.b_41;
      Button b41 = ViewBindings.findChildViewById(rootView, id);
      if (b41 == null) {
        break missingId;
      }

      id = R.id.b_5;
      Button b5 = ViewBindings.findChildViewById(rootView, id);
      if (b5 == null) {
        break missingId;
      }

      id = R.id.b_stock;
      Button bStock = ViewBindings.findChildViewById(rootView, id);
      if (bStock == null) {
        break missingId;
      }

      id = R.id.b_time;
      Button bTime = ViewBindings.findChildViewById(rootView, id);
      if (bTime == null) {
        break missingId;
      }

      id = R.id.b_todo;
      Button bTodo = ViewBindings.findChildViewById(rootView, id);
      if (bTodo == null) {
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

      // The last lookup, so it runs only after all thirteen buttons are found; a missing line01 is
      // reported only if every button exists.
      id = R.id.line01;
      LinearLayout line01 = ViewBindings.findChildViewById(rootView, id);
      if (line01 == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if bind is handed a root of another
      // type, for example a view taken from a different layout.
      return new ActivityYcbarp01Binding((ConstraintLayout) rootView, b1, b2, b2Use, b2UseList, b3,
          b4, b41, b5, bStock, bTime, bTodo, button25, button8, line01);
    }
    // id holds the ID of the failed lookup; if b_stock and b_todo are both missing, the message
    // names only b_stock, since b_stock comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
