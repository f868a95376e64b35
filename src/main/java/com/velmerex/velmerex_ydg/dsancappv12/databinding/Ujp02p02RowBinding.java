/*
 * Binds the ujp02p02_row layout, holding its LinearLayout root and the five TextViews found under
 * f_cha, f_cnt, f_date, f_last and f_tot. The inflate overloads create the view tree and hand its
 * root to bind. bind checks the ids in that order and throws on the first one missing. Otherwise
 * it passes all five views to the private constructor, so each field of a returned binding is set.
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

public final class Ujp02p02RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Private; called only from bind once all five lookups have returned views.
   */
  private Ujp02p02RowBinding(@NonNull LinearLayout rootView, @NonNull TextView fCha,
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
  public static Ujp02p02RowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent given, so the row is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ujp02p02RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind receives the row and not the parent. When
    // attachToParent is true, addView attaches the row and parent must not be null.
    View root = inflater.inflate(R.layout.ujp02p02_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ujp02p02RowBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code after the block report the exact view that broke
    // the chain. If f_date and f_tot are both absent, the exit happens at f_date, and the message
    // names it.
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

      // The LinearLayout cast throws ClassCastException if the root has another type.
      return new Ujp02p02RowBinding((LinearLayout) rootView, fCha, fCnt, fDate, fLast, fTot);
    }
    // Converts the failing id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
