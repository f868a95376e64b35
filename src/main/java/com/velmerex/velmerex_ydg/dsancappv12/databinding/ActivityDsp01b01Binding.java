/*
 * Binds the activity_dsp01b01 layout: one EditText, one TextView and two ListView children of a
 * ConstraintLayout root. Both inflate overloads end in bind, which resolves the four ids in order.
 * It returns a holder with final fields, or throws naming the first id it cannot find.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityDsp01b01Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText sDate;

  /**
   * Looked up by t_stat, the same id ActivityCroxpposiBinding uses; each binding searches only
   * under the root it was given.
   */
  @NonNull
  public final TextView tStat;

  @NonNull
  public final ListView yclSvDet;

  @NonNull
  public final ListView yclSvHead;

  private ActivityDsp01b01Binding(@NonNull ConstraintLayout rootView, @NonNull EditText sDate,
      @NonNull TextView tStat, @NonNull ListView yclSvDet, @NonNull ListView yclSvHead) {
    this.rootView = rootView;
    this.sDate = sDate;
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
  public static ActivityDsp01b01Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsp01b01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the inflated root; addView below attaches it
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_dsp01b01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsp01b01Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress. If s_date is found but t_stat is not, the
    // break leaves id at R.id.t_stat and the ListView lookups never run.
    missingId: {
      id = R.id.s_date;
      EditText sDate = ViewBindings.findChildViewById(rootView, id);
      if (sDate == null) {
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

      return new ActivityDsp01b01Binding((ConstraintLayout) rootView, sDate, tStat, yclSvDet,
          yclSvHead);
    }
    // Builds the message from the full resource name so the missing id reads as text rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
