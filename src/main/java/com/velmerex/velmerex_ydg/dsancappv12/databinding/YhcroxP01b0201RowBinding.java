/*
 * Holds the LinearLayout root of the yhcrox_p01b0201_row layout and its three TextViews. inflate
 * creates the row, adds it to a parent when asked, and calls bind. bind looks up each child by id
 * and returns the binding only if all three exist; otherwise it throws with the name of the
 * missing id.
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

public final class YhcroxP01b0201RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tFcode;

  @NonNull
  public final TextView tFname;

  @NonNull
  public final TextView tFsu;

  private YhcroxP01b0201RowBinding(@NonNull LinearLayout rootView, @NonNull TextView tFcode,
      @NonNull TextView tFname, @NonNull TextView tFsu) {
    this.rootView = rootView;
    this.tFcode = tFcode;
    this.tFname = tFname;
    this.tFsu = tFsu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YhcroxP01b0201RowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a row on its own, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YhcroxP01b0201RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yhcrox_p01b0201_row, parent, false);
    // addView is done here rather than by the inflater, so parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YhcroxP01b0201RowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends in the exception below.
    int id;
    // There are three lookups; if t_fname is missing, id holds its id when the break leaves the
    // block.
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

      // rootView must itself be a LinearLayout, or the cast throws.
      return new YhcroxP01b0201RowBinding((LinearLayout) rootView, tFcode, tFname, tFsu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
