/*
 * Binds the activity_croxpposi layout, whose views are one Button, one EditText, one TextView and
 * four ListView children under a ConstraintLayout root. inflate produces the tree and always hands
 * it to bind. bind resolves each id in turn and either returns a filled instance or throws on the
 * first id it cannot find.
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
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityCroxpposiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bSave;

  @NonNull
  public final EditText cbar;

  @NonNull
  public final TextView tStat;

  /**
   * yclSsDet, yclSsHead, yclSvDet and yclSvHead are plain ListView references; this class sets no
   * adapters on them.
   */
  @NonNull
  public final ListView yclSsDet;

  @NonNull
  public final ListView yclSsHead;

  @NonNull
  public final ListView yclSvDet;

  @NonNull
  public final ListView yclSvHead;

  private ActivityCroxpposiBinding(@NonNull ConstraintLayout rootView, @NonNull Button bSave,
      @NonNull EditText cbar, @NonNull TextView tStat, @NonNull ListView yclSsDet,
      @NonNull ListView yclSsHead, @NonNull ListView yclSvDet, @NonNull ListView yclSvHead) {
    this.rootView = rootView;
    this.bSave = bSave;
    this.cbar = cbar;
    this.tStat = tStat;
    this.yclSsDet = yclSsDet;
    this.yclSsHead = yclSsHead;
    this.yclSvDet = yclSvDet;
    this.yclSvHead = yclSvHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCroxpposiBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCroxpposiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned value the inflated root rather than the parent; a true
    // attachToParent with a null parent makes the addView line throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_croxpposi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCroxpposiBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so when a lookup returns null and breaks out, id still
    // holds the failed id. With b_save, cbar and t_stat present but ycl_ss_det absent, the three
    // ListView lookups after it are skipped and the message names ycl_ss_det.
    missingId: {
      id = R.id.b_save;
      Button bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.cbar;
      EditText cbar = ViewBindings.findChildViewById(rootView, id);
      if (cbar == null) {
        break missingId;
      }

      id = R.id.t_stat;
      TextView tStat = ViewBindings.findChildViewById(rootView, id);
      if (tStat == null) {
        break missingId;
      }

      id = R.id.ycl_ss_det;
      // The found view is cast to ListView on assignment; a view of another class under this id
      // raises ClassCastException instead of the missing-view error.
      ListView yclSsDet = ViewBindings.findChildViewById(rootView, id);
      if (yclSsDet == null) {
        break missingId;
      }

      id = R.id.ycl_ss_head;
      ListView yclSsHead = ViewBindings.findChildViewById(rootView, id);
      if (yclSsHead == null) {
        break missingId;
      }

      id = R.id.ycl_sv_det;
      ListView yclSvDet = ViewBindings.findChildViewById(rootView, id);
      if (yclSvDet == null) {
        break missingId;
      }

      id = R.id.ycl_sv_head;
      ListView yclSvHead = ViewBindings.findChildViewById(rootView, id);
      if (yclSvHead == null) {
        break missingId;
      }

      return new ActivityCroxpposiBinding((ConstraintLayout) rootView, bSave, cbar, tStat,
          yclSsDet, yclSsHead, yclSvDet, yclSvHead);
    }
    // getResourceName converts the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
