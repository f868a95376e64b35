/*
 * Binds the activity_get__uservice_action layout's four buttons, b_add, b_noaction, b_pause and
 * b_remove, and its t_msg TextView to final fields. inflate inflates that layout, attaches it if
 * asked, and passes the root to bind. bind checks the five ids in the order listed and builds the
 * binding only if every one is found. Otherwise it throws a NullPointerException whose message
 * names the first id missing. No instance is built with a null field.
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
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityGetUserviceActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bAdd;

  @NonNull
  public final Button bNoaction;

  @NonNull
  public final Button bPause;

  @NonNull
  public final Button bRemove;

  @NonNull
  public final TextView tMsg;

  /**
   * Private and free of checks; bind calls it only once all five views have been found.
   */
  private ActivityGetUserviceActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bAdd, @NonNull Button bNoaction, @NonNull Button bPause,
      @NonNull Button bRemove, @NonNull TextView tMsg) {
    this.rootView = rootView;
    this.bAdd = bAdd;
    this.bNoaction = bNoaction;
    this.bPause = bPause;
    this.bRemove = bRemove;
    this.tMsg = tMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetUserviceActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetUserviceActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource name keeps its double underscore, which differs from the class name. parent
    // supplies layout params only, and attaching happens in the branch below.
    View root = inflater.inflate(R.layout.activity_get__uservice_action, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetUserviceActionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // Lookups follow field order, so with b_pause and t_msg both absent the search stops at
    // b_pause and the message names it, even though t_msg is missing too.
    missingId: {
      id = R.id.b_add;
      Button bAdd = ViewBindings.findChildViewById(rootView, id);
      if (bAdd == null) {
        break missingId;
      }

      id = R.id.b_noaction;
      Button bNoaction = ViewBindings.findChildViewById(rootView, id);
      if (bNoaction == null) {
        break missingId;
      }

      id = R.id.b_pause;
      Button bPause = ViewBindings.findChildViewById(rootView, id);
      if (bPause == null) {
        break missingId;
      }

      id = R.id.b_remove;
      Button bRemove = ViewBindings.findChildViewById(rootView, id);
      if (bRemove == null) {
        break missingId;
      }

      id = R.id.t_msg;
      TextView tMsg = ViewBindings.findChildViewById(rootView, id);
      if (tMsg == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root of another class fails
      // with a ClassCastException rather than the missing-view message.
      return new ActivityGetUserviceActionBinding((ConstraintLayout) rootView, bAdd, bNoaction,
          bPause, bRemove, tMsg);
    }
    // Reached only by a break, with id holding the failed lookup; getResourceName turns it into
    // the full name shown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
