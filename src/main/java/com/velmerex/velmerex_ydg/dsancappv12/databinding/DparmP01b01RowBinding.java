/*
 * Binds the dparm_p01b01_row layout, a LinearLayout root with the four TextViews fKg, fPack,
 * fRealFkg and fSangho. The two inflate methods differ only in whether a parent supplies layout
 * params and receives the view. Both finish in bind, which resolves the four views by id in that
 * order and creates the instance only once all are present.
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

public final class DparmP01b01RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fKg;

  @NonNull
  public final TextView fPack;

  @NonNull
  public final TextView fRealFkg;

  @NonNull
  public final TextView fSangho;

  private DparmP01b01RowBinding(@NonNull LinearLayout rootView, @NonNull TextView fKg,
      @NonNull TextView fPack, @NonNull TextView fRealFkg, @NonNull TextView fSangho) {
    this.rootView = rootView;
    this.fKg = fKg;
    this.fPack = fPack;
    this.fRealFkg = fRealFkg;
    this.fSangho = fSangho;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DparmP01b01RowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is built without container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DparmP01b01RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps root as the inflated row. When
    // attachToParent is true, it is added to the parent below, which then must be non-null.
    View root = inflater.inflate(R.layout.dparm_p01b01_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DparmP01b01RowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Suppose fRealFkg is missing. fKg and fPack are found, id is R.id.f_real_fkg when the break
    // happens, and fSangho is never looked up.
    missingId: {
      id = R.id.f_kg;
      TextView fKg = ViewBindings.findChildViewById(rootView, id);
      if (fKg == null) {
        break missingId;
      }

      id = R.id.f_pack;
      TextView fPack = ViewBindings.findChildViewById(rootView, id);
      if (fPack == null) {
        break missingId;
      }

      id = R.id.f_real_fkg;
      TextView fRealFkg = ViewBindings.findChildViewById(rootView, id);
      if (fRealFkg == null) {
        break missingId;
      }

      id = R.id.f_sangho;
      TextView fSangho = ViewBindings.findChildViewById(rootView, id);
      if (fSangho == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new DparmP01b01RowBinding((LinearLayout) rootView, fKg, fPack, fRealFkg, fSangho);
    }
    // The exception message combines the fixed text with this resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
