/*
 * Binds eight views of the activity_croxp01b05 layout, plus its ConstraintLayout root, to final
 * fields. Both inflate overloads inflate the layout and route the root through bind. bind finds
 * each view by id in declaration order and builds the instance only when every lookup succeeds.
 * The resulting object only holds these references, and nothing is reassigned after the
 * constructor.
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

public final class ActivityCroxp01b05Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView atPcode;

  @NonNull
  public final TextView atPcodename;

  @NonNull
  public final Button bLotSu;

  @NonNull
  public final Button bPosi;

  @NonNull
  public final EditText cbar;

  @NonNull
  public final TextView tStat;

  @NonNull
  public final ListView yclSvDet;

  @NonNull
  public final ListView yclSvHead;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is a non-null
   * view found under the root.
   */
  private ActivityCroxp01b05Binding(@NonNull ConstraintLayout rootView, @NonNull TextView atPcode,
      @NonNull TextView atPcodename, @NonNull Button bLotSu, @NonNull Button bPosi,
      @NonNull EditText cbar, @NonNull TextView tStat, @NonNull ListView yclSvDet,
      @NonNull ListView yclSvHead) {
    this.rootView = rootView;
    this.atPcode = atPcode;
    this.atPcodename = atPcodename;
    this.bLotSu = bLotSu;
    this.bPosi = bPosi;
    this.cbar = cbar;
    this.tStat = tStat;
    this.yclSvDet = yclSvDet;
    this.yclSvHead = yclSvHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCroxp01b05Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent; the result stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCroxp01b05Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned View is the layout root itself rather than
    // parent. With a non-null parent, the root still receives layout parameters generated by that
    // parent.
    View root = inflater.inflate(R.layout.activity_croxp01b05, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCroxp01b05Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.at_pcode;
      // ViewBindings.findChildViewById searches the views below rootView and yields null when
      // rootView is not a ViewGroup, which also leads to the missing-view error.
      TextView atPcode = ViewBindings.findChildViewById(rootView, id);
      if (atPcode == null) {
        break missingId;
      }

      id = R.id.at_pcodename;
      TextView atPcodename = ViewBindings.findChildViewById(rootView, id);
      if (atPcodename == null) {
        break missingId;
      }

      id = R.id.b_lot_su;
      Button bLotSu = ViewBindings.findChildViewById(rootView, id);
      if (bLotSu == null) {
        break missingId;
      }

      id = R.id.b_posi;
      Button bPosi = ViewBindings.findChildViewById(rootView, id);
      if (bPosi == null) {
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

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityCroxp01b05Binding((ConstraintLayout) rootView, atPcode, atPcodename,
          bLotSu, bPosi, cbar, tStat, yclSvDet, yclSvHead);
    }
    // The message carries the full resource name, such as
    // com.velmerex.velmerex_ydg.dsancappv12:id/t_stat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
