/*
 * Holds the four TextViews of the ujp02p01_row layout, found under ids d_01 to d_04, together with
 * the row's LinearLayout root. Every inflate path ends in bind. bind checks the four ids in
 * numeric order and either builds the binding or throws a NullPointerException naming the first id
 * it did not find. The field names drop the underscore of the ids, so d01 holds the view with id
 * d_01.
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

public final class Ujp02p01RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView d01;

  @NonNull
  public final TextView d02;

  @NonNull
  public final TextView d03;

  @NonNull
  public final TextView d04;

  private Ujp02p01RowBinding(@NonNull LinearLayout rootView, @NonNull TextView d01,
      @NonNull TextView d02, @NonNull TextView d03, @NonNull TextView d04) {
    this.rootView = rootView;
    this.d01 = d01;
    this.d02 = d02;
    this.d03 = d03;
    this.d04 = d04;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ujp02p01RowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ujp02p01RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row itself for bind; a true attachToParent then
    // adds it with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.ujp02p01_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ujp02p01RowBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so on break it names the missing view: with d_03 absent,
    // d_01 and d_02 are found, the loop of checks stops at d_03, and d_04 is not searched.
    missingId: {
      id = R.id.d_01;
      TextView d01 = ViewBindings.findChildViewById(rootView, id);
      if (d01 == null) {
        break missingId;
      }

      id = R.id.d_02;
      TextView d02 = ViewBindings.findChildViewById(rootView, id);
      if (d02 == null) {
        break missingId;
      }

      id = R.id.d_03;
      TextView d03 = ViewBindings.findChildViewById(rootView, id);
      if (d03 == null) {
        break missingId;
      }

      id = R.id.d_04;
      TextView d04 = ViewBindings.findChildViewById(rootView, id);
      if (d04 == null) {
        break missingId;
      }

      // Cast to LinearLayout; a root of another type throws ClassCastException here.
      return new Ujp02p01RowBinding((LinearLayout) rootView, d01, d02, d03, d04);
    }
    // Resource name of the id left by the failed step, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
