/*
 * Binds the activity_ujp03p02s1 layout to typed fields for ten required children under a
 * LinearLayout root. The ten children are four TextViews, four Buttons, one EditText and one
 * ListView. inflate creates the tree and delegates to bind, the only path to the private
 * constructor, so a returned binding always has every field set. Several IDs here, such as
 * at_sabun_nm, b_close, b_retrieve, t_tot and ycl_sv_det, are the same R.id constants used by the
 * ActivityUjp03p02Binding lookups, since R.id is one namespace for the app.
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

public final class ActivityUjp03p02s1Binding implements ViewBinding {
  /**
   * Same object bind was given; getRoot exposes it with the narrower LinearLayout type.
   */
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

  /**
   * Typed as EditText, so the view under cbar must be an EditText or a subclass; the generic
   * lookup casts it on assignment.
   */
  @NonNull
  public final EditText cbar;

  @NonNull
  public final TextView tTot;

  @NonNull
  public final ListView yclSvDet;

  /**
   * Private; bind validates each argument first, which keeps every field non-null.
   */
  private ActivityUjp03p02s1Binding(@NonNull LinearLayout rootView, @NonNull TextView atDate,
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
  public static ActivityUjp03p02s1Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent means the root's layout_ attributes are not applied by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUjp03p02s1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout's own root, which bind needs; attaching is
    // then done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ujp03p02s1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUjp03p02s1Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.at_date;
      TextView atDate = ViewBindings.findChildViewById(rootView, id);
      if (atDate == null) {
        break missingId;
      }

      id = R.id.at_out_date;
      TextView atOutDate = ViewBindings.findChildViewById(rootView, id);
      if (atOutDate == null) {
        break missingId;
      }

      id = R.id.at_sabun_nm;
      TextView atSabunNm = ViewBindings.findChildViewById(rootView, id);
      if (atSabunNm == null) {
        break missingId;
      }

      id = R.id.b_close;
      Button bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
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

      // A view with this ID that is not an EditText fails here with ClassCastException, not with
      // the missing-view message.
      id = R.id.cbar;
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

      // Runs only when all ten lookups found a view; the LinearLayout cast requires the layout's
      // top element to be a LinearLayout.
      return new ActivityUjp03p02s1Binding((LinearLayout) rootView, atDate, atOutDate, atSabunNm,
          bClose, bFill, bRetrieve, bSave, cbar, tTot, yclSvDet);
    }
    // id names the first failed lookup in the order above; if b_fill and b_save are both missing,
    // only b_fill is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
