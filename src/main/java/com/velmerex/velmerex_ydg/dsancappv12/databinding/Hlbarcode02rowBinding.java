/*
 * Binds the hlbarcode02row layout. inflate creates the row and passes its root to bind, which
 * resolves six TextViews by ID under the LinearLayout root and returns them as final fields. A
 * caller that already has the row view can call bind directly. Either way, a missing ID stops
 * binding with an exception instead of leaving a null field.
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

public final class Hlbarcode02rowBinding implements ViewBinding {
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

  private Hlbarcode02rowBinding(@NonNull LinearLayout rootView, @NonNull TextView tFcode,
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
  public static Hlbarcode02rowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Hlbarcode02rowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the row root as the result. Attaching, if asked for, is done by addView
    // just after.
    View root = inflater.inflate(R.layout.hlbarcode02row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Hlbarcode02rowBinding bind(@NonNull View rootView) {
    int id;
    // Six guarded lookups run in a row. The first null breaks out with id still set to that view's
    // ID, so a layout missing textView_read reports textView_read, and textView_zan is not
    // searched.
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

      // All six views exist at this point. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new Hlbarcode02rowBinding((LinearLayout) rootView, tFcode, tTosu, textView10,
          textViewOrder, textViewRead, textViewZan);
    }
    // Turns the numeric ID into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
