/*
 * Binds the activity_get_key layout's b_action button, sle_data EditText and t_msg TextView to
 * final fields of an object that does not change after it is built. inflate builds the tree and
 * passes its root to bind. bind checks the three ids in order and either returns a complete
 * binding or throws a NullPointerException naming the first missing id.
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

public final class ActivityGetKeyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bAction;

  @NonNull
  public final EditText sleData;

  @NonNull
  public final TextView tMsg;

  private ActivityGetKeyBinding(@NonNull ConstraintLayout rootView, @NonNull Button bAction,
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
  public static ActivityGetKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_get_key, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetKeyBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.b_action;
      Button bAction = ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

      id = R.id.sle_data;
      // EditText is taken from the assignment; a view at sle_data whose class is not an EditText
      // fails with a ClassCastException rather than the missing-view error.
      EditText sleData = ViewBindings.findChildViewById(rootView, id);
      if (sleData == null) {
        break missingId;
      }

      id = R.id.t_msg;
      TextView tMsg = ViewBindings.findChildViewById(rootView, id);
      if (tMsg == null) {
        break missingId;
      }

      return new ActivityGetKeyBinding((ConstraintLayout) rootView, bAction, sleData, tMsg);
    }
    // Reached only through a break, so id is the lookup that failed, and getResourceName gives its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
