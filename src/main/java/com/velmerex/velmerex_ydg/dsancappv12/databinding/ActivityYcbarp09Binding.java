/*
 * Binds the activity_ycbarp09 layout: bind finds eight required child views, including two
 * RadioButtons and a RadioGroup, and the private constructor stores them as final fields. inflate
 * creates the tree, optionally adds it to a parent, then delegates to bind, so both entry points
 * share the same checks and the same failure, a NullPointerException carrying the name of the
 * first absent id.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityYcbarp09Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final EditText atStm;

  public final Button bAction;

  public final Button bNoaction;

  public final RadioButton etime;

  public final RadioButton stime;

  public final TextView tMsg;

  public final TextView textView66;

  public final RadioGroup timeGrp;

  /**
   * Parameter order must match the call at the end of bind; the constructor itself checks nothing.
   */
  private ActivityYcbarp09Binding(ConstraintLayout rootView, EditText atStm,
      Button bAction, Button bNoaction, RadioButton etime,
      RadioButton stime, TextView tMsg, TextView textView66,
      RadioGroup timeGrp) {
    this.rootView = rootView;
    this.atStm = atStm;
    this.bAction = bAction;
    this.bNoaction = bNoaction;
    this.etime = etime;
    this.stime = stime;
    this.tMsg = tMsg;
    this.textView66 = textView66;
    this.timeGrp = timeGrp;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityYcbarp09Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityYcbarp09Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view separately keeps root the inflated layout, which bind
    // needs as the search base; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ycbarp09, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityYcbarp09Binding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.at_stm;
      EditText atStm = ViewBindings.findChildViewById(rootView, id);
      if (atStm == null) {
        break missingId;
      }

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

      // etime is looked up before stime, and both before time_grp; if two are missing, only the
      // first in this order is reported.
      id = R.id.etime;
      RadioButton etime = ViewBindings.findChildViewById(rootView, id);
      if (etime == null) {
        break missingId;
      }

      id = R.id.stime;
      RadioButton stime = ViewBindings.findChildViewById(rootView, id);
      if (stime == null) {
        break missingId;
      }

      id = R.id.t_msg;
      TextView tMsg = ViewBindings.findChildViewById(rootView, id);
      if (tMsg == null) {
        break missingId;
      }

      id = R.id.textView66;
      TextView textView66 = ViewBindings.findChildViewById(rootView, id);
      if (textView66 == null) {
        break missingId;
      }

      // The group is checked only for presence; nothing here ties the two RadioButtons to it.
      id = R.id.time_grp;
      RadioGroup timeGrp = ViewBindings.findChildViewById(rootView, id);
      if (timeGrp == null) {
        break missingId;
      }

      // Reachable only once all eight lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new ActivityYcbarp09Binding((ConstraintLayout) rootView, atStm, bAction, bNoaction,
          etime, stime, tMsg, textView66, timeGrp);
    }
    // For example, if t_msg is absent, the break leaves id equal to R.id.t_msg and the message
    // ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
