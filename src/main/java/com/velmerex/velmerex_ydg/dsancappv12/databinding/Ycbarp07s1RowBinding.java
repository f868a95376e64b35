/*
 * Binds the ycbarp07s1_row layout, a LinearLayout root holding five TextViews that are exposed as
 * final fields. inflate builds the view tree, adds it to a parent if asked, and passes it to bind.
 * bind resolves every field by id and returns a binding only when all of them exist; otherwise it
 * throws. Each call creates a new object for the tree it was given, so one instance refers to one
 * inflated row.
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

public final class Ycbarp07s1RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fName;

  @NonNull
  public final TextView fNeed;

  @NonNull
  public final TextView fOut;

  @NonNull
  public final TextView fProd;

  @NonNull
  public final TextView fSu;

  private Ycbarp07s1RowBinding(@NonNull LinearLayout rootView, @NonNull TextView fName,
      @NonNull TextView fNeed, @NonNull TextView fOut, @NonNull TextView fProd,
      @NonNull TextView fSu) {
    this.rootView = rootView;
    this.fName = fName;
    this.fNeed = fNeed;
    this.fOut = fOut;
    this.fProd = fProd;
    this.fSu = fSu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ycbarp07s1RowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the layout's root are not applied, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ycbarp07s1RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the row itself; the addView below does the
    // attaching when it is requested.
    View root = inflater.inflate(R.layout.ycbarp07s1_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ycbarp07s1RowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.f_name;
      TextView fName = ViewBindings.findChildViewById(rootView, id);
      if (fName == null) {
        break missingId;
      }

      id = R.id.f_need;
      TextView fNeed = ViewBindings.findChildViewById(rootView, id);
      if (fNeed == null) {
        break missingId;
      }

      id = R.id.f_out;
      TextView fOut = ViewBindings.findChildViewById(rootView, id);
      if (fOut == null) {
        break missingId;
      }

      id = R.id.f_prod;
      TextView fProd = ViewBindings.findChildViewById(rootView, id);
      if (fProd == null) {
        break missingId;
      }

      id = R.id.f_su;
      TextView fSu = ViewBindings.findChildViewById(rootView, id);
      if (fSu == null) {
        break missingId;
      }

      // The cast assumes the row's root is a LinearLayout; any other view type throws
      // ClassCastException.
      return new Ycbarp07s1RowBinding((LinearLayout) rootView, fName, fNeed, fOut, fProd, fSu);
    }
    // Only the first missing id in field order is reported; for example, f_need is reported if
    // both f_need and f_su are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
