/*
 * Binds the yhcrox_p01b07_row layout and holds its LinearLayout root and four TextViews. Both
 * inflate methods create the row and finish in bind. bind finds the four children by id and builds
 * the object only if all are present. A missing child, or a root that is not a LinearLayout, makes
 * bind throw instead of returning.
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

public final class YhcroxP01b07RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tAsu;

  @NonNull
  public final TextView tFcode;

  @NonNull
  public final TextView tPsu;

  @NonNull
  public final TextView tTosu;

  private YhcroxP01b07RowBinding(@NonNull LinearLayout rootView, @NonNull TextView tAsu,
      @NonNull TextView tFcode, @NonNull TextView tPsu, @NonNull TextView tTosu) {
    this.rootView = rootView;
    this.tAsu = tAsu;
    this.tFcode = tFcode;
    this.tPsu = tPsu;
    this.tTosu = tTosu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YhcroxP01b07RowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YhcroxP01b07RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens below so the returned root
    // stays the row.
    View root = inflater.inflate(R.layout.yhcrox_p01b07_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YhcroxP01b07RowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends in the exception below.
    int id;
    // If t_psu is absent, the first two lookups pass and the break leaves id set to t_psu's id.
    missingId: {
      id = R.id.t_asu;
      TextView tAsu = ViewBindings.findChildViewById(rootView, id);
      if (tAsu == null) {
        break missingId;
      }

      id = R.id.t_fcode;
      TextView tFcode = ViewBindings.findChildViewById(rootView, id);
      if (tFcode == null) {
        break missingId;
      }

      id = R.id.t_psu;
      TextView tPsu = ViewBindings.findChildViewById(rootView, id);
      if (tPsu == null) {
        break missingId;
      }

      id = R.id.t_tosu;
      TextView tTosu = ViewBindings.findChildViewById(rootView, id);
      if (tTosu == null) {
        break missingId;
      }

      return new YhcroxP01b07RowBinding((LinearLayout) rootView, tAsu, tFcode, tPsu, tTosu);
    }
    // getResourceName expands that id into package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
