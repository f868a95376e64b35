/*
 * Holds direct references to the views of the activity_finger_paint layout so callers reach them
 * as fields instead of looking each one up. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up every required id under that root in a fixed order and calls the
 * private constructor only when all twenty-five child views are found. The first id that cannot be
 * found ends the lookup and is reported by name in a NullPointerException, so no instance exists
 * with a null field. An instance never changes after it is built, and getRoot returns the same
 * ConstraintLayout that bind received.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.PaintBoard;
import com.velmerex.velmerex_ydg.dsancappv12.R;

/**
 * Final, with a private constructor, so bind is the only way to get an instance and every public
 * field has passed its null check there.
 */
public final class ActivityFingerPaintBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind fills it by casting the view it was given, so
   * its ConstraintLayout type is checked only at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText atEtm;

  @NonNull
  public final EditText atMail;

  @NonNull
  public final EditText atName;

  @NonNull
  public final EditText atStm;

  @NonNull
  public final TextView atSyyyymm;

  @NonNull
  public final LinearLayout bB1;

  @NonNull
  public final LinearLayout bB12;

  @NonNull
  public final Button bMail;

  @NonNull
  public final Button bReport;

  @NonNull
  public final Button bSave;

  /**
   * Typed as PaintBoard; the lookup in bind takes that type from the assignment, so a view at
   * b_sign of any class that is not a PaintBoard fails with a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final PaintBoard bSign;

  @NonNull
  public final Button bVisiit;

  @NonNull
  public final Button redraw;

  @NonNull
  public final EditText tRem1;

  @NonNull
  public final EditText tRem2;

  @NonNull
  public final EditText tRem3;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final EditText txDate;

  /**
   * Only stores views bind has already found and runs no checks of its own, which is why it stays
   * private: a public caller could pass nulls past the checks.
   */
  private ActivityFingerPaintBinding(@NonNull ConstraintLayout rootView, @NonNull EditText atEtm,
      @NonNull EditText atMail, @NonNull EditText atName, @NonNull EditText atStm,
      @NonNull TextView atSyyyymm, @NonNull LinearLayout bB1, @NonNull LinearLayout bB12,
      @NonNull Button bMail, @NonNull Button bReport, @NonNull Button bSave,
      @NonNull PaintBoard bSign, @NonNull Button bVisiit, @NonNull Button redraw,
      @NonNull EditText tRem1, @NonNull EditText tRem2, @NonNull EditText tRem3,
      @NonNull TextView textView38, @NonNull TextView textView39, @NonNull TextView textView46,
      @NonNull TextView textView47, @NonNull TextView textView48, @NonNull TextView textView49,
      @NonNull TextView textView50, @NonNull TextView textView57, @NonNull EditText txDate) {
    this.rootView = rootView;
    this.atEtm = atEtm;
    this.atMail = atMail;
    this.atName = atName;
    this.atStm = atStm;
    this.atSyyyymm = atSyyyymm;
    this.bB1 = bB1;
    this.bB12 = bB12;
    this.bMail = bMail;
    this.bReport = bReport;
    this.bSave = bSave;
    this.bSign = bSign;
    this.bVisiit = bVisiit;
    this.redraw = redraw;
    this.tRem1 = tRem1;
    this.tRem2 = tRem2;
    this.tRem3 = tRem3;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView46 = textView46;
    this.textView47 = textView47;
    this.textView48 = textView48;
    this.textView49 = textView49;
    this.textView50 = textView50;
    this.textView57 = textView57;
    this.txDate = txDate;
  }

  /**
   * Returns the same object on every call, the root that bind cast and stored, with its concrete
   * ConstraintLayout type rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the root gets no layout params from a parent
   * and the caller must place it in a view tree.
   */
  @NonNull
  public static ActivityFingerPaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFingerPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view, which keeps the attach step below optional.
    View root = inflater.inflate(R.layout.activity_finger_paint, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any inflated tree, not only one made by inflate; rootView must be the root
   * ConstraintLayout of this layout, with every id below present under it.
   */
  @NonNull
  public static ActivityFingerPaintBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // Each lookup follows the same steps: set id, search, break on null. The order decides only
    // which missing id is reported; with both at_etm and tx_date absent, the search stops at the
    // first step and the message names at_etm.
    missingId: {
      id = R.id.at_etm;
      EditText atEtm = ViewBindings.findChildViewById(rootView, id);
      if (atEtm == null) {
        break missingId;
      }

      id = R.id.at_mail;
      EditText atMail = ViewBindings.findChildViewById(rootView, id);
      if (atMail == null) {
        break missingId;
      }

      id = R.id.at_name;
      EditText atName = ViewBindings.findChildViewById(rootView, id);
      if (atName == null) {
        break missingId;
      }

      id = R.id.at_stm;
      EditText atStm = ViewBindings.findChildViewById(rootView, id);
      if (atStm == null) {
        break missingId;
      }

      id = R.id.at_syyyymm;
      TextView atSyyyymm = ViewBindings.findChildViewById(rootView, id);
      if (atSyyyymm == null) {
        break missingId;
      }

      id = R.id.b_b1;
      LinearLayout bB1 = ViewBindings.findChildViewById(rootView, id);
      if (bB1 == null) {
        break missingId;
      }

      id = R.id.b_b12;
      LinearLayout bB12 = ViewBindings.findChildViewById(rootView, id);
      if (bB12 == null) {
        break missingId;
      }

      id = R.id.b_mail;
      Button bMail = ViewBindings.findChildViewById(rootView, id);
      if (bMail == null) {
        break missingId;
      }

      id = R.id.b_report;
      Button bReport = ViewBindings.findChildViewById(rootView, id);
      if (bReport == null) {
        break missingId;
      }

      id = R.id.b_save;
      Button bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.b_sign;
      PaintBoard bSign = ViewBindings.findChildViewById(rootView, id);
      if (bSign == null) {
        break missingId;
      }

      id = R.id.b_visiit;
      Button bVisiit = ViewBindings.findChildViewById(rootView, id);
      if (bVisiit == null) {
        break missingId;
      }

      id = R.id.redraw;
      Button redraw = ViewBindings.findChildViewById(rootView, id);
      if (redraw == null) {
        break missingId;
      }

      id = R.id.t_rem1;
      EditText tRem1 = ViewBindings.findChildViewById(rootView, id);
      if (tRem1 == null) {
        break missingId;
      }

      id = R.id.t_rem2;
      EditText tRem2 = ViewBindings.findChildViewById(rootView, id);
      if (tRem2 == null) {
        break missingId;
      }

      id = R.id.t_rem3;
      EditText tRem3 = ViewBindings.findChildViewById(rootView, id);
      if (tRem3 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = ViewBindings.findChildViewById(rootView, id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.textView57;
      TextView textView57 = ViewBindings.findChildViewById(rootView, id);
      if (textView57 == null) {
        break missingId;
      }

      id = R.id.tx_date;
      EditText txDate = ViewBindings.findChildViewById(rootView, id);
      if (txDate == null) {
        break missingId;
      }

      // The cast runs only after all twenty-five lookups pass, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException and not with the missing-view
      // message.
      return new ActivityFingerPaintBinding((ConstraintLayout) rootView, atEtm, atMail, atName,
          atStm, atSyyyymm, bB1, bB12, bMail, bReport, bSave, bSign, bVisiit, redraw, tRem1, tRem2,
          tRem3, textView38, textView39, textView46, textView47, textView48, textView49, textView50,
          textView57, txDate);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns that number into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means bind either returns a fully filled binding or
    // does not return at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
