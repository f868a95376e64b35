/*
 * Holds typed references to the fifteen required child views of the activity_ycbarp07s1 layout,
 * including an editable text field, a list and seven buttons. Both inflate methods inflate the
 * layout and end in bind, and bind can also be called alone on a root that is already inflated.
 * bind finds each view by id in a fixed order; the first missing one ends the search, and its
 * resource name goes into a NullPointerException. Only when all fifteen are found does the private
 * constructor run, so no public field is ever null.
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

public final class ActivityYcbarp07s1Binding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout.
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
  public final TextView atWhNm;

  @NonNull
  public final Button bAddprod;

  @NonNull
  public final Button bClose;

  @NonNull
  public final Button bConfirm;

  @NonNull
  public final Button bFill;

  @NonNull
  public final Button bRetrieve;

  @NonNull
  public final Button bSave;

  @NonNull
  public final Button bWh;

  /**
   * Unlike the other text views, this one is typed as EditText; if the view under that id is not
   * an EditText, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText cbar;

  @NonNull
  public final TextView tTot;

  @NonNull
  public final ListView yclSvDet;

  /**
   * Private, so the only instances are those bind builds after every lookup has succeeded.
   */
  private ActivityYcbarp07s1Binding(@NonNull LinearLayout rootView, @NonNull TextView atDate,
      @NonNull TextView atFdate, @NonNull TextView atSabunNm, @NonNull TextView atTdate,
      @NonNull TextView atWhNm, @NonNull Button bAddprod, @NonNull Button bClose,
      @NonNull Button bConfirm, @NonNull Button bFill, @NonNull Button bRetrieve,
      @NonNull Button bSave, @NonNull Button bWh, @NonNull EditText cbar, @NonNull TextView tTot,
      @NonNull ListView yclSvDet) {
    this.rootView = rootView;
    this.atDate = atDate;
    this.atFdate = atFdate;
    this.atSabunNm = atSabunNm;
    this.atTdate = atTdate;
    this.atWhNm = atWhNm;
    this.bAddprod = bAddprod;
    this.bClose = bClose;
    this.bConfirm = bConfirm;
    this.bFill = bFill;
    this.bRetrieve = bRetrieve;
    this.bSave = bSave;
    this.bWh = bWh;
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
  public static ActivityYcbarp07s1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYcbarp07s1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the new root and not the
    // parent; a non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_ycbarp07s1, parent, false);
    // Attaching is done by hand so that bind receives the same root whether or not a parent is
    // used.
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYcbarp07s1Binding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Views are checked in this order, so when several are absent the exception names only the
      // first one missing here.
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

      id = R.id.at_wh_nm;
      TextView atWhNm = ViewBindings.findChildViewById(rootView, id);
      if (atWhNm == null) {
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

      id = R.id.b_fill;
      Button bFill = ViewBindings.findChildViewById(rootView, id);
      if (bFill == null) {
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

      id = R.id.b_wh;
      Button bWh = ViewBindings.findChildViewById(rootView, id);
      if (bWh == null) {
        break missingId;
      }

      id = R.id.cbar;
      // findChildViewById is generic, so the expected type comes from this declaration, and a view
      // of another type fails on assignment.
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

      // Every view was found when this line runs; the cast still needs the layout root to be a
      // LinearLayout.
      return new ActivityYcbarp07s1Binding((LinearLayout) rootView, atDate, atFdate, atSabunNm,
          atTdate, atWhNm, bAddprod, bClose, bConfirm, bFill, bRetrieve, bSave, bWh, cbar, tTot,
          yclSvDet);
    }
    // Only reached through a break, with id still holding the lookup that failed; getResourceName
    // turns it into text, so a missing cbar is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here whether the view is missing from the layout or the
    // wrong root was passed to bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
