/*
 * Holds typed references to the views of the activity_calcbigo layout: sixteen Buttons and the
 * TextView sleNo under a ConstraintLayout root. inflate creates the tree and passes it to bind,
 * which resolves the seventeen children by id one after another. If every lookup succeeds it
 * builds the binding. At the first miss it stops and throws with that id's resource name, so no
 * binding exists with a null field. The buttons are those of ActivityCalcpadBinding plus cbDot,
 * cbSign and cbText, and both classes look up the same R.id constants.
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

public final class ActivityCalcbigoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cb000;

  @NonNull
  public final Button cb1;

  @NonNull
  public final Button cb10;

  @NonNull
  public final Button cb2;

  @NonNull
  public final Button cb3;

  @NonNull
  public final Button cb4;

  @NonNull
  public final Button cb5;

  @NonNull
  public final Button cb6;

  @NonNull
  public final Button cb7;

  @NonNull
  public final Button cb8;

  @NonNull
  public final Button cb9;

  @NonNull
  public final Button cbConf;

  @NonNull
  public final Button cbDel;

  @NonNull
  public final Button cbDot;

  @NonNull
  public final Button cbSign;

  @NonNull
  public final Button cbText;

  @NonNull
  public final TextView sleNo;

  /**
   * Field names drop the underscores of the ids, so R.id.cb_conf fills cbConf and R.id.sle_no
   * fills sleNo.
   */
  private ActivityCalcbigoBinding(@NonNull ConstraintLayout rootView, @NonNull Button cb000,
      @NonNull Button cb1, @NonNull Button cb10, @NonNull Button cb2, @NonNull Button cb3,
      @NonNull Button cb4, @NonNull Button cb5, @NonNull Button cb6, @NonNull Button cb7,
      @NonNull Button cb8, @NonNull Button cb9, @NonNull Button cbConf, @NonNull Button cbDel,
      @NonNull Button cbDot, @NonNull Button cbSign, @NonNull Button cbText,
      @NonNull TextView sleNo) {
    this.rootView = rootView;
    this.cb000 = cb000;
    this.cb1 = cb1;
    this.cb10 = cb10;
    this.cb2 = cb2;
    this.cb3 = cb3;
    this.cb4 = cb4;
    this.cb5 = cb5;
    this.cb6 = cb6;
    this.cb7 = cb7;
    this.cb8 = cb8;
    this.cb9 = cb9;
    this.cbConf = cbConf;
    this.cbDel = cbDel;
    this.cbDot = cbDot;
    this.cbSign = cbSign;
    this.cbText = cbText;
    this.sleNo = sleNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, typed as such so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityCalcbigoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalcbigoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added below, so parent supplies the
    // layout params but the add happens in one explicit step.
    View root = inflater.inflate(R.layout.activity_calcbigo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths build the binding through bind, so a layout missing any id fails here
    // rather than later.
    return bind(root);
  }

  @NonNull
  public static ActivityCalcbigoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order follows the fields, not the digits: cb_10 is checked before cb_2, so a layout
      // lacking both names cb_10 in the error.
      id = R.id.cb_000;
      Button cb000 = ViewBindings.findChildViewById(rootView, id);
      if (cb000 == null) {
        break missingId;
      }

      id = R.id.cb_1;
      Button cb1 = ViewBindings.findChildViewById(rootView, id);
      if (cb1 == null) {
        break missingId;
      }

      id = R.id.cb_10;
      Button cb10 = ViewBindings.findChildViewById(rootView, id);
      if (cb10 == null) {
        break missingId;
      }

      id = R.id.cb_2;
      Button cb2 = ViewBindings.findChildViewById(rootView, id);
      if (cb2 == null) {
        break missingId;
      }

      id = R.id.cb_3;
      Button cb3 = ViewBindings.findChildViewById(rootView, id);
      if (cb3 == null) {
        break missingId;
      }

      id = R.id.cb_4;
      Button cb4 = ViewBindings.findChildViewById(rootView, id);
      if (cb4 == null) {
        break missingId;
      }

      id = R.id.cb_5;
      Button cb5 = ViewBindings.findChildViewById(rootView, id);
      if (cb5 == null) {
        break missingId;
      }

      id = R.id.cb_6;
      Button cb6 = ViewBindings.findChildViewById(rootView, id);
      if (cb6 == null) {
        break missingId;
      }

      id = R.id.cb_7;
      Button cb7 = ViewBindings.findChildViewById(rootView, id);
      if (cb7 == null) {
        break missingId;
      }

      id = R.id.cb_8;
      Button cb8 = ViewBindings.findChildViewById(rootView, id);
      if (cb8 == null) {
        break missingId;
      }

      id = R.id.cb_9;
      Button cb9 = ViewBindings.findChildViewById(rootView, id);
      if (cb9 == null) {
        break missingId;
      }

      id = R.id.cb_conf;
      Button cbConf = ViewBindings.findChildViewById(rootView, id);
      if (cbConf == null) {
        break missingId;
      }

      id = R.id.cb_del;
      Button cbDel = ViewBindings.findChildViewById(rootView, id);
      if (cbDel == null) {
        break missingId;
      }

      id = R.id.cb_dot;
      Button cbDot = ViewBindings.findChildViewById(rootView, id);
      if (cbDot == null) {
        break missingId;
      }

      id = R.id.cb_sign;
      Button cbSign = ViewBindings.findChildViewById(rootView, id);
      if (cbSign == null) {
        break missingId;
      }

      // The result is cast to Button on assignment, so a view of another type under cb_text throws
      // ClassCastException instead of the missing-view error.
      id = R.id.cb_text;
      Button cbText = ViewBindings.findChildViewById(rootView, id);
      if (cbText == null) {
        break missingId;
      }

      id = R.id.sle_no;
      TextView sleNo = ViewBindings.findChildViewById(rootView, id);
      if (sleNo == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two Button arguments would
      // still compile but would bind the wrong widgets.
      return new ActivityCalcbigoBinding((ConstraintLayout) rootView, cb000, cb1, cb10, cb2, cb3,
          cb4, cb5, cb6, cb7, cb8, cb9, cbConf, cbDel, cbDot, cbSign, cbText, sleNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this point means a required view was absent, and id still holds the last one tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
