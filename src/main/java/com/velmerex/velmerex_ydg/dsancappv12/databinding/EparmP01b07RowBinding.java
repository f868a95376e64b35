/*
 * Binds the eparm_p01b07_row layout, whose LinearLayout root holds eleven required TextViews.
 * inflate creates the row and hands it to bind. bind looks the eleven views up one by one under
 * the root, and only when every lookup succeeds does it build an instance whose final fields keep
 * them for the caller. The binding holds no other state and does not set any text itself.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class EparmP01b07RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView svDsHumi;

  @NonNull
  public final TextView svDsTemper;

  @NonNull
  public final TextView svDsTime;

  @NonNull
  public final TextView svMcNo;

  @NonNull
  public final TextView svMcPosi;

  @NonNull
  public final TextView svStAtmonHi;

  @NonNull
  public final TextView svStAtmonLow;

  @NonNull
  public final TextView svStHumiHi;

  @NonNull
  public final TextView svStHumiLow;

  @NonNull
  public final TextView svStTempHi;

  @NonNull
  public final TextView svStTempLow;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every field is
   * non-null once one is built.
   */
  private EparmP01b07RowBinding(@NonNull LinearLayout rootView, @NonNull TextView svDsHumi,
      @NonNull TextView svDsTemper, @NonNull TextView svDsTime, @NonNull TextView svMcNo,
      @NonNull TextView svMcPosi, @NonNull TextView svStAtmonHi, @NonNull TextView svStAtmonLow,
      @NonNull TextView svStHumiHi, @NonNull TextView svStHumiLow, @NonNull TextView svStTempHi,
      @NonNull TextView svStTempLow) {
    this.rootView = rootView;
    this.svDsHumi = svDsHumi;
    this.svDsTemper = svDsTemper;
    this.svDsTime = svDsTime;
    this.svMcNo = svMcNo;
    this.svMcPosi = svMcPosi;
    this.svStAtmonHi = svStAtmonHi;
    this.svStAtmonLow = svStAtmonLow;
    this.svStHumiHi = svStHumiHi;
    this.svStHumiLow = svStHumiLow;
    this.svStTempHi = svStTempHi;
    this.svStTempLow = svStTempLow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static EparmP01b07RowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached row: there is no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EparmP01b07RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row root. When a parent is given, the row's
    // layout params come from that parent.
    View root = inflater.inflate(R.layout.eparm_p01b07_row, parent, false);
    // Requires a non-null parent when true. addView then adds the row as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EparmP01b07RowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the field order below and stop at the first null. id always holds the ID just
    // searched, and that ID is what the error later reports.
    missingId: {
      id = R.id.sv_ds_humi;
      TextView svDsHumi = ViewBindings.findChildViewById(rootView, id);
      if (svDsHumi == null) {
        break missingId;
      }

      id = R.id.sv_ds_temper;
      TextView svDsTemper = ViewBindings.findChildViewById(rootView, id);
      if (svDsTemper == null) {
        break missingId;
      }

      id = R.id.sv_ds_time;
      TextView svDsTime = ViewBindings.findChildViewById(rootView, id);
      if (svDsTime == null) {
        break missingId;
      }

      id = R.id.sv_mc_no;
      TextView svMcNo = ViewBindings.findChildViewById(rootView, id);
      if (svMcNo == null) {
        break missingId;
      }

      id = R.id.sv_mc_posi;
      TextView svMcPosi = ViewBindings.findChildViewById(rootView, id);
      if (svMcPosi == null) {
        break missingId;
      }

      id = R.id.sv_st_atmon_hi;
      TextView svStAtmonHi = ViewBindings.findChildViewById(rootView, id);
      if (svStAtmonHi == null) {
        break missingId;
      }

      id = R.id.sv_st_atmon_low;
      TextView svStAtmonLow = ViewBindings.findChildViewById(rootView, id);
      if (svStAtmonLow == null) {
        break missingId;
      }

      id = R.id.sv_st_humi_hi;
      TextView svStHumiHi = ViewBindings.findChildViewById(rootView, id);
      if (svStHumiHi == null) {
        break missingId;
      }

      id = R.id.sv_st_humi_low;
      TextView svStHumiLow = ViewBindings.findChildViewById(rootView, id);
      if (svStHumiLow == null) {
        break missingId;
      }

      id = R.id.sv_st_temp_hi;
      TextView svStTempHi = ViewBindings.findChildViewById(rootView, id);
      if (svStTempHi == null) {
        break missingId;
      }

      id = R.id.sv_st_temp_low;
      TextView svStTempLow = ViewBindings.findChildViewById(rootView, id);
      if (svStTempLow == null) {
        break missingId;
      }

      // Reached only after all eleven lookups found a view. The cast throws ClassCastException if
      // the root is some other view type.
      return new EparmP01b07RowBinding((LinearLayout) rootView, svDsHumi, svDsTemper, svDsTime,
          svMcNo, svMcPosi, svStAtmonHi, svStAtmonLow, svStHumiHi, svStHumiLow, svStTempHi,
          svStTempLow);
    }
    // Turns the numeric ID into its resource name, so a missing sv_mc_posi gives a message whose
    // name includes sv_mc_posi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
