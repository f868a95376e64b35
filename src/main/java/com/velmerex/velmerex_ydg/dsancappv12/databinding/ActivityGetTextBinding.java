/*
 * Binds the activity_get_text layout to final fields: the b_action button, the sle_data EditText
 * and the t_msg TextView. inflate builds the tree and hands its root to bind. bind checks those
 * three ids in order and returns a complete binding, or throws naming the first missing one. bind
 * checks only ids, view types and the root class, and these match what ActivityGetKeyBinding
 * requires of its own layout.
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
import android.widget.EditText;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityGetTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bAction;

  @NonNull
  public final EditText sleData;

  @NonNull
  public final TextView tMsg;

  /**
   * Private and check-free, so every instance comes from bind after all lookups have passed.
   */
  private ActivityGetTextBinding(@NonNull ConstraintLayout rootView, @NonNull Button bAction,
      @NonNull EditText sleData, @NonNull TextView tMsg) {
    this.rootView = rootView;
    this.bAction = bAction;
    this.sleData = sleData;
    this.tMsg = tMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_get_text, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetTextBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // Order fixes which id is reported: with sle_data and t_msg both absent, the search stops at
    // sle_data.
    missingId: {
      id = R.id.b_action;
      Button bAction = ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

      id = R.id.sle_data;
      EditText sleData = ViewBindings.findChildViewById(rootView, id);
      if (sleData == null) {
        break missingId;
      }

      id = R.id.t_msg;
      TextView tMsg = ViewBindings.findChildViewById(rootView, id);
      if (tMsg == null) {
        break missingId;
      }

      // The cast follows the lookups, so a root of the wrong class fails with a
      // ClassCastException, not the missing-view error.
      return new ActivityGetTextBinding((ConstraintLayout) rootView, bAction, sleData, tMsg);
    }
    // Only a break reaches this point, leaving id as the failed lookup, whose full resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
