/*
 * Gives typed access to the eight required views of the activity_ycbarp07 layout. The inflate
 * methods inflate the layout and hand its root to bind, while bind can also be used alone on a
 * root that is already inflated. bind resolves each id in turn, and any miss ends it with a
 * NullPointerException that names the id. Only a complete set of views reaches the private
 * constructor, which is why every public field can be declared non-null.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityYcbarp07Binding implements ViewBinding {
  /**
   * Returned by getRoot with its LinearLayout type; the cast in bind fixes that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView atFdate;

  @NonNull
  public final TextView atSabunNm;

  @NonNull
  public final TextView atTdate;

  @NonNull
  public final Button bClose;

  @NonNull
  public final Button bNew;

  @NonNull
  public final Button bRetrieve;

  @NonNull
  public final TextView tTot;

  @NonNull
  public final ListView yclSvDet;

  /**
   * Reached only from bind, so callers never see a binding with some views missing.
   */
  private ActivityYcbarp07Binding(@NonNull LinearLayout rootView, @NonNull TextView atFdate,
      @NonNull TextView atSabunNm, @NonNull TextView atTdate, @NonNull Button bClose,
      @NonNull Button bNew, @NonNull Button bRetrieve, @NonNull TextView tTot,
      @NonNull ListView yclSvDet) {
    this.rootView = rootView;
    this.atFdate = atFdate;
    this.atSabunNm = atSabunNm;
    this.atTdate = atTdate;
    this.bClose = bClose;
    this.bNew = bNew;
    this.bRetrieve = bRetrieve;
    this.tTot = tTot;
    this.yclSvDet = yclSvDet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYcbarp07Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYcbarp07Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new layout root itself, which is what bind
    // needs; attaching, if asked for, follows as a separate step.
    View root = inflater.inflate(R.layout.activity_ycbarp07, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYcbarp07Binding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when more than one view is
      // missing.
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

      id = R.id.b_close;
      Button bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.b_new;
      Button bNew = ViewBindings.findChildViewById(rootView, id);
      if (bNew == null) {
        break missingId;
      }

      id = R.id.b_retrieve;
      Button bRetrieve = ViewBindings.findChildViewById(rootView, id);
      if (bRetrieve == null) {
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

      // The cast throws ClassCastException if the layout root is some other view type, even after
      // all children were found.
      return new ActivityYcbarp07Binding((LinearLayout) rootView, atFdate, atSabunNm, atTdate,
          bClose, bNew, bRetrieve, tTot, yclSvDet);
    }
    // Converts the id that caused the break into its resource name, so the message identifies the
    // view by name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
