/*
 * Binds the jt_p01b05_row layout: five TextViews under a LinearLayout root, found by ID in bind
 * and kept in final fields. inflate is the usual entry, creating the row and delegating to bind. A
 * view that lacks any of the five IDs cannot be bound and raises an exception naming the first
 * missing one.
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

public final class JtP01b05RowBinding implements ViewBinding {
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
   * Private, so instances exist only through bind, with every view already checked.
   */
  private JtP01b05RowBinding(@NonNull LinearLayout rootView, @NonNull TextView tBarcode,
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
  public static JtP01b05RowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JtP01b05RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the row root, not parent, is returned.
    View root = inflater.inflate(R.layout.jt_p01b05_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JtP01b05RowBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If t_su alone is missing, the four earlier lookups pass
    // and the break leaves id on t_su.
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

      // Every lookup succeeded by this point. A root that is not a LinearLayout makes this cast
      // throw ClassCastException.
      return new JtP01b05RowBinding((LinearLayout) rootView, tBarcode, tPcode, tPname, tSave, tSu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
