/*
 * Gives typed access to the four TextViews of the yhcrox_p01b0202_row layout and to its
 * LinearLayout root. The inflate overloads build the tree and pass it to bind, and bind can also
 * take a tree inflated elsewhere. bind resolves the four ids once, in a fixed order. It throws on
 * the first missing id instead of returning a binding with gaps.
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

public final class YhcroxP01b0202RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tAcode;

  @NonNull
  public final TextView tFcode;

  @NonNull
  public final TextView tFname;

  @NonNull
  public final TextView tFsu;

  /**
   * Called only from bind, after all four views have been found.
   */
  private YhcroxP01b0202RowBinding(@NonNull LinearLayout rootView, @NonNull TextView tAcode,
      @NonNull TextView tFcode, @NonNull TextView tFname, @NonNull TextView tFsu) {
    this.rootView = rootView;
    this.tAcode = tAcode;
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
  public static YhcroxP01b0202RowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YhcroxP01b0202RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching waits for the check below, so bind
    // receives the row, not the parent.
    View root = inflater.inflate(R.layout.yhcrox_p01b0202_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YhcroxP01b0202RowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends in the exception below.
    int id;
    // The order of lookups decides which id is reported when several are missing; t_acode is
    // checked first.
    missingId: {
      id = R.id.t_acode;
      TextView tAcode = ViewBindings.findChildViewById(rootView, id);
      if (tAcode == null) {
        break missingId;
      }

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

      return new YhcroxP01b0202RowBinding((LinearLayout) rootView, tAcode, tFcode, tFname, tFsu);
    }
    // For example, a row without t_fsu passes three checks, breaks at the fourth, and throws with
    // t_fsu's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
