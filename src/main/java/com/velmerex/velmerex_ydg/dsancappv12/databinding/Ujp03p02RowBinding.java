/*
 * Wraps the ujp03p02_row layout, a LinearLayout with six TextViews, behind typed fields. inflate
 * builds the tree and passes its root to bind. bind looks up f_bal, f_date, f_emp, f_out,
 * f_prodcnt and f_req in that order and calls the private constructor only after all six are
 * found; the first failed lookup ends the search and throws.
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

public final class Ujp03p02RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null in every instance, as are the five TextViews below, because construction only follows
   * bind's checks.
   */
  @NonNull
  public final TextView fBal;

  @NonNull
  public final TextView fDate;

  @NonNull
  public final TextView fEmp;

  @NonNull
  public final TextView fOut;

  @NonNull
  public final TextView fProdcnt;

  @NonNull
  public final TextView fReq;

  private Ujp03p02RowBinding(@NonNull LinearLayout rootView, @NonNull TextView fBal,
      @NonNull TextView fDate, @NonNull TextView fEmp, @NonNull TextView fOut,
      @NonNull TextView fProdcnt, @NonNull TextView fReq) {
    this.rootView = rootView;
    this.fBal = fBal;
    this.fDate = fDate;
    this.fEmp = fEmp;
    this.fOut = fOut;
    this.fProdcnt = fProdcnt;
    this.fReq = fReq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ujp03p02RowBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach: the row comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ujp03p02RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the row rather than parent; addView attaches it when
    // asked and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.ujp03p02_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ujp03p02RowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.f_bal;
      TextView fBal = ViewBindings.findChildViewById(rootView, id);
      if (fBal == null) {
        break missingId;
      }

      id = R.id.f_date;
      TextView fDate = ViewBindings.findChildViewById(rootView, id);
      if (fDate == null) {
        break missingId;
      }

      id = R.id.f_emp;
      TextView fEmp = ViewBindings.findChildViewById(rootView, id);
      if (fEmp == null) {
        break missingId;
      }

      id = R.id.f_out;
      TextView fOut = ViewBindings.findChildViewById(rootView, id);
      if (fOut == null) {
        break missingId;
      }

      id = R.id.f_prodcnt;
      TextView fProdcnt = ViewBindings.findChildViewById(rootView, id);
      if (fProdcnt == null) {
        break missingId;
      }

      id = R.id.f_req;
      TextView fReq = ViewBindings.findChildViewById(rootView, id);
      if (fReq == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new Ujp03p02RowBinding((LinearLayout) rootView, fBal, fDate, fEmp, fOut, fProdcnt,
          fReq);
    }
    // If the first four views are found but f_prodcnt is not, id is R.id.f_prodcnt and f_req is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
