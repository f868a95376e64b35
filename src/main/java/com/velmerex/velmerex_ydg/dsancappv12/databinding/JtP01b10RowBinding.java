/*
 * Binds the jt_p01b10_row layout, a LinearLayout root with three required TextViews: t_barcode,
 * t_err and t_save. inflate creates the row and hands it to bind, which finds the three views in
 * that order and throws on the first one missing.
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

public final class JtP01b10RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tBarcode;

  @NonNull
  public final TextView tErr;

  @NonNull
  public final TextView tSave;

  private JtP01b10RowBinding(@NonNull LinearLayout rootView, @NonNull TextView tBarcode,
      @NonNull TextView tErr, @NonNull TextView tSave) {
    this.rootView = rootView;
    this.tBarcode = tBarcode;
    this.tErr = tErr;
    this.tSave = tSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JtP01b10RowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JtP01b10RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the row root itself. Attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.jt_p01b10_row, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JtP01b10RowBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the missing view. Without t_err, the message names t_err and t_save is
    // never searched.
    missingId: {
      id = R.id.t_barcode;
      TextView tBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tBarcode == null) {
        break missingId;
      }

      id = R.id.t_err;
      TextView tErr = ViewBindings.findChildViewById(rootView, id);
      if (tErr == null) {
        break missingId;
      }

      id = R.id.t_save;
      TextView tSave = ViewBindings.findChildViewById(rootView, id);
      if (tSave == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new JtP01b10RowBinding((LinearLayout) rootView, tBarcode, tErr, tSave);
    }
    // Converts the numeric ID into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
