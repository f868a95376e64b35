/*
 * Wraps the ujp03p01s1_row layout, a LinearLayout with four TextViews, behind typed fields.
 * inflate creates the tree and passes its root to bind, which resolves f_name, f_out, f_prod and
 * f_su in that order. The binding is built only when all four resolve; otherwise bind throws
 * naming the first missing one.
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

public final class Ujp03p01s1RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fName;

  @NonNull
  public final TextView fOut;

  @NonNull
  public final TextView fProd;

  @NonNull
  public final TextView fSu;

  /**
   * Private and reached only from bind after every view passed its null check.
   */
  private Ujp03p01s1RowBinding(@NonNull LinearLayout rootView, @NonNull TextView fName,
      @NonNull TextView fOut, @NonNull TextView fProd, @NonNull TextView fSu) {
    this.rootView = rootView;
    this.fName = fName;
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
  public static Ujp03p01s1RowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ujp03p01s1RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the row itself since attach is false; addView attaches it on request
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.ujp03p01s1_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ujp03p01s1RowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.f_name;
      TextView fName = ViewBindings.findChildViewById(rootView, id);
      if (fName == null) {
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

      return new Ujp03p01s1RowBinding((LinearLayout) rootView, fName, fOut, fProd, fSu);
    }
    // With f_name found and f_out missing, id is R.id.f_out and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
