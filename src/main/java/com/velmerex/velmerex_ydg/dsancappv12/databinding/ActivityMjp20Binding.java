/*
 * Binds the activity_mjp20 layout: three TextViews, an EditText and two ListViews under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind looks up the six ids
 * in declaration order and constructs the binding only once all of them are found. If any is
 * missing, it throws a NullPointerException naming the first missing id, so no partly filled
 * instance is ever returned.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityMjp20Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView atPcodename;

  @NonNull
  public final TextView attMdat;

  /**
   * Bound to R.id.cbar as an EditText, the only editable field in this binding.
   */
  @NonNull
  public final EditText cbar;

  /**
   * Field name is the camel-case form of the id st_dept_nm.
   */
  @NonNull
  public final TextView stDeptNm;

  @NonNull
  public final ListView yclSvDet;

  @NonNull
  public final ListView yclSvHead;

  private ActivityMjp20Binding(@NonNull ConstraintLayout rootView, @NonNull TextView atPcodename,
      @NonNull TextView attMdat, @NonNull EditText cbar, @NonNull TextView stDeptNm,
      @NonNull ListView yclSvDet, @NonNull ListView yclSvHead) {
    this.rootView = rootView;
    this.atPcodename = atPcodename;
    this.attMdat = attMdat;
    this.cbar = cbar;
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
  public static ActivityMjp20Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMjp20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent by hand only when attachToParent is true, so a null
    // parent is allowed only when that flag is false.
    View root = inflater.inflate(R.layout.activity_mjp20, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMjp20Binding bind(@NonNull View rootView) {
    int id;
    // Order is at_pcodename, att_mdat, cbar, st_dept_nm, ycl_sv_det, ycl_sv_head. If st_dept_nm is
    // missing, the first three succeed, id becomes R.id.st_dept_nm, and the error names it without
    // trying the two lists.
    missingId: {
      id = R.id.at_pcodename;
      TextView atPcodename = ViewBindings.findChildViewById(rootView, id);
      if (atPcodename == null) {
        break missingId;
      }

      id = R.id.att_mdat;
      TextView attMdat = ViewBindings.findChildViewById(rootView, id);
      if (attMdat == null) {
        break missingId;
      }

      id = R.id.cbar;
      EditText cbar = ViewBindings.findChildViewById(rootView, id);
      if (cbar == null) {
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

      // Only reached with all six views non-null. The argument order must match the constructor's
      // parameter list, and the root cast throws if the root is not a ConstraintLayout.
      return new ActivityMjp20Binding((ConstraintLayout) rootView, atPcodename, attMdat, cbar,
          stDeptNm, yclSvDet, yclSvHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
