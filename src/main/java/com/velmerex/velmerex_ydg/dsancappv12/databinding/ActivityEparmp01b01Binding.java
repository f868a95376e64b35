/*
 * Binds the activity_eparmp01b01 layout: a ConstraintLayout root with Buttons b_posi and b_save
 * and ListViews ycl_sv_det and ycl_sv_head. inflate produces the root and bind resolves the four
 * children before the private constructor stores them, so every field is non-null once an instance
 * exists.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityEparmp01b01Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bPosi;

  @NonNull
  public final Button bSave;

  @NonNull
  public final ListView yclSvDet;

  @NonNull
  public final ListView yclSvHead;

  private ActivityEparmp01b01Binding(@NonNull ConstraintLayout rootView, @NonNull Button bPosi,
      @NonNull Button bSave, @NonNull ListView yclSvDet, @NonNull ListView yclSvHead) {
    this.rootView = rootView;
    this.bPosi = bPosi;
    this.bSave = bSave;
    this.yclSvDet = yclSvDet;
    this.yclSvHead = yclSvHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEparmp01b01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached so it can be returned to bind. parent contributes only layout
   * parameters unless attachToParent asks for addView, which requires parent to be non-null.
   */
  @NonNull
  public static ActivityEparmp01b01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_eparmp01b01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up b_posi, b_save, ycl_sv_det and ycl_sv_head in that order. The first that is absent
   * ends the search, so the error names only that one.
   */
  @NonNull
  public static ActivityEparmp01b01Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.b_posi;
      Button bPosi = ViewBindings.findChildViewById(rootView, id);
      if (bPosi == null) {
        break missingId;
      }

      id = R.id.b_save;
      Button bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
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

      return new ActivityEparmp01b01Binding((ConstraintLayout) rootView, bPosi, bSave, yclSvDet,
          yclSvHead);
    }
    // For instance, if only ycl_sv_head is missing, the first three lookups pass and the message
    // carries its package:id/ycl_sv_head name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
