/*
 * Wraps the uc_sc_lst_row layout so callers reach its six TextViews and its LinearLayout root as
 * typed fields instead of finding each one by id. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up every child by id and throws on the first one it cannot
 * find; otherwise it calls the private constructor. So any instance returned has all seven
 * references set.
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

public final class UcScLstRowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed LinearLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scDate;

  @NonNull
  public final TextView scName;

  @NonNull
  public final TextView scSawon;

  @NonNull
  public final TextView scTel;

  @NonNull
  public final TextView scUCATEMPNM;

  @NonNull
  public final TextView scUCEMPLISTNM;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned a view.
   */
  private UcScLstRowBinding(@NonNull LinearLayout rootView, @NonNull TextView scDate,
      @NonNull TextView scName, @NonNull TextView scSawon, @NonNull TextView scTel,
      @NonNull TextView scUCATEMPNM, @NonNull TextView scUCEMPLISTNM) {
    this.rootView = rootView;
    this.scDate = scDate;
    this.scName = scName;
    this.scSawon = scSawon;
    this.scTel = scTel;
    this.scUCATEMPNM = scUCATEMPNM;
    this.scUCEMPLISTNM = scUCEMPLISTNM;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcScLstRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the row no container layout params, and with attachToParent false
    // nothing tries to add it anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcScLstRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so inflate returns the row itself rather than the parent and
    // bind gets the row. parent is still passed so the row's layout params suit that container.
    // When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.uc_sc_lst_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcScLstRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so after a break id still holds the view that was
    // missing. Lookups run in this fixed order and stop at the first miss: if sc_date and sc_tel
    // are both absent, the error names sc_date.
    missingId: {
      id = R.id.sc_date;
      TextView scDate = ViewBindings.findChildViewById(rootView, id);
      if (scDate == null) {
        break missingId;
      }

      id = R.id.sc_name;
      TextView scName = ViewBindings.findChildViewById(rootView, id);
      if (scName == null) {
        break missingId;
      }

      id = R.id.sc_sawon;
      TextView scSawon = ViewBindings.findChildViewById(rootView, id);
      if (scSawon == null) {
        break missingId;
      }

      id = R.id.sc_tel;
      TextView scTel = ViewBindings.findChildViewById(rootView, id);
      if (scTel == null) {
        break missingId;
      }

      id = R.id.sc_UC_AT_EMP_NM;
      TextView scUCATEMPNM = ViewBindings.findChildViewById(rootView, id);
      if (scUCATEMPNM == null) {
        break missingId;
      }

      id = R.id.sc_UC_EMPLIST_NM;
      TextView scUCEMPLISTNM = ViewBindings.findChildViewById(rootView, id);
      if (scUCEMPLISTNM == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new UcScLstRowBinding((LinearLayout) rootView, scDate, scName, scSawon, scTel,
          scUCATEMPNM, scUCEMPLISTNM);
    }
    // Turns the numeric id left by the failed step into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
