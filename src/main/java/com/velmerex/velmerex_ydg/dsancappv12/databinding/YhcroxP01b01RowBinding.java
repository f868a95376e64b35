/*
 * Binds the yhcrox_p01b01_row layout and exposes its LinearLayout root and four TextViews. A row
 * is created through inflate, added to a parent if asked, and then handed to bind. bind finds the
 * four children by id and throws an exception if any of them is absent. The resulting object only
 * stores references and does no work after bind returns.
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

public final class YhcroxP01b01RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tAsu;

  @NonNull
  public final TextView tFcode;

  @NonNull
  public final TextView tPsu;

  @NonNull
  public final TextView tTosu;

  private YhcroxP01b01RowBinding(@NonNull LinearLayout rootView, @NonNull TextView tAsu,
      @NonNull TextView tFcode, @NonNull TextView tPsu, @NonNull TextView tTosu) {
    this.rootView = rootView;
    this.tAsu = tAsu;
    this.tFcode = tFcode;
    this.tPsu = tPsu;
    this.tTosu = tTosu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, narrowed from the View type that ViewBinding.getRoot
    // declares.
    return rootView;
  }

  @NonNull
  public static YhcroxP01b01RowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YhcroxP01b01RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply to the row's root, while false keeps that
    // root as the return value.
    View root = inflater.inflate(R.layout.yhcrox_p01b01_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YhcroxP01b01RowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends in the exception below.
    int id;
    // Lookups run in the order t_asu, t_fcode, t_psu, t_tosu; the first absent one stops the
    // block.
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

      id = R.id.t_psu;
      TextView tPsu = ViewBindings.findChildViewById(rootView, id);
      if (tPsu == null) {
        break missingId;
      }

      id = R.id.t_tosu;
      TextView tTosu = ViewBindings.findChildViewById(rootView, id);
      if (tTosu == null) {
        break missingId;
      }

      return new YhcroxP01b01RowBinding((LinearLayout) rootView, tAsu, tFcode, tPsu, tTosu);
    }
    // This point is reached only by a break; the thrown message names the id in package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
