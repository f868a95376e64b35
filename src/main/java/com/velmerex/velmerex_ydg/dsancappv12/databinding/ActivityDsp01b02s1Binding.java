/*
 * Binds the activity_dsp01b02s1 layout: four EditText fields and two Button fields under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which looks up the six
 * ids in order. The binding is built only if each id is found; otherwise an exception names the
 * first absent id.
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

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityDsp01b02s1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText atBox;

  @NonNull
  public final EditText atDate;

  @NonNull
  public final EditText atSu;

  @NonNull
  public final EditText atTsu;

  @NonNull
  public final Button bClose;

  @NonNull
  public final Button bSave;

  /**
   * Private; bind is the sole caller and supplies only non-null views.
   */
  private ActivityDsp01b02s1Binding(@NonNull ConstraintLayout rootView, @NonNull EditText atBox,
      @NonNull EditText atDate, @NonNull EditText atSu, @NonNull EditText atTsu,
      @NonNull Button bClose, @NonNull Button bSave) {
    this.rootView = rootView;
    this.atBox = atBox;
    this.atDate = atDate;
    this.atSu = atSu;
    this.atTsu = atTsu;
    this.bClose = bClose;
    this.bSave = bSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root exactly as passed to bind, not a wrapper around it.
    return rootView;
  }

  @NonNull
  public static ActivityDsp01b02s1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsp01b02s1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here ensures the returned view is the inflated root, which is what bind must receive;
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_dsp01b02s1, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsp01b02s1Binding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup the break leaves id at that view's id. If at_box, at_date and at_su
    // resolve but at_tsu does not, the message names at_tsu and the button lookups are skipped.
    missingId: {
      id = R.id.at_box;
      EditText atBox = ViewBindings.findChildViewById(rootView, id);
      if (atBox == null) {
        break missingId;
      }

      id = R.id.at_date;
      EditText atDate = ViewBindings.findChildViewById(rootView, id);
      if (atDate == null) {
        break missingId;
      }

      id = R.id.at_su;
      EditText atSu = ViewBindings.findChildViewById(rootView, id);
      if (atSu == null) {
        break missingId;
      }

      id = R.id.at_tsu;
      EditText atTsu = ViewBindings.findChildViewById(rootView, id);
      if (atTsu == null) {
        break missingId;
      }

      id = R.id.b_close;
      Button bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.b_save;
      Button bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      return new ActivityDsp01b02s1Binding((ConstraintLayout) rootView, atBox, atDate, atSu, atTsu,
          bClose, bSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown so that bind never returns null, in line with its NonNull annotation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
