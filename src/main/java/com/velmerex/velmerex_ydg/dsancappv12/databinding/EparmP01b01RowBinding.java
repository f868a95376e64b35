/*
 * Binds the eparm_p01b01_row layout, a LinearLayout root with the seven TextViews tBsu, tCode,
 * tName, tPosi, tSsu, tSu and tUnit. Each inflate method ends in bind, which looks the seven views
 * up by id in that order. The private constructor is called only when every lookup succeeded.
 * Otherwise bind throws a NullPointerException carrying the resource name of the first missing
 * view.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class EparmP01b01RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tBsu;

  @NonNull
  public final TextView tCode;

  @NonNull
  public final TextView tName;

  @NonNull
  public final TextView tPosi;

  @NonNull
  public final TextView tSsu;

  @NonNull
  public final TextView tSu;

  @NonNull
  public final TextView tUnit;

  private EparmP01b01RowBinding(@NonNull LinearLayout rootView, @NonNull TextView tBsu,
      @NonNull TextView tCode, @NonNull TextView tName, @NonNull TextView tPosi,
      @NonNull TextView tSsu, @NonNull TextView tSu, @NonNull TextView tUnit) {
    this.rootView = rootView;
    this.tBsu = tBsu;
    this.tCode = tCode;
    this.tName = tName;
    this.tPosi = tPosi;
    this.tSsu = tSsu;
    this.tSu = tSu;
    this.tUnit = tUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EparmP01b01RowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EparmP01b01RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params while attachToRoot stays false. Attachment below
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.eparm_p01b01_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EparmP01b01RowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Suppose tPosi is absent. tBsu, tCode and tName are found, id is R.id.t_posi at the break,
    // and tSsu, tSu and tUnit are never looked up.
    missingId: {
      id = R.id.t_bsu;
      TextView tBsu = ViewBindings.findChildViewById(rootView, id);
      if (tBsu == null) {
        break missingId;
      }

      id = R.id.t_code;
      TextView tCode = ViewBindings.findChildViewById(rootView, id);
      if (tCode == null) {
        break missingId;
      }

      id = R.id.t_name;
      TextView tName = ViewBindings.findChildViewById(rootView, id);
      if (tName == null) {
        break missingId;
      }

      id = R.id.t_posi;
      TextView tPosi = ViewBindings.findChildViewById(rootView, id);
      if (tPosi == null) {
        break missingId;
      }

      id = R.id.t_ssu;
      TextView tSsu = ViewBindings.findChildViewById(rootView, id);
      if (tSsu == null) {
        break missingId;
      }

      id = R.id.t_su;
      TextView tSu = ViewBindings.findChildViewById(rootView, id);
      if (tSu == null) {
        break missingId;
      }

      id = R.id.t_unit;
      TextView tUnit = ViewBindings.findChildViewById(rootView, id);
      if (tUnit == null) {
        break missingId;
      }

      // All seven views are non-null here, and the cast requires the root to be a LinearLayout.
      return new EparmP01b01RowBinding((LinearLayout) rootView, tBsu, tCode, tName, tPosi, tSsu, tSu,
          tUnit);
    }
    // The id from the failed lookup becomes a resource name such as one ending in :id/t_posi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
