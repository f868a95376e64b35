/*
 * Binds the jt_p01b02_row layout, a LinearLayout root with two required TextViews, t_barcode and
 * t_save. inflate creates the row, and bind finds both views, throwing if either is missing.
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

public final class JtP01b02RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tBarcode;

  @NonNull
  public final TextView tSave;

  private JtP01b02RowBinding(@NonNull LinearLayout rootView, @NonNull TextView tBarcode,
      @NonNull TextView tSave) {
    this.rootView = rootView;
    this.tBarcode = tBarcode;
    this.tSave = tSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JtP01b02RowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JtP01b02RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the row root itself. parent, if given, only shapes its layout params.
    View root = inflater.inflate(R.layout.jt_p01b02_row, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JtP01b02RowBinding bind(@NonNull View rootView) {
    int id;
    // t_barcode is checked first, so if both IDs are absent the error names t_barcode.
    missingId: {
      id = R.id.t_barcode;
      TextView tBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tBarcode == null) {
        break missingId;
      }

      id = R.id.t_save;
      TextView tSave = ViewBindings.findChildViewById(rootView, id);
      if (tSave == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new JtP01b02RowBinding((LinearLayout) rootView, tBarcode, tSave);
    }
    // Looks up the resource name of the ID held in id when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
