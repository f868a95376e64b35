/*
 * Binds the views of the activity_mjp01b016 layout to typed fields. inflate builds the view tree
 * and passes its root to bind, which looks up two TextViews and two ListViews under that root and
 * throws at the first one it cannot find. A finished instance holds fixed references to those
 * views and to the ConstraintLayout root, so callers read fields instead of repeating lookups.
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
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityMjp01b016Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView atDate;

  @NonNull
  public final TextView attMdat;

  @NonNull
  public final ListView yclSvDet;

  @NonNull
  public final ListView yclSvHead;

  private ActivityMjp01b016Binding(@NonNull ConstraintLayout rootView, @NonNull TextView atDate,
      @NonNull TextView attMdat, @NonNull ListView yclSvDet, @NonNull ListView yclSvHead) {
    this.rootView = rootView;
    this.atDate = atDate;
    this.attMdat = attMdat;
    this.yclSvDet = yclSvDet;
    this.yclSvHead = yclSvHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMjp01b016Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMjp01b016Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root, while
    // parent still supplies layout params; attaching here would make inflate return parent
    // instead.
    View root = inflater.inflate(R.layout.activity_mjp01b016, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMjp01b016Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view being sought, so the
    // message below names the first missing view in lookup order; the return runs only when all
    // four are found.
    missingId: {
      id = R.id.at_date;
      TextView atDate = ViewBindings.findChildViewById(rootView, id);
      if (atDate == null) {
        break missingId;
      }

      id = R.id.att_mdat;
      TextView attMdat = ViewBindings.findChildViewById(rootView, id);
      if (attMdat == null) {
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

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityMjp01b016Binding((ConstraintLayout) rootView, atDate, attMdat, yclSvDet,
          yclSvHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
