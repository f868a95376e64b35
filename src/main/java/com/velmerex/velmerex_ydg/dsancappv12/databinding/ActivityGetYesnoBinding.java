/*
 * Binds the activity_get_yesno layout's b_no and b_yes buttons and its t_msg and textView22
 * TextViews to final fields. inflate creates the tree, optionally attaches it to a parent, and
 * passes the root to bind. bind looks up the four ids in order. It returns a complete binding or
 * throws a NullPointerException naming the first one it could not find.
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

public final class ActivityGetYesnoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bNo;

  @NonNull
  public final Button bYes;

  @NonNull
  public final TextView tMsg;

  @NonNull
  public final TextView textView22;

  /**
   * Private and check-free; bind calls it only after all four lookups have succeeded.
   */
  private ActivityGetYesnoBinding(@NonNull ConstraintLayout rootView, @NonNull Button bNo,
      @NonNull Button bYes, @NonNull TextView tMsg, @NonNull TextView textView22) {
    this.rootView = rootView;
    this.bNo = bNo;
    this.bYes = bYes;
    this.tMsg = tMsg;
    this.textView22 = textView22;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetYesnoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetYesnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching is done below when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_get_yesno, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetYesnoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // b_no is checked before b_yes, so a layout missing both buttons reports b_no.
    missingId: {
      id = R.id.b_no;
      Button bNo = ViewBindings.findChildViewById(rootView, id);
      if (bNo == null) {
        break missingId;
      }

      id = R.id.b_yes;
      Button bYes = ViewBindings.findChildViewById(rootView, id);
      if (bYes == null) {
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

      // The cast comes after every lookup, so a root that is not a ConstraintLayout gives a
      // ClassCastException instead of the missing-view message.
      return new ActivityGetYesnoBinding((ConstraintLayout) rootView, bNo, bYes, tMsg, textView22);
    }
    // Only a break reaches here, leaving id as the failed lookup; getResourceName supplies its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
