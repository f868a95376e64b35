/*
 * Binds the yhcrox_p01b02_row layout, a LinearLayout root with six TextViews. Rows are made by
 * inflate, which may attach them to a parent, and are then resolved by bind. bind can run straight
 * after inflating or on a view supplied by the caller. It checks all six ids in a fixed order and
 * creates an instance only when every one is present, so each public field is always set.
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

public final class YhcroxP01b02RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tAsu;

  @NonNull
  public final TextView tFcode;

  @NonNull
  public final TextView tMkdate;

  @NonNull
  public final TextView tPsu;

  @NonNull
  public final TextView tSsu;

  @NonNull
  public final TextView tTosu;

  private YhcroxP01b02RowBinding(@NonNull LinearLayout rootView, @NonNull TextView tAsu,
      @NonNull TextView tFcode, @NonNull TextView tMkdate, @NonNull TextView tPsu,
      @NonNull TextView tSsu, @NonNull TextView tTosu) {
    this.rootView = rootView;
    this.tAsu = tAsu;
    this.tFcode = tFcode;
    this.tMkdate = tMkdate;
    this.tPsu = tPsu;
    this.tSsu = tSsu;
    this.tTosu = tTosu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YhcroxP01b02RowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so placing the row in a container is left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YhcroxP01b02RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yhcrox_p01b02_row, parent, false);
    // Throws NullPointerException if attachToParent is true but parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YhcroxP01b02RowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends in the exception below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with a single
    // break.
    missingId: {
      id = R.id.t_asu;
      TextView tAsu = ViewBindings.findChildViewById(rootView, id);
      if (tAsu == null) {
        break missingId;
      }

      id = R.id.t_fcode;
      TextView tFcode = ViewBindings.findChildViewById(rootView, id);
      if (tFcode == null) {
        break missingId;
      }

      id = R.id.t_mkdate;
      TextView tMkdate = ViewBindings.findChildViewById(rootView, id);
      if (tMkdate == null) {
        break missingId;
      }

      id = R.id.t_psu;
      TextView tPsu = ViewBindings.findChildViewById(rootView, id);
      if (tPsu == null) {
        break missingId;
      }

      id = R.id.t_ssu;
      TextView tSsu = ViewBindings.findChildViewById(rootView, id);
      if (tSsu == null) {
        break missingId;
      }

      id = R.id.t_tosu;
      TextView tTosu = ViewBindings.findChildViewById(rootView, id);
      if (tTosu == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast needs the root to be a LinearLayout.
      return new YhcroxP01b02RowBinding((LinearLayout) rootView, tAsu, tFcode, tMkdate, tPsu, tSsu,
          tTosu);
    }
    // getResourceName turns the numeric id back into a readable name such as package:id/t_mkdate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
