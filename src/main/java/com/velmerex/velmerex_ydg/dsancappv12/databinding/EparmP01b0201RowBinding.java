/*
 * Binds the eparm_p01b0201_row layout to typed fields. inflate builds the row and passes its root
 * to bind, which finds four TextViews by ID and stores them with the LinearLayout root. Both entry
 * paths end in bind, so a layout lacking any required ID fails the same way.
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

public final class EparmP01b0201RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tFcode;

  @NonNull
  public final TextView tFname;

  @NonNull
  public final TextView tFsu;

  @NonNull
  public final TextView tSsu;

  private EparmP01b0201RowBinding(@NonNull LinearLayout rootView, @NonNull TextView tFcode,
      @NonNull TextView tFname, @NonNull TextView tFsu, @NonNull TextView tSsu) {
    this.rootView = rootView;
    this.tFcode = tFcode;
    this.tFname = tFname;
    this.tFsu = tFsu;
    this.tSsu = tSsu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EparmP01b0201RowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EparmP01b0201RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row itself rather than parent. parent only supplies
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.eparm_p01b0201_row, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EparmP01b0201RowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view. For
    // example, if t_fname is absent, the error names t_fname and t_fsu is never searched.
    missingId: {
      id = R.id.t_fcode;
      TextView tFcode = ViewBindings.findChildViewById(rootView, id);
      if (tFcode == null) {
        break missingId;
      }

      id = R.id.t_fname;
      TextView tFname = ViewBindings.findChildViewById(rootView, id);
      if (tFname == null) {
        break missingId;
      }

      id = R.id.t_fsu;
      TextView tFsu = ViewBindings.findChildViewById(rootView, id);
      if (tFsu == null) {
        break missingId;
      }

      id = R.id.t_ssu;
      TextView tSsu = ViewBindings.findChildViewById(rootView, id);
      if (tSsu == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new EparmP01b0201RowBinding((LinearLayout) rootView, tFcode, tFname, tFsu, tSsu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
