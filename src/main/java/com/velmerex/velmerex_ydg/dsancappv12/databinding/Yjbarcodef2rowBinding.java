/*
 * Binds a row view to typed references for its six TextViews, where the root is a ConstraintLayout
 * from the android.support.constraint package. The inflate overloads inflate the yjbarcodef2row
 * layout and then call bind. bind can also be called directly on an existing view. bind resolves
 * t_fcode, t_tosu, textView10, textView_divi, textView_order and textView_zan in that order, and
 * throws naming the first one it cannot find.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

/**
 * An instance wraps a single inflated row; getRoot returns the view, and each public field gives
 * direct access to one TextView.
 */
public final class Yjbarcodef2rowBinding implements ViewBinding {
  /**
   * The type here is the support-library ConstraintLayout, so the root view passed to bind must be
   * that class or a subclass of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tFcode;

  @NonNull
  public final TextView tTosu;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textViewDivi;

  @NonNull
  public final TextView textViewOrder;

  @NonNull
  public final TextView textViewZan;

  /**
   * The constructor is private, which forces every instance through the checks in bind.
   */
  private Yjbarcodef2rowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tFcode,
      @NonNull TextView tTosu, @NonNull TextView textView10, @NonNull TextView textViewDivi,
      @NonNull TextView textViewOrder, @NonNull TextView textViewZan) {
    this.rootView = rootView;
    this.tFcode = tFcode;
    this.tTosu = tTosu;
    this.textView10 = textView10;
    this.textViewDivi = textViewDivi;
    this.textViewOrder = textViewOrder;
    this.textViewZan = textViewZan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Yjbarcodef2rowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Yjbarcodef2rowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the row's own root view rather
    // than the parent. That root is what bind expects, and parent.addView then attaches it when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.yjbarcodef2row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Yjbarcodef2rowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed check jumps past the return statement. For example, if textView_divi is the
    // first id not found, id equals R.id.textView_divi at the throw.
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

      id = R.id.textView_divi;
      TextView textViewDivi = ViewBindings.findChildViewById(rootView, id);
      if (textViewDivi == null) {
        break missingId;
      }

      id = R.id.textView_order;
      TextView textViewOrder = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrder == null) {
        break missingId;
      }

      id = R.id.textView_zan;
      TextView textViewZan = ViewBindings.findChildViewById(rootView, id);
      if (textViewZan == null) {
        break missingId;
      }

      // The cast happens only after every view has been found, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view error.
      return new Yjbarcodef2rowBinding((ConstraintLayout) rootView, tFcode, tTosu, textView10,
          textViewDivi, textViewOrder, textViewZan);
    }
    // The resource name, such as <package>:id/textView_divi, makes the thrown message point at the
    // layout entry rather than at a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
