/*
 * Binds the activity_get_mode layout's two buttons, b_action and b_naction, and two TextViews,
 * t_msg and textView22, to final fields. inflate creates the tree, adds it to a parent if asked,
 * and then calls bind. bind looks up the four ids in order and throws a NullPointerException
 * naming the first one absent. It builds an instance only when all four are present, so none of
 * the fields is null.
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

public final class ActivityGetModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bAction;

  @NonNull
  public final Button bNaction;

  @NonNull
  public final TextView tMsg;

  @NonNull
  public final TextView textView22;

  /**
   * Private and check-free; bind is its only caller, and it calls it only after all four lookups
   * succeed.
   */
  private ActivityGetModeBinding(@NonNull ConstraintLayout rootView, @NonNull Button bAction,
      @NonNull Button bNaction, @NonNull TextView tMsg, @NonNull TextView textView22) {
    this.rootView = rootView;
    this.bAction = bAction;
    this.bNaction = bNaction;
    this.tMsg = tMsg;
    this.textView22 = textView22;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent only shapes layout params, and the attach step
    // that follows, when asked for, requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_get_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetModeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // If only textView22 is missing, the first three lookups pass, id ends as R.id.textView22, and
    // the message names that view.
    missingId: {
      id = R.id.b_action;
      Button bAction = ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

      id = R.id.b_naction;
      Button bNaction = ViewBindings.findChildViewById(rootView, id);
      if (bNaction == null) {
        break missingId;
      }

      id = R.id.t_msg;
      TextView tMsg = ViewBindings.findChildViewById(rootView, id);
      if (tMsg == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of the wrong class
      // gives a ClassCastException instead of the missing-view message.
      return new ActivityGetModeBinding((ConstraintLayout) rootView, bAction, bNaction, tMsg,
          textView22);
    }
    // Reached only through a break; getResourceName turns the failed id into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
