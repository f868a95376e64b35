/*
 * Wraps the ujp03p01_row layout, a LinearLayout with five TextViews, behind typed fields. inflate
 * creates the tree and passes the root to bind. bind looks up f_cha, f_cnt, f_date, f_last and
 * f_tot in order and builds the binding only when all five exist; otherwise it throws naming the
 * first one missing.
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

public final class Ujp03p01RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null for every instance, like the other four TextViews, since the private constructor is
   * reached only through bind's checks.
   */
  @NonNull
  public final TextView fCha;

  @NonNull
  public final TextView fCnt;

  @NonNull
  public final TextView fDate;

  @NonNull
  public final TextView fLast;

  @NonNull
  public final TextView fTot;

  private Ujp03p01RowBinding(@NonNull LinearLayout rootView, @NonNull TextView fCha,
      @NonNull TextView fCnt, @NonNull TextView fDate, @NonNull TextView fLast,
      @NonNull TextView fTot) {
    this.rootView = rootView;
    this.fCha = fCha;
    this.fCnt = fCnt;
    this.fDate = fDate;
    this.fLast = fLast;
    this.fTot = fTot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ujp03p01RowBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ujp03p01RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the row rather than parent; addView below attaches it on
    // request and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.ujp03p01_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ujp03p01RowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.f_cha;
      TextView fCha = ViewBindings.findChildViewById(rootView, id);
      if (fCha == null) {
        break missingId;
      }

      id = R.id.f_cnt;
      TextView fCnt = ViewBindings.findChildViewById(rootView, id);
      if (fCnt == null) {
        break missingId;
      }

      id = R.id.f_date;
      TextView fDate = ViewBindings.findChildViewById(rootView, id);
      if (fDate == null) {
        break missingId;
      }

      id = R.id.f_last;
      TextView fLast = ViewBindings.findChildViewById(rootView, id);
      if (fLast == null) {
        break missingId;
      }

      id = R.id.f_tot;
      TextView fTot = ViewBindings.findChildViewById(rootView, id);
      if (fTot == null) {
        break missingId;
      }

      return new Ujp03p01RowBinding((LinearLayout) rootView, fCha, fCnt, fDate, fLast, fTot);
    }
    // If f_cha, f_cnt and f_date are found but f_last is not, id is R.id.f_last and f_tot is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
