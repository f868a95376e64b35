/*
 * Wraps one inflated activity_mjp01b33 layout: a ConstraintLayout root plus twenty-one named child
 * views held in public final fields. Callers either call inflate, which builds the view tree and
 * hands it to bind, or call bind on a tree they already have. bind looks up every child by id in a
 * fixed order. It builds the object through the private constructor only when all of them are
 * found, so a finished instance never holds a null view. The first id that is not found stops the
 * lookups and is reported by name in a NullPointerException.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityMjp01b33Binding implements ViewBinding {
  /**
   * Always the very view passed to bind, cast to ConstraintLayout; it is private and reachable
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView atPcode;

  @NonNull
  public final TextView atPcodename;

  @NonNull
  public final TextView atPcount;

  @NonNull
  public final Button bSave;

  @NonNull
  public final EditText cbar;

  /**
   * pCol01 to pCol07 and pdCol01 to pdCol07 are fourteen separate TextViews with ids p_col01 to
   * p_col07 and pd_col01 to pd_col07; bind fetches them in that numbered order.
   */
  @NonNull
  public final TextView pCol01;

  @NonNull
  public final TextView pCol02;

  @NonNull
  public final TextView pCol03;

  @NonNull
  public final TextView pCol04;

  @NonNull
  public final TextView pCol05;

  @NonNull
  public final TextView pCol06;

  @NonNull
  public final TextView pCol07;

  @NonNull
  public final TextView pdCol01;

  @NonNull
  public final TextView pdCol02;

  @NonNull
  public final TextView pdCol03;

  @NonNull
  public final TextView pdCol04;

  @NonNull
  public final TextView pdCol05;

  @NonNull
  public final TextView pdCol06;

  @NonNull
  public final TextView pdCol07;

  @NonNull
  public final TextView stDeptCd;

  @NonNull
  public final TextView stDeptNm;

  /**
   * Private, so the only way in is bind, which calls it only after all twenty-one lookups have
   * returned non-null views.
   */
  private ActivityMjp01b33Binding(@NonNull ConstraintLayout rootView, @NonNull TextView atPcode,
      @NonNull TextView atPcodename, @NonNull TextView atPcount, @NonNull Button bSave,
      @NonNull EditText cbar, @NonNull TextView pCol01, @NonNull TextView pCol02,
      @NonNull TextView pCol03, @NonNull TextView pCol04, @NonNull TextView pCol05,
      @NonNull TextView pCol06, @NonNull TextView pCol07, @NonNull TextView pdCol01,
      @NonNull TextView pdCol02, @NonNull TextView pdCol03, @NonNull TextView pdCol04,
      @NonNull TextView pdCol05, @NonNull TextView pdCol06, @NonNull TextView pdCol07,
      @NonNull TextView stDeptCd, @NonNull TextView stDeptNm) {
    this.rootView = rootView;
    this.atPcode = atPcode;
    this.atPcodename = atPcodename;
    this.atPcount = atPcount;
    this.bSave = bSave;
    this.cbar = cbar;
    this.pCol01 = pCol01;
    this.pCol02 = pCol02;
    this.pCol03 = pCol03;
    this.pCol04 = pCol04;
    this.pCol05 = pCol05;
    this.pCol06 = pCol06;
    this.pCol07 = pCol07;
    this.pdCol01 = pdCol01;
    this.pdCol02 = pdCol02;
    this.pdCol03 = pdCol03;
    this.pdCol04 = pdCol04;
    this.pdCol05 = pdCol05;
    this.pdCol06 = pdCol06;
    this.pdCol07 = pdCol07;
    this.stDeptCd = stDeptCd;
    this.stDeptNm = stDeptNm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMjp01b33Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root is not in any hierarchy and the
    // caller has to place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMjp01b33Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent is still handed over, and attaching,
    // if asked, is done by addView below. With attachToParent true and a null parent, that addView
    // call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_mjp01b33, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMjp01b33Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Setting id before each lookup keeps the current view's id in hand when a break fires. For
      // example, if at_pcode is found but at_pcodename is not, id still holds at_pcodename and the
      // error below names that one, never a later view that may also be absent.
      id = R.id.at_pcode;
      // A view found under this id but of another class fails with ClassCastException at this
      // assignment, not with the missing-view error.
      TextView atPcode = ViewBindings.findChildViewById(rootView, id);
      if (atPcode == null) {
        break missingId;
      }

      id = R.id.at_pcodename;
      TextView atPcodename = ViewBindings.findChildViewById(rootView, id);
      if (atPcodename == null) {
        break missingId;
      }

      id = R.id.at_pcount;
      TextView atPcount = ViewBindings.findChildViewById(rootView, id);
      if (atPcount == null) {
        break missingId;
      }

      id = R.id.b_save;
      Button bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.cbar;
      EditText cbar = ViewBindings.findChildViewById(rootView, id);
      if (cbar == null) {
        break missingId;
      }

      id = R.id.p_col01;
      TextView pCol01 = ViewBindings.findChildViewById(rootView, id);
      if (pCol01 == null) {
        break missingId;
      }

      id = R.id.p_col02;
      TextView pCol02 = ViewBindings.findChildViewById(rootView, id);
      if (pCol02 == null) {
        break missingId;
      }

      id = R.id.p_col03;
      TextView pCol03 = ViewBindings.findChildViewById(rootView, id);
      if (pCol03 == null) {
        break missingId;
      }

      id = R.id.p_col04;
      TextView pCol04 = ViewBindings.findChildViewById(rootView, id);
      if (pCol04 == null) {
        break missingId;
      }

      id = R.id.p_col05;
      TextView pCol05 = ViewBindings.findChildViewById(rootView, id);
      if (pCol05 == null) {
        break missingId;
      }

      id = R.id.p_col06;
      TextView pCol06 = ViewBindings.findChildViewById(rootView, id);
      if (pCol06 == null) {
        break missingId;
      }

      id = R.id.p_col07;
      TextView pCol07 = ViewBindings.findChildViewById(rootView, id);
      if (pCol07 == null) {
        break missingId;
      }

      id = R.id.pd_col01;
      TextView pdCol01 = ViewBindings.findChildViewById(rootView, id);
      if (pdCol01 == null) {
        break missingId;
      }

      id = R.id.pd_col02;
      TextView pdCol02 = ViewBindings.findChildViewById(rootView, id);
      if (pdCol02 == null) {
        break missingId;
      }

      id = R.id.pd_col03;
      TextView pdCol03 = ViewBindings.findChildViewById(rootView, id);
      if (pdCol03 == null) {
        break missingId;
      }

      id = R.id.pd_col04;
      TextView pdCol04 = ViewBindings.findChildViewById(rootView, id);
      if (pdCol04 == null) {
        break missingId;
      }

      id = R.id.pd_col05;
      TextView pdCol05 = ViewBindings.findChildViewById(rootView, id);
      if (pdCol05 == null) {
        break missingId;
      }

      id = R.id.pd_col06;
      TextView pdCol06 = ViewBindings.findChildViewById(rootView, id);
      if (pdCol06 == null) {
        break missingId;
      }

      id = R.id.pd_col07;
      TextView pdCol07 = ViewBindings.findChildViewById(rootView, id);
      if (pdCol07 == null) {
        break missingId;
      }

      id = R.id.st_dept_cd;
      TextView stDeptCd = ViewBindings.findChildViewById(rootView, id);
      if (stDeptCd == null) {
        break missingId;
      }

      id = R.id.st_dept_nm;
      TextView stDeptNm = ViewBindings.findChildViewById(rootView, id);
      if (stDeptNm == null) {
        break missingId;
      }

      // Only reached when all twenty-one views were found; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ActivityMjp01b33Binding((ConstraintLayout) rootView, atPcode, atPcodename,
          atPcount, bSave, cbar, pCol01, pCol02, pCol03, pCol04, pCol05, pCol06, pCol07, pdCol01,
          pdCol02, pdCol03, pdCol04, pdCol05, pdCol06, pdCol07, stDeptCd, stDeptNm);
    }
    // getResourceName gives the full package:type/entry form of the id that broke out, so the
    // message points at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
