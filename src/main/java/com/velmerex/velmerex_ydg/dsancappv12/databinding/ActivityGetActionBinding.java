/*
 * Binds the three views of the activity_get_action layout, the b_action and b_noaction buttons and
 * the t_msg TextView, to final fields. inflate creates the tree, attaches it if asked, and hands
 * the root to bind. bind finds the three ids in that order and builds the binding only if all
 * exist; otherwise it throws, naming the first id missing.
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

public final class ActivityGetActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bAction;

  @NonNull
  public final Button bNoaction;

  @NonNull
  public final TextView tMsg;

  /**
   * Private and check-free; bind calls it only after every lookup has succeeded.
   */
  private ActivityGetActionBinding(@NonNull ConstraintLayout rootView, @NonNull Button bAction,
      @NonNull Button bNoaction, @NonNull TextView tMsg) {
    this.rootView = rootView;
    this.bAction = bAction;
    this.bNoaction = bNoaction;
    this.tMsg = tMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching is left to the branch below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_get_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetActionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // Lookups run in field order, so if both b_noaction and t_msg are absent, the search stops at
    // b_noaction and the error names it.
    missingId: {
      id = R.id.b_action;
      Button bAction = ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

      id = R.id.b_noaction;
      Button bNoaction = ViewBindings.findChildViewById(rootView, id);
      if (bNoaction == null) {
        break missingId;
      }

      id = R.id.t_msg;
      TextView tMsg = ViewBindings.findChildViewById(rootView, id);
      if (tMsg == null) {
        break missingId;
      }

      // The cast comes after every child is found, so a root of another class gives a
      // ClassCastException instead of the missing-view message.
      return new ActivityGetActionBinding((ConstraintLayout) rootView, bAction, bNoaction, tMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
