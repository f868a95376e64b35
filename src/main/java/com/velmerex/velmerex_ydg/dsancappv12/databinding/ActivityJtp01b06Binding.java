/*
 * Holds final references to the seven required views of the activity_jtp01b06 layout beside its
 * ConstraintLayout root: two TextViews, the bSave and bVerify Buttons, the cbar EditText and two
 * ListViews. inflate builds the layout and passes its root to bind. bind fetches each id in turn
 * and throws a NullPointerException naming the first absent one, so a binding is only returned
 * with every view present.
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

public final class ActivityJtp01b06Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView atPcode;

  @NonNull
  public final TextView atPcodename;

  @NonNull
  public final Button bSave;

  @NonNull
  public final Button bVerify;

  @NonNull
  public final EditText cbar;

  @NonNull
  public final ListView yclSvDet;

  @NonNull
  public final ListView yclSvHead;

  /**
   * Only bind constructs instances, and only once every lookup has succeeded.
   */
  private ActivityJtp01b06Binding(@NonNull ConstraintLayout rootView, @NonNull TextView atPcode,
      @NonNull TextView atPcodename, @NonNull Button bSave, @NonNull Button bVerify,
      @NonNull EditText cbar, @NonNull ListView yclSvDet, @NonNull ListView yclSvHead) {
    this.rootView = rootView;
    this.atPcode = atPcode;
    this.atPcodename = atPcodename;
    this.bSave = bSave;
    this.bVerify = bVerify;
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
  public static ActivityJtp01b06Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJtp01b06Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned and handed to bind. parent, if given,
    // still supplies layout params and receives the view through addView when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_jtp01b06, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJtp01b06Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so it names the failing view after a break. For example, if
    // b_verify is absent, id is R.id.b_verify after three successful lookups and the last three
    // lookups are skipped.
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

      id = R.id.b_save;
      Button bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.b_verify;
      Button bVerify = ViewBindings.findChildViewById(rootView, id);
      if (bVerify == null) {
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

      // Runs only when all seven views were found. The root must be a ConstraintLayout or the cast
      // throws.
      return new ActivityJtp01b06Binding((ConstraintLayout) rootView, atPcode, atPcodename, bSave,
          bVerify, cbar, yclSvDet, yclSvHead);
    }
    // The failed id is resolved to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
