/*
 * Wraps the uc_sv_mon_row layout, exposing its three TextViews and its LinearLayout root as typed,
 * final fields. The inflate overloads create the view tree and defer to bind. bind resolves
 * at_sv_prodnm, then at_sv_prodsu, then at_sv_text, and throws as soon as one is absent.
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

public final class UcSvMonRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView atSvProdnm;

  @NonNull
  public final TextView atSvProdsu;

  @NonNull
  public final TextView atSvText;

  /**
   * Private; reachable only from bind after all three views were found.
   */
  private UcSvMonRowBinding(@NonNull LinearLayout rootView, @NonNull TextView atSvProdnm,
      @NonNull TextView atSvProdsu, @NonNull TextView atSvText) {
    this.rootView = rootView;
    this.atSvProdnm = atSvProdnm;
    this.atSvProdsu = atSvProdsu;
    this.atSvText = atSvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcSvMonRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row stays detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcSvMonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the row rather than parent; addView then attaches it and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.uc_sv_mon_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcSvMonRowBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order matters only for the error: if at_sv_prodsu and at_sv_text are both
    // missing, id stays at at_sv_prodsu when the block is left.
    missingId: {
      id = R.id.at_sv_prodnm;
      TextView atSvProdnm = ViewBindings.findChildViewById(rootView, id);
      if (atSvProdnm == null) {
        break missingId;
      }

      id = R.id.at_sv_prodsu;
      TextView atSvProdsu = ViewBindings.findChildViewById(rootView, id);
      if (atSvProdsu == null) {
        break missingId;
      }

      id = R.id.at_sv_text;
      TextView atSvText = ViewBindings.findChildViewById(rootView, id);
      if (atSvText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new UcSvMonRowBinding((LinearLayout) rootView, atSvProdnm, atSvProdsu, atSvText);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
