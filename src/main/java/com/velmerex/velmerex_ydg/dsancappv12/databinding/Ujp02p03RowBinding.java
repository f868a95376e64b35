/*
 * Wraps the ujp02p03_row layout, a LinearLayout with five TextViews, behind typed fields. inflate
 * builds the tree and forwards its root to bind, which finds f_in, f_pre, f_prod, f_stock and
 * f_use in that order and only then constructs the binding. A failed lookup ends the search and
 * throws with that view's resource name.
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

public final class Ujp02p03RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fIn;

  @NonNull
  public final TextView fPre;

  @NonNull
  public final TextView fProd;

  @NonNull
  public final TextView fStock;

  @NonNull
  public final TextView fUse;

  /**
   * Private, so bind is the only way in, and bind calls it only after checking every view for
   * null.
   */
  private Ujp02p03RowBinding(@NonNull LinearLayout rootView, @NonNull TextView fIn,
      @NonNull TextView fPre, @NonNull TextView fProd, @NonNull TextView fStock,
      @NonNull TextView fUse) {
    this.rootView = rootView;
    this.fIn = fIn;
    this.fPre = fPre;
    this.fProd = fProd;
    this.fStock = fStock;
    this.fUse = fUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ujp02p03RowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ujp02p03RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the row itself; addView below attaches it on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.ujp02p03_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ujp02p03RowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.f_in;
      TextView fIn = ViewBindings.findChildViewById(rootView, id);
      if (fIn == null) {
        break missingId;
      }

      id = R.id.f_pre;
      TextView fPre = ViewBindings.findChildViewById(rootView, id);
      if (fPre == null) {
        break missingId;
      }

      id = R.id.f_prod;
      TextView fProd = ViewBindings.findChildViewById(rootView, id);
      if (fProd == null) {
        break missingId;
      }

      id = R.id.f_stock;
      TextView fStock = ViewBindings.findChildViewById(rootView, id);
      if (fStock == null) {
        break missingId;
      }

      id = R.id.f_use;
      TextView fUse = ViewBindings.findChildViewById(rootView, id);
      if (fUse == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout.
      return new Ujp02p03RowBinding((LinearLayout) rootView, fIn, fPre, fProd, fStock, fUse);
    }
    // With f_in and f_pre present but f_prod absent, id is R.id.f_prod, so the message ends with
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
