/*
 * Gives typed access to the five TextViews of the ycbarp07s1_head layout and to its LinearLayout
 * root. Both inflate overloads end in bind, and bind can also be called directly on a view that
 * was inflated elsewhere. bind looks up each child id once and builds the object only when all
 * five are found. Callers can then use the fields without searching the view tree again, and they
 * never get a partly filled binding.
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

public final class Ycbarp07s1HeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hName;

  @NonNull
  public final TextView hNeed;

  @NonNull
  public final TextView hOut;

  @NonNull
  public final TextView hProd;

  @NonNull
  public final TextView hSu;

  private Ycbarp07s1HeadBinding(@NonNull LinearLayout rootView, @NonNull TextView hName,
      @NonNull TextView hNeed, @NonNull TextView hOut, @NonNull TextView hProd,
      @NonNull TextView hSu) {
    this.rootView = rootView;
    this.hName = hName;
    this.hNeed = hNeed;
    this.hOut = hOut;
    this.hProd = hProd;
    this.hSu = hSu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ycbarp07s1HeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ycbarp07s1HeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false makes the call return the inflated root rather than the parent, and attaching is left
    // to the next step.
    View root = inflater.inflate(R.layout.ycbarp07s1_head, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ycbarp07s1HeadBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends in the exception below.
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.h_name;
      TextView hName = ViewBindings.findChildViewById(rootView, id);
      if (hName == null) {
        break missingId;
      }

      id = R.id.h_need;
      TextView hNeed = ViewBindings.findChildViewById(rootView, id);
      if (hNeed == null) {
        break missingId;
      }

      id = R.id.h_out;
      TextView hOut = ViewBindings.findChildViewById(rootView, id);
      if (hOut == null) {
        break missingId;
      }

      id = R.id.h_prod;
      TextView hProd = ViewBindings.findChildViewById(rootView, id);
      if (hProd == null) {
        break missingId;
      }

      id = R.id.h_su;
      TextView hSu = ViewBindings.findChildViewById(rootView, id);
      if (hSu == null) {
        break missingId;
      }

      return new Ycbarp07s1HeadBinding((LinearLayout) rootView, hName, hNeed, hOut, hProd, hSu);
    }
    // getResourceName gives the package:type/name form, so a missing h_prod yields a message
    // ending in id/h_prod.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
