/*
 * Binds the jt_p01b06_row layout, six TextViews under a LinearLayout root with st_stat first.
 * inflate creates the row and calls bind, which resolves the IDs in field order and builds the
 * binding only when all six are found.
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

public final class JtP01b06RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stStat;

  @NonNull
  public final TextView tBarcode;

  @NonNull
  public final TextView tPcode;

  @NonNull
  public final TextView tPname;

  @NonNull
  public final TextView tSave;

  @NonNull
  public final TextView tSu;

  /**
   * Takes the views bind has already checked. Private access keeps construction inside bind.
   */
  private JtP01b06RowBinding(@NonNull LinearLayout rootView, @NonNull TextView stStat,
      @NonNull TextView tBarcode, @NonNull TextView tPcode, @NonNull TextView tPname,
      @NonNull TextView tSave, @NonNull TextView tSu) {
    this.rootView = rootView;
    this.stStat = stStat;
    this.tBarcode = tBarcode;
    this.tPcode = tPcode;
    this.tPname = tPname;
    this.tSave = tSave;
    this.tSu = tSu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JtP01b06RowBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JtP01b06RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the row root. A non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.jt_p01b06_row, parent, false);
    // Needs a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JtP01b06RowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // st_stat is searched first, so a layout missing both st_stat and t_su reports st_stat.
      id = R.id.st_stat;
      TextView stStat = ViewBindings.findChildViewById(rootView, id);
      if (stStat == null) {
        break missingId;
      }

      id = R.id.t_barcode;
      TextView tBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tBarcode == null) {
        break missingId;
      }

      id = R.id.t_pcode;
      TextView tPcode = ViewBindings.findChildViewById(rootView, id);
      if (tPcode == null) {
        break missingId;
      }

      id = R.id.t_pname;
      TextView tPname = ViewBindings.findChildViewById(rootView, id);
      if (tPname == null) {
        break missingId;
      }

      id = R.id.t_save;
      TextView tSave = ViewBindings.findChildViewById(rootView, id);
      if (tSave == null) {
        break missingId;
      }

      id = R.id.t_su;
      TextView tSu = ViewBindings.findChildViewById(rootView, id);
      if (tSu == null) {
        break missingId;
      }

      // Reached only when all six views were found. Throws ClassCastException if the root is not a
      // LinearLayout.
      return new JtP01b06RowBinding((LinearLayout) rootView, stStat, tBarcode, tPcode, tPname,
          tSave, tSu);
    }
    // id still holds the first ID that was not found, and its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
