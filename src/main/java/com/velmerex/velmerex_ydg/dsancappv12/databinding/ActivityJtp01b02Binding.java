/*
 * Binds the four required views of the activity_jtp01b02 layout to final fields next to its
 * ConstraintLayout root: the bSave Button, the cbar EditText and the yclSvHead and yclSvDet
 * ListViews. inflate inflates the layout and delegates to bind. bind looks each id up and throws a
 * NullPointerException naming the first one not found, so an instance exists only when all four
 * views are present.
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

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityJtp01b02Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bSave;

  @NonNull
  public final EditText cbar;

  @NonNull
  public final ListView yclSvDet;

  @NonNull
  public final ListView yclSvHead;

  /**
   * Private; reached only from bind, once all four views have been found.
   */
  private ActivityJtp01b02Binding(@NonNull ConstraintLayout rootView, @NonNull Button bSave,
      @NonNull EditText cbar, @NonNull ListView yclSvDet, @NonNull ListView yclSvHead) {
    this.rootView = rootView;
    this.bSave = bSave;
    this.cbar = cbar;
    this.yclSvDet = yclSvDet;
    this.yclSvHead = yclSvHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJtp01b02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJtp01b02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps this call returning the layout root instead of parent, which is what
    // bind needs. Attaching, if asked for, is done separately by addView.
    View root = inflater.inflate(R.layout.activity_jtp01b02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJtp01b02Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order bSave, cbar, yclSvDet, yclSvHead. id is updated first each time so
    // a break carries the missing id, e.g. R.id.ycl_sv_det when only the first two exist.
    missingId: {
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

      return new ActivityJtp01b02Binding((ConstraintLayout) rootView, bSave, cbar, yclSvDet,
          yclSvHead);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
