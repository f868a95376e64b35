/*
 * Gives non-null, typed access to the ten required views of the activity_jtp01b05s layout, all
 * beneath a ConstraintLayout root: five TextViews, the bPic and bSave Buttons, the cbar EditText
 * and two ListViews. inflate inflates the layout and passes its root to bind, and bind may also be
 * used on an already inflated view. bind resolves the ids one by one and throws a
 * NullPointerException naming the first id it cannot find, so every field of a returned binding is
 * set.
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

public final class ActivityJtp01b05sBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view that was given to bind.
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
  public final Button bPic;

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
   * Called only by bind, after all ten lookups have returned views.
   */
  private ActivityJtp01b05sBinding(@NonNull ConstraintLayout rootView, @NonNull TextView atPcode,
      @NonNull TextView atPcodename, @NonNull TextView atPcount, @NonNull Button bPic,
      @NonNull Button bSave, @NonNull EditText cbar, @NonNull TextView stDeptCd,
      @NonNull TextView stDeptNm, @NonNull ListView yclSvDet, @NonNull ListView yclSvHead) {
    this.rootView = rootView;
    this.atPcode = atPcode;
    this.atPcodename = atPcodename;
    this.atPcount = atPcount;
    this.bPic = bPic;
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
  public static ActivityJtp01b05sBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJtp01b05sBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the inflated root, not parent. That root is
    // then added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_jtp01b05s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJtp01b05sBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ten lookups run in a fixed order, each writing id first so a break leaves the failing id
    // behind. Example: without b_pic, the first three TextViews resolve, id becomes R.id.b_pic,
    // the break skips the other six lookups and the code after the block reports b_pic.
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

      id = R.id.b_pic;
      Button bPic = ViewBindings.findChildViewById(rootView, id);
      if (bPic == null) {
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

      // Reached only when no lookup broke out. The cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityJtp01b05sBinding((ConstraintLayout) rootView, atPcode, atPcodename,
          atPcount, bPic, bSave, cbar, stDeptCd, stDeptNm, yclSvDet, yclSvHead);
    }
    // Converts the leftover id to its resource name for the message. The method reports a missing
    // view by throwing, never by returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
