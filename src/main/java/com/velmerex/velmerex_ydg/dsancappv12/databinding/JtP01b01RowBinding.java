/*
 * Binds the jt_p01b01_row layout to five TextViews under a LinearLayout root. Rows come either
 * from inflate, which passes the new view to bind, or from bind on a view a caller already has.
 * bind checks the five IDs in order and builds the binding only when all are present.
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

public final class JtP01b01RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * Only bind calls this, after each view has passed the null check, so the fields are non-null
   * for the binding's lifetime.
   */
  private JtP01b01RowBinding(@NonNull LinearLayout rootView, @NonNull TextView tBarcode,
      @NonNull TextView tPcode, @NonNull TextView tPname, @NonNull TextView tSave,
      @NonNull TextView tSu) {
    this.rootView = rootView;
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
  public static JtP01b01RowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JtP01b01RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the row root and only borrows parent for layout params.
    View root = inflater.inflate(R.layout.jt_p01b01_row, parent, false);
    // parent has to be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JtP01b01RowBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id on the first missing view. With t_pname absent, the message names
    // t_pname, and t_save and t_su are skipped.
    missingId: {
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

      return new JtP01b01RowBinding((LinearLayout) rootView, tBarcode, tPcode, tPname, tSave, tSu);
    }
    // Resolves the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
