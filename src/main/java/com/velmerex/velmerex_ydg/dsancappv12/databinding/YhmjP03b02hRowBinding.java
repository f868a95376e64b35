/*
 * Binds a row view whose root is a LinearLayout to typed references for nine TextViews, using the
 * same nine child ids as YhmjP03b02RowBinding. The inflate overloads inflate the yhmj_p03b02h_row
 * layout and then call bind. Callers holding an already inflated view call bind directly. bind
 * checks only the root type and the nine ids, not which layout produced the view, so either row
 * binding accepts any LinearLayout tree that contains those ids.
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
 * All fields are final and non-null once constructed, and nothing in the class changes them
 * afterwards.
 */
public final class YhmjP03b02hRowBinding implements ViewBinding {
  /**
   * getRoot returns this view, the same object bind was called with, now typed as LinearLayout.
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
   * The constructor is reachable only from bind, which supplies each argument after its null
   * check.
   */
  private YhmjP03b02hRowBinding(@NonNull LinearLayout rootView, @NonNull TextView fAmnt,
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
  public static YhmjP03b02hRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling this overload is equivalent to calling inflate(inflater, null, false). The caller
    // must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YhmjP03b02hRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot set to false even when a parent is given, so that
    // parent only shapes the layout params. Attaching then happens through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.yhmj_p03b02h_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YhmjP03b02hRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookups run in field order, so only the first missing id is reported. If both f_su and
    // f_uint_price are absent, the message names f_su.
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

      // Reaching this line means all nine views were found. The root must still be a LinearLayout,
      // or the cast throws ClassCastException.
      return new YhmjP03b02hRowBinding((LinearLayout) rootView, fAmnt, fBoxSu, fBoxsu, fIpsu, fPack,
          fRealFkg, fSangho, fSu, fUintPrice);
    }
    // This line runs only after a break, with id holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
