/*
 * Binds a row view whose root is a LinearLayout to typed references for its six TextViews. The
 * inflate overloads inflate the ysbarcode_row layout and then call bind. bind looks up t_fcode,
 * t_tosu, textView10, textView_order, textView_read and textView_zan in that order. It returns the
 * holder only when all six are found and otherwise throws naming the first missing id. Its ids
 * overlap those of Yjbarcodef2rowBinding, but it requires textView_read where that class requires
 * textView_divi, and it requires a LinearLayout root where that class requires a ConstraintLayout.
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

/**
 * Each instance belongs to one inflated row, and its fields never change after bind creates it.
 */
public final class YsbarcodeRowBinding implements ViewBinding {
  /**
   * getRoot returns this view, the LinearLayout root that bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tFcode;

  @NonNull
  public final TextView tTosu;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textViewOrder;

  @NonNull
  public final TextView textViewRead;

  @NonNull
  public final TextView textViewZan;

  /**
   * The constructor is private, so instances exist only after bind's six checks have passed.
   */
  private YsbarcodeRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tFcode,
      @NonNull TextView tTosu, @NonNull TextView textView10, @NonNull TextView textViewOrder,
      @NonNull TextView textViewRead, @NonNull TextView textViewZan) {
    this.rootView = rootView;
    this.tFcode = tFcode;
    this.tTosu = tTosu;
    this.textView10 = textView10;
    this.textViewOrder = textViewOrder;
    this.textViewRead = textViewRead;
    this.textViewZan = textViewZan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsbarcodeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed here, so the root is left detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsbarcodeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the row itself. addView then attaches it
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ysbarcode_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsbarcodeRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. If textView_read is missing, id is R.id.textView_read and
    // textView_zan is never searched for.
    missingId: {
      id = R.id.t_fcode;
      TextView tFcode = ViewBindings.findChildViewById(rootView, id);
      if (tFcode == null) {
        break missingId;
      }

      id = R.id.t_tosu;
      TextView tTosu = ViewBindings.findChildViewById(rootView, id);
      if (tTosu == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView_order;
      TextView textViewOrder = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrder == null) {
        break missingId;
      }

      id = R.id.textView_read;
      TextView textViewRead = ViewBindings.findChildViewById(rootView, id);
      if (textViewRead == null) {
        break missingId;
      }

      id = R.id.textView_zan;
      TextView textViewZan = ViewBindings.findChildViewById(rootView, id);
      if (textViewZan == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a ConstraintLayout root, as used by the similar barcode
      // row, would throw ClassCastException here.
      return new YsbarcodeRowBinding((LinearLayout) rootView, tFcode, tTosu, textView10,
          textViewOrder, textViewRead, textViewZan);
    }
    // The numeric id is converted to its package:id/entry name, for example "Missing required view
    // with ID: <package>:id/textView_read".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
