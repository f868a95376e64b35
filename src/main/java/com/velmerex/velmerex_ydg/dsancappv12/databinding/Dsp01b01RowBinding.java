/*
 * Binds the dsp01b01_row layout, a LinearLayout root holding the TextViews tDate and tRem. inflate
 * builds the tree and optionally attaches it, then bind finds both views by id. bind passes them
 * with the root to the private constructor. A missing view ends in a NullPointerException that
 * names it.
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

public final class Dsp01b01RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tDate;

  @NonNull
  public final TextView tRem;

  private Dsp01b01RowBinding(@NonNull LinearLayout rootView, @NonNull TextView tDate,
      @NonNull TextView tRem) {
    this.rootView = rootView;
    this.tDate = tDate;
    this.tRem = tRem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Dsp01b01RowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dsp01b01RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching needs a non-null parent and happens in the
    // next step.
    View root = inflater.inflate(R.layout.dsp01b01_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dsp01b01RowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // tDate is searched before tRem. Whichever is missing first leaves its id in id for the
    // message.
    missingId: {
      id = R.id.t_date;
      TextView tDate = ViewBindings.findChildViewById(rootView, id);
      if (tDate == null) {
        break missingId;
      }

      id = R.id.t_rem;
      TextView tRem = ViewBindings.findChildViewById(rootView, id);
      if (tRem == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast requires a LinearLayout root.
      return new Dsp01b01RowBinding((LinearLayout) rootView, tDate, tRem);
    }
    // This converts the remembered id into its package:type/entry name, for example one ending in
    // :id/t_rem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
