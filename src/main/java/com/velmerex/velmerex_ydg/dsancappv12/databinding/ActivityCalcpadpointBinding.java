/*
 * Gives typed, final access to the views of the activity_calcpadpoint layout: its ConstraintLayout
 * root, thirteen Buttons and one TextView. Both inflate overloads build the view tree and pass it
 * to bind. A caller holding an existing tree can call bind directly. bind looks up every required
 * id in a fixed order and constructs the object only when all fourteen views are present.
 * Otherwise it throws, naming the first id it could not find.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityCalcpadpointBinding implements ViewBinding {
  /**
   * Set only through the cast in bind, so it is the same object bind received; getRoot hands it
   * back for use as the activity's content view.
   */
  private final ConstraintLayout rootView;

  public final Button cb000;

  public final Button cb1;

  public final Button cb10;

  public final Button cb2;

  public final Button cb3;

  public final Button cb4;

  public final Button cb5;

  public final Button cb6;

  public final Button cb7;

  public final Button cb8;

  public final Button cb9;

  public final Button cbConf;

  public final Button cbDel;

  public final TextView sleNo;

  /**
   * Private so the only way to get an instance is through bind, after every argument has been
   * checked non-null.
   */
  private ActivityCalcpadpointBinding(ConstraintLayout rootView, Button cb000,
      Button cb1, Button cb10, Button cb2, Button cb3,
      Button cb4, Button cb5, Button cb6, Button cb7,
      Button cb8, Button cb9, Button cbConf, Button cbDel,
      TextView sleNo) {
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
    this.sleNo = sleNo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  public static ActivityCalcpadpointBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCalcpadpointBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent is passed only so the root can take layout
    // params from it. Attaching happens in the addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_calcpadpoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree whose root is a ConstraintLayout containing these ids. A
   * view found under one of the ids but of another type fails with ClassCastException at its typed
   * assignment.
   */
  public static ActivityCalcpadpointBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds the missing view's id.
    int id;
    missingId: {
      // The ids are checked in this order, so when several are missing only the first is reported;
      // with cb_1 and cb_del both absent, the message names cb_1.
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

      id = R.id.sle_no;
      TextView sleNo = ViewBindings.findChildViewById(rootView, id);
      if (sleNo == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the root is cast here, after the
      // lookups, so a non-ConstraintLayout root throws ClassCastException only once every view has
      // been found.
      return new ActivityCalcpadpointBinding((ConstraintLayout) rootView, cb000, cb1, cb10, cb2,
          cb3, cb4, cb5, cb6, cb7, cb8, cb9, cbConf, cbDel, sleNo);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
