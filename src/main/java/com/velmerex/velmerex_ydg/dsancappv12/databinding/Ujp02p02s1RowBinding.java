/*
 * Wraps the ujp02p02s1_row layout, a LinearLayout with four TextViews, behind typed fields. Both
 * inflate methods build the view tree and pass its root to bind. bind looks up each child by id
 * and calls the private constructor only when all four were found, so every instance holds four
 * non-null views.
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

public final class Ujp02p02s1RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fCnt;

  @NonNull
  public final TextView fCust;

  @NonNull
  public final TextView fNeed;

  @NonNull
  public final TextView fUse;

  private Ujp02p02s1RowBinding(@NonNull LinearLayout rootView, @NonNull TextView fCnt,
      @NonNull TextView fCust, @NonNull TextView fNeed, @NonNull TextView fUse) {
    this.rootView = rootView;
    this.fCnt = fCnt;
    this.fCust = fCust;
    this.fNeed = fNeed;
    this.fUse = fUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ujp02p02s1RowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ujp02p02s1RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from parent while
    // still returning the row root, which bind needs; the manual addView then attaches it.
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.ujp02p02s1_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ujp02p02s1RowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.f_cnt;
      TextView fCnt = ViewBindings.findChildViewById(rootView, id);
      if (fCnt == null) {
        break missingId;
      }

      id = R.id.f_cust;
      TextView fCust = ViewBindings.findChildViewById(rootView, id);
      if (fCust == null) {
        break missingId;
      }

      id = R.id.f_need;
      TextView fNeed = ViewBindings.findChildViewById(rootView, id);
      if (fNeed == null) {
        break missingId;
      }

      id = R.id.f_use;
      TextView fUse = ViewBindings.findChildViewById(rootView, id);
      if (fUse == null) {
        break missingId;
      }

      return new Ujp02p02s1RowBinding((LinearLayout) rootView, fCnt, fCust, fNeed, fUse);
    }
    // id still holds the lookup that failed: if f_cnt is found but f_cust is not, the message ends
    // with the full resource name of f_cust, in package:id/f_cust form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
