/*
 * Wraps the ujp02p02s1_head layout: it exposes its LinearLayout root and four TextViews found
 * under h_cnt, h_cust, h_need and h_use. Both inflate overloads pass the built view to bind. bind
 * resolves the four ids in that order and aborts on the first absent one with a
 * NullPointerException naming it. An instance therefore exists only when all four views were
 * found.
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

public final class Ujp02p02s1HeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hCnt;

  @NonNull
  public final TextView hCust;

  @NonNull
  public final TextView hNeed;

  @NonNull
  public final TextView hUse;

  /**
   * Private; only bind calls it, and only with four non-null views.
   */
  private Ujp02p02s1HeadBinding(@NonNull LinearLayout rootView, @NonNull TextView hCnt,
      @NonNull TextView hCust, @NonNull TextView hNeed, @NonNull TextView hUse) {
    this.rootView = rootView;
    this.hCnt = hCnt;
    this.hCust = hCust;
    this.hNeed = hNeed;
    this.hUse = hUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ujp02p02s1HeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the header detached, with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ujp02p02s1HeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the header itself because attach is false; addView attaches it afterwards when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ujp02p02s1_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ujp02p02s1HeadBinding bind(@NonNull View rootView) {
    int id;
    // id records the current lookup, so a break leaves the first missing view in it: with h_cust
    // missing, h_cnt is found, the break happens at h_cust, and h_need and h_use are skipped.
    missingId: {
      id = R.id.h_cnt;
      TextView hCnt = ViewBindings.findChildViewById(rootView, id);
      if (hCnt == null) {
        break missingId;
      }

      id = R.id.h_cust;
      TextView hCust = ViewBindings.findChildViewById(rootView, id);
      if (hCust == null) {
        break missingId;
      }

      id = R.id.h_need;
      TextView hNeed = ViewBindings.findChildViewById(rootView, id);
      if (hNeed == null) {
        break missingId;
      }

      id = R.id.h_use;
      TextView hUse = ViewBindings.findChildViewById(rootView, id);
      if (hUse == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new Ujp02p02s1HeadBinding((LinearLayout) rootView, hCnt, hCust, hNeed, hUse);
    }
    // Resource name of the id that was not found, used in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
