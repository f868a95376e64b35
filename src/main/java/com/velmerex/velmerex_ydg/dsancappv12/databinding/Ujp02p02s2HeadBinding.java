/*
 * Wraps the ujp02p02s2_head layout, a LinearLayout holding five TextViews, behind typed fields.
 * inflate builds the tree and hands the root to bind. bind looks up h_name, h_need, h_prod,
 * h_stock and h_su in that order and builds an instance only after all five are found; otherwise
 * it throws for the first one missing.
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

public final class Ujp02p02s2HeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hName;

  @NonNull
  public final TextView hNeed;

  @NonNull
  public final TextView hProd;

  @NonNull
  public final TextView hStock;

  @NonNull
  public final TextView hSu;

  private Ujp02p02s2HeadBinding(@NonNull LinearLayout rootView, @NonNull TextView hName,
      @NonNull TextView hNeed, @NonNull TextView hProd, @NonNull TextView hStock,
      @NonNull TextView hSu) {
    this.rootView = rootView;
    this.hName = hName;
    this.hNeed = hNeed;
    this.hProd = hProd;
    this.hStock = hStock;
    this.hSu = hSu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ujp02p02s2HeadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ujp02p02s2HeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so inflate returns the layout root rather than parent;
    // attaching, when asked, is done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ujp02p02s2_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ujp02p02s2HeadBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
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

      id = R.id.h_prod;
      TextView hProd = ViewBindings.findChildViewById(rootView, id);
      if (hProd == null) {
        break missingId;
      }

      id = R.id.h_stock;
      TextView hStock = ViewBindings.findChildViewById(rootView, id);
      if (hStock == null) {
        break missingId;
      }

      id = R.id.h_su;
      TextView hSu = ViewBindings.findChildViewById(rootView, id);
      if (hSu == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new Ujp02p02s2HeadBinding((LinearLayout) rootView, hName, hNeed, hProd, hStock, hSu);
    }
    // Because lookups stop at the first null, id names that view: with h_name present and h_need
    // absent, the message names h_need.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
