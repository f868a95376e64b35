/*
 * Gives the yhcrox_p01b03_row layout a typed view holder for its LinearLayout root and five
 * TextViews. inflate creates the view tree and, if asked, adds it to the given parent before
 * handing it to bind. bind finds each of the five ids below the root and returns the binding only
 * when none is missing. Otherwise it throws with the name of the first missing id.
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

public final class YhcroxP01b03RowBinding implements ViewBinding {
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

  @NonNull
  public final TextView tWhcd;

  private YhcroxP01b03RowBinding(@NonNull LinearLayout rootView, @NonNull TextView tAsu,
      @NonNull TextView tFcode, @NonNull TextView tPsu, @NonNull TextView tTosu,
      @NonNull TextView tWhcd) {
    this.rootView = rootView;
    this.tAsu = tAsu;
    this.tFcode = tFcode;
    this.tPsu = tPsu;
    this.tTosu = tTosu;
    this.tWhcd = tWhcd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YhcroxP01b03RowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YhcroxP01b03RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the row's root, which bind then casts.
    View root = inflater.inflate(R.layout.yhcrox_p01b03_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YhcroxP01b03RowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends in the exception below.
    int id;
    // Five lookups run in field order; the first null exits the block with id left at that view's
    // id.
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

      id = R.id.t_whcd;
      TextView tWhcd = ViewBindings.findChildViewById(rootView, id);
      if (tWhcd == null) {
        break missingId;
      }

      // Each constructor argument was checked to be non-null above.
      return new YhcroxP01b03RowBinding((LinearLayout) rootView, tAsu, tFcode, tPsu, tTosu, tWhcd);
    }
    // For example, a missing t_whcd makes the message end in id/t_whcd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
