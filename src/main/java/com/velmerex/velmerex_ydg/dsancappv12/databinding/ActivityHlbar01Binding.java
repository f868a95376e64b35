/*
 * Holds typed references to the views of the activity_hlbar01 layout, so callers reach them
 * without doing their own lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up each required view by id, stops at the first one that is absent, and
 * otherwise builds the instance through the private constructor. Every field is final and set
 * once, so an instance stays tied to the single tree it was bound from.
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
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

/**
 * Each public view field is non-null once the object exists, because bind calls the constructor
 * only after all ten lookups have succeeded.
 */
public final class ActivityHlbar01Binding implements ViewBinding {
  /**
   * The tree bind received, cast to ConstraintLayout; every child field was found beneath it, and
   * getRoot hands it back for display.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bNfc;

  @NonNull
  public final Button button6;

  @NonNull
  public final EditText iNfc;

  @NonNull
  public final TextView oNfc;

  @NonNull
  public final EditText sleCust;

  @NonNull
  public final EditText sleDept;

  @NonNull
  public final EditText sleDeptnm;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityHlbar01Binding(@NonNull ConstraintLayout rootView, @NonNull Button bNfc,
      @NonNull Button button6, @NonNull EditText iNfc, @NonNull TextView oNfc,
      @NonNull EditText sleCust, @NonNull EditText sleDept, @NonNull EditText sleDeptnm,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13) {
    this.rootView = rootView;
    this.bNfc = bNfc;
    this.button6 = button6;
    this.iNfc = iNfc;
    this.oNfc = oNfc;
    this.sleCust = sleCust;
    this.sleDept = sleDept;
    this.sleDeptnm = sleDeptnm;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and nothing attached; the caller must place getRoot() on screen
   * itself.
   */
  @NonNull
  public static ActivityHlbar01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent is used directly for addView.
   */
  @NonNull
  public static ActivityHlbar01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root afterwards keeps the return value the layout's own root
    // rather than parent, which bind needs. The parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_hlbar01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, from b_nfc to textView13. If button6 and sle_dept are both
   * absent, id holds R.id.button6 at the break, so only button6 is named. A root that is not a
   * ConstraintLayout passes every lookup and then throws ClassCastException at the cast in the
   * return.
   */
  @NonNull
  public static ActivityHlbar01Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.b_nfc;
      Button bNfc = ViewBindings.findChildViewById(rootView, id);
      if (bNfc == null) {
        break missingId;
      }

      id = R.id.button6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.i_nfc;
      EditText iNfc = ViewBindings.findChildViewById(rootView, id);
      if (iNfc == null) {
        break missingId;
      }

      id = R.id.o_nfc;
      TextView oNfc = ViewBindings.findChildViewById(rootView, id);
      if (oNfc == null) {
        break missingId;
      }

      id = R.id.sle_cust;
      EditText sleCust = ViewBindings.findChildViewById(rootView, id);
      if (sleCust == null) {
        break missingId;
      }

      id = R.id.sle_dept;
      EditText sleDept = ViewBindings.findChildViewById(rootView, id);
      if (sleDept == null) {
        break missingId;
      }

      id = R.id.sle_deptnm;
      EditText sleDeptnm = ViewBindings.findChildViewById(rootView, id);
      if (sleDeptnm == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      return new ActivityHlbar01Binding((ConstraintLayout) rootView, bNfc, button6, iNfc, oNfc,
          sleCust, sleDept, sleDeptnm, textView11, textView12, textView13);
    }
    // getResourceName turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
