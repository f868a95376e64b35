/*
 * Holds typed references to the nine required views of the activity_jtp01b01 layout under its
 * ConstraintLayout root: five TextViews, the bSave Button, the cbar EditText and the yclSvHead and
 * yclSvDet ListViews. inflate builds the layout and passes its root to bind; bind can also be
 * called directly on a view inflated from the same layout. bind checks the ids in a fixed order
 * and throws on the first absent one, so a returned binding never holds a null field.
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
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityJtp01b01Binding implements ViewBinding {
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

  @NonNull
  public final TextView stDeptCd;

  @NonNull
  public final TextView stDeptNm;

  @NonNull
  public final ListView yclSvDet;

  @NonNull
  public final ListView yclSvHead;

  /**
   * Only bind calls this, after all nine lookups have passed.
   */
  private ActivityJtp01b01Binding(@NonNull ConstraintLayout rootView, @NonNull TextView atPcode,
      @NonNull TextView atPcodename, @NonNull TextView atPcount, @NonNull Button bSave,
      @NonNull EditText cbar, @NonNull TextView stDeptCd, @NonNull TextView stDeptNm,
      @NonNull ListView yclSvDet, @NonNull ListView yclSvHead) {
    this.rootView = rootView;
    this.atPcode = atPcode;
    this.atPcodename = atPcodename;
    this.atPcount = atPcount;
    this.bSave = bSave;
    this.cbar = cbar;
    this.stDeptCd = stDeptCd;
    this.stDeptNm = stDeptNm;
    this.yclSvDet = yclSvDet;
    this.yclSvHead = yclSvHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJtp01b01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJtp01b01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself. When attachToParent is
    // true, the root is added to parent afterwards, so bind always binds the layout root and never
    // parent.
    View root = inflater.inflate(R.layout.activity_jtp01b01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJtp01b01Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup so that after a break it still holds the id that
    // failed. For instance, a layout lacking st_dept_cd stops here with id set to R.id.st_dept_cd,
    // after five successful lookups, and skips the remaining three.
    missingId: {
      id = R.id.at_pcode;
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

      id = R.id.ycl_sv_det;
      ListView yclSvDet = ViewBindings.findChildViewById(rootView, id);
      if (yclSvDet == null) {
        break missingId;
      }

      id = R.id.ycl_sv_head;
      ListView yclSvHead = ViewBindings.findChildViewById(rootView, id);
      if (yclSvHead == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other view type throws
      // ClassCastException here.
      return new ActivityJtp01b01Binding((ConstraintLayout) rootView, atPcode, atPcodename,
          atPcount, bSave, cbar, stDeptCd, stDeptNm, yclSvDet, yclSvHead);
    }
    // Reached only by a break. The failing id is resolved to its resource name so the exception
    // message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
