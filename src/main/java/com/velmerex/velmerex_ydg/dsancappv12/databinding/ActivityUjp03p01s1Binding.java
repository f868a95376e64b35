/*
 * Gives typed access to the twelve child views of the activity_ujp03p01s1 layout: four text views,
 * five buttons, an EditText, a total text view and a list. inflate builds the tree, optionally
 * adds it to a parent, and passes the root to bind. bind finds each child by ID, failing on the
 * first that is missing, and passes the results to the private constructor. The resulting object
 * holds only those final references, which callers read directly or through getRoot.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityUjp03p01s1Binding implements ViewBinding {
  /**
   * Same view that bind received, cast to LinearLayout. getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView atDate;

  @NonNull
  public final TextView atFdate;

  @NonNull
  public final TextView atSabunNm;

  @NonNull
  public final TextView atTdate;

  @NonNull
  public final Button bAddprod;

  @NonNull
  public final Button bClose;

  @NonNull
  public final Button bConfirm;

  @NonNull
  public final Button bRetrieve;

  @NonNull
  public final Button bSave;

  /**
   * The only editable field here. bind requires the view under cbar to be an EditText or subclass.
   */
  @NonNull
  public final EditText cbar;

  @NonNull
  public final TextView tTot;

  @NonNull
  public final ListView yclSvDet;

  /**
   * Private: bind is the single caller and guarantees none of the twelve arguments is null.
   */
  private ActivityUjp03p01s1Binding(@NonNull LinearLayout rootView, @NonNull TextView atDate,
      @NonNull TextView atFdate, @NonNull TextView atSabunNm, @NonNull TextView atTdate,
      @NonNull Button bAddprod, @NonNull Button bClose, @NonNull Button bConfirm,
      @NonNull Button bRetrieve, @NonNull Button bSave, @NonNull EditText cbar,
      @NonNull TextView tTot, @NonNull ListView yclSvDet) {
    this.rootView = rootView;
    this.atDate = atDate;
    this.atFdate = atFdate;
    this.atSabunNm = atSabunNm;
    this.atTdate = atTdate;
    this.bAddprod = bAddprod;
    this.bClose = bClose;
    this.bConfirm = bConfirm;
    this.bRetrieve = bRetrieve;
    this.bSave = bSave;
    this.cbar = cbar;
    this.tTot = tTot;
    this.yclSvDet = yclSvDet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUjp03p01s1Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root has no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUjp03p01s1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the layout root for bind. Attaching, when
    // asked for, goes through addView, which throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.activity_ujp03p01s1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUjp03p01s1Binding bind(@NonNull View rootView) {
    // On the first required view that is missing, leave the block and report its ID.
    int id;
    // Twelve IDs, checked alphabetically. Example: with at_tdate and cbar both missing, the first
    // four steps stop at at_tdate, so it alone is reported and cbar is never searched.
    missingId: {
      id = R.id.at_date;
      TextView atDate = ViewBindings.findChildViewById(rootView, id);
      if (atDate == null) {
        break missingId;
      }

      id = R.id.at_fdate;
      TextView atFdate = ViewBindings.findChildViewById(rootView, id);
      if (atFdate == null) {
        break missingId;
      }

      id = R.id.at_sabun_nm;
      TextView atSabunNm = ViewBindings.findChildViewById(rootView, id);
      if (atSabunNm == null) {
        break missingId;
      }

      id = R.id.at_tdate;
      TextView atTdate = ViewBindings.findChildViewById(rootView, id);
      if (atTdate == null) {
        break missingId;
      }

      id = R.id.b_addprod;
      Button bAddprod = ViewBindings.findChildViewById(rootView, id);
      if (bAddprod == null) {
        break missingId;
      }

      id = R.id.b_close;
      Button bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.b_confirm;
      Button bConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bConfirm == null) {
        break missingId;
      }

      id = R.id.b_retrieve;
      Button bRetrieve = ViewBindings.findChildViewById(rootView, id);
      if (bRetrieve == null) {
        break missingId;
      }

      id = R.id.b_save;
      Button bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.cbar;
      // If the view under cbar is some other class than EditText, the generic cast throws
      // ClassCastException here rather than reaching the missing-view branch.
      EditText cbar = ViewBindings.findChildViewById(rootView, id);
      if (cbar == null) {
        break missingId;
      }

      id = R.id.t_tot;
      TextView tTot = ViewBindings.findChildViewById(rootView, id);
      if (tTot == null) {
        break missingId;
      }

      id = R.id.ycl_sv_det;
      ListView yclSvDet = ViewBindings.findChildViewById(rootView, id);
      if (yclSvDet == null) {
        break missingId;
      }

      // Reached only when all twelve views were found. A top element other than LinearLayout still
      // fails at this cast.
      return new ActivityUjp03p01s1Binding((LinearLayout) rootView, atDate, atFdate, atSabunNm,
          atTdate, bAddprod, bClose, bConfirm, bRetrieve, bSave, cbar, tTot, yclSvDet);
    }
    // id was set just before the failing lookup, so this resolves to that view's name, such as
    // package:id/at_tdate, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
