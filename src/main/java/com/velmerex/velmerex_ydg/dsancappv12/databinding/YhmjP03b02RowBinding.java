/*
 * Binds a row view whose root is a LinearLayout to typed references for its nine TextViews. Both
 * inflate overloads inflate the yhmj_p03b02_row layout and then pass the result to bind. A caller
 * that already has an inflated row can call bind directly. bind looks up every child id in a fixed
 * order and either builds the holder or throws on the first id it cannot find, so a returned
 * binding never has an unset field.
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

/**
 * An instance holds only the final references set by the private constructor, so it stays tied to
 * the one view tree that bind was given.
 */
public final class YhmjP03b02RowBinding implements ViewBinding {
  /**
   * This is the view bind received, cast to LinearLayout, and getRoot returns it so the row can be
   * added to a parent or handed to a list.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fAmnt;

  @NonNull
  public final TextView fBoxSu;

  @NonNull
  public final TextView fBoxsu;

  @NonNull
  public final TextView fIpsu;

  @NonNull
  public final TextView fPack;

  @NonNull
  public final TextView fRealFkg;

  @NonNull
  public final TextView fSangho;

  @NonNull
  public final TextView fSu;

  @NonNull
  public final TextView fUintPrice;

  /**
   * The constructor is private, so a binding can only come from bind, after all nine lookups have
   * succeeded.
   */
  private YhmjP03b02RowBinding(@NonNull LinearLayout rootView, @NonNull TextView fAmnt,
      @NonNull TextView fBoxSu, @NonNull TextView fBoxsu, @NonNull TextView fIpsu,
      @NonNull TextView fPack, @NonNull TextView fRealFkg, @NonNull TextView fSangho,
      @NonNull TextView fSu, @NonNull TextView fUintPrice) {
    this.rootView = rootView;
    this.fAmnt = fAmnt;
    this.fBoxSu = fBoxSu;
    this.fBoxsu = fBoxsu;
    this.fIpsu = fIpsu;
    this.fPack = fPack;
    this.fRealFkg = fRealFkg;
    this.fSangho = fSangho;
    this.fSu = fSu;
    this.fUintPrice = fUintPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YhmjP03b02RowBinding inflate(@NonNull LayoutInflater inflater) {
    // This gives no parent and no attaching, so the inflater gets no parent from which to build
    // layout params for the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YhmjP03b02RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false lets the inflater build layout params that suit
    // parent without attaching the view. Any attaching is done by hand, so bind always receives
    // the same root view. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.yhmj_p03b02_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YhmjP03b02RowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // When a view is missing, the block is left early and id still holds that view's id. For
    // example, if f_amnt and f_box_su are found but f_boxsu is not, id is R.id.f_boxsu when
    // control reaches the message below.
    missingId: {
      id = R.id.f_amnt;
      TextView fAmnt = ViewBindings.findChildViewById(rootView, id);
      if (fAmnt == null) {
        break missingId;
      }

      id = R.id.f_box_su;
      TextView fBoxSu = ViewBindings.findChildViewById(rootView, id);
      if (fBoxSu == null) {
        break missingId;
      }

      id = R.id.f_boxsu;
      TextView fBoxsu = ViewBindings.findChildViewById(rootView, id);
      if (fBoxsu == null) {
        break missingId;
      }

      id = R.id.f_ipsu;
      TextView fIpsu = ViewBindings.findChildViewById(rootView, id);
      if (fIpsu == null) {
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

      id = R.id.f_su;
      TextView fSu = ViewBindings.findChildViewById(rootView, id);
      if (fSu == null) {
        break missingId;
      }

      id = R.id.f_uint_price;
      TextView fUintPrice = ViewBindings.findChildViewById(rootView, id);
      if (fUintPrice == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all nine lookups have passed.
      return new YhmjP03b02RowBinding((LinearLayout) rootView, fAmnt, fBoxSu, fBoxsu, fIpsu, fPack,
          fRealFkg, fSangho, fSu, fUintPrice);
    }
    // getResourceName turns the numeric id into its package:id/entry name, which gives a message
    // such as "Missing required view with ID: <package>:id/f_boxsu".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
