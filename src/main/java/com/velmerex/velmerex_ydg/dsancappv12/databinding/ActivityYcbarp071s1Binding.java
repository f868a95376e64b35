/*
 * Binds layout activity_ycbarp071s1 to a holder that exposes its LinearLayout root and ten child
 * views as final fields, including four Buttons, an EditText and a ListView. Both inflate
 * overloads hand the inflated tree to bind, which can also be called on a tree from elsewhere.
 * bind resolves each id in a fixed order and builds the holder only when all ten are found;
 * otherwise it throws naming the first one missing.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityYcbarp071s1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView atDate;

  @NonNull
  public final TextView atOutDate;

  @NonNull
  public final TextView atSabunNm;

  @NonNull
  public final Button bClose;

  @NonNull
  public final Button bFill;

  @NonNull
  public final Button bRetrieve;

  @NonNull
  public final Button bSave;

  @NonNull
  public final EditText cbar;

  @NonNull
  public final TextView tTot;

  @NonNull
  public final ListView yclSvDet;

  /**
   * Reached only from bind with every view already non-null; each field is assigned once.
   */
  private ActivityYcbarp071s1Binding(@NonNull LinearLayout rootView, @NonNull TextView atDate,
      @NonNull TextView atOutDate, @NonNull TextView atSabunNm, @NonNull Button bClose,
      @NonNull Button bFill, @NonNull Button bRetrieve, @NonNull Button bSave,
      @NonNull EditText cbar, @NonNull TextView tTot, @NonNull ListView yclSvDet) {
    this.rootView = rootView;
    this.atDate = atDate;
    this.atOutDate = atOutDate;
    this.atSabunNm = atSabunNm;
    this.bClose = bClose;
    this.bFill = bFill;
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
  public static ActivityYcbarp071s1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYcbarp071s1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root for bind; parent only lends
    // layout params, and attaching it below needs it non-null.
    View root = inflater.inflate(R.layout.activity_ycbarp071s1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYcbarp071s1Binding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so the throw after the block can name it.
    int id;
    // Each null result breaks here, bypassing the constructor call, so the throw below is reached
    // only through a break.
    missingId: {
      id = R.id.at_date;
      TextView atDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (atDate == null) {
        break missingId;
      }

      id = R.id.at_out_date;
      TextView atOutDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (atOutDate == null) {
        break missingId;
      }

      id = R.id.at_sabun_nm;
      TextView atSabunNm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (atSabunNm == null) {
        break missingId;
      }

      id = R.id.b_close;
      Button bClose = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.b_fill;
      Button bFill = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bFill == null) {
        break missingId;
      }

      id = R.id.b_retrieve;
      Button bRetrieve = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bRetrieve == null) {
        break missingId;
      }

      id = R.id.b_save;
      Button bSave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.cbar;
      // If cbar exists but is another view type, the EditText cast fails with ClassCastException
      // rather than the missing-view error.
      EditText cbar = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (cbar == null) {
        break missingId;
      }

      id = R.id.t_tot;
      TextView tTot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tTot == null) {
        break missingId;
      }

      id = R.id.ycl_sv_det;
      ListView yclSvDet = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (yclSvDet == null) {
        break missingId;
      }

      // Casting the root requires the layout root to be a LinearLayout.
      return new ActivityYcbarp071s1Binding((LinearLayout) rootView, atDate, atOutDate, atSabunNm,
          bClose, bFill, bRetrieve, bSave, cbar, tTot, yclSvDet);
    }
    // Example: if at_date and at_out_date are found but at_sabun_nm is not, id is R.id.at_sabun_nm
    // and its package:id/at_sabun_nm name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
