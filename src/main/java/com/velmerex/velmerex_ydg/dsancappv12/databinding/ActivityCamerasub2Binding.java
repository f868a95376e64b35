/*
 * Gives typed access to the views of the activity_camerasub2 layout: the bCancle and bSave
 * buttons, the lMon list, and two labels, textView34 and textView36. The inflate overloads create
 * the view tree from that layout and pass its root to bind, which resolves the five ids in turn
 * and only then builds an instance through the private constructor. An instance therefore always
 * holds five non-null views under a ConstraintLayout root. A layout lacking any of them makes bind
 * throw an exception naming the first missing id.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

/**
 * A class that provides binding access to an activity layout. Instances of
 * the class are used instead of findViewById calls and are null-safe.
 */
public final class ActivityCamerasub2Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button bCancle;

  public final Button bSave;

  public final ListView lMon;

  public final TextView textView34;

  public final TextView textView36;

  private ActivityCamerasub2Binding(ConstraintLayout rootView, Button bCancle, Button bSave,
      ListView lMon, TextView textView34, TextView textView36) {
    this.rootView = rootView;
    this.bCancle = bCancle;
    this.bSave = bSave;
    this.lMon = lMon;
    this.textView34 = textView34;
    this.textView36 = textView36;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCamerasub2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCamerasub2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent here only supplies layout params; attaching is done separately by addView, so the
    // binding wraps the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_camerasub2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCamerasub2Binding bind(View rootView) {
    // Last id tried; the error path below reads it to name the missing view.
    int id;
    missingId: {
      id = R.id.b_cancle;
      Button bCancle = ViewBindings.findChildViewById(rootView, id);
      if (bCancle == null) {
        break missingId;
      }

      id = R.id.b_save;
      Button bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.l_mon;
      ListView lMon = ViewBindings.findChildViewById(rootView, id);
      if (lMon == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a view of another type passed to bind
      // throws ClassCastException here, after all five lookups have succeeded.
      return new ActivityCamerasub2Binding((ConstraintLayout) rootView, bCancle, bSave, lMon,
          textView34, textView36);
    }
    // Example: if l_mon is absent, bCancle and bSave are found first, id is left at R.id.l_mon,
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
