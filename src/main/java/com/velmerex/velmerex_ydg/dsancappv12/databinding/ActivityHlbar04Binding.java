/*
 * Exposes the eleven views of the activity_hlbar04 layout as final fields: a button, a ListView,
 * an EditText and eight TextViews. Callers start from either inflate overload, which creates the
 * layout and hands its root to bind. bind looks up each view in a fixed order and builds the
 * object only once all are found; otherwise it throws, naming the first absent id. getRoot returns
 * the ConstraintLayout that must be shown for the fields to be on screen.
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

/**
 * Each view field is set once in the constructor and never reassigned, so a fresh inflation needs
 * a fresh instance.
 */
public final class ActivityHlbar04Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bDo;

  @NonNull
  public final ListView barcode;

  @NonNull
  public final EditText cbar;

  @NonNull
  public final TextView stResult;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textViewFr;

  @NonNull
  public final TextView textViewOutdept;

  @NonNull
  public final TextView textViewTo;

  /**
   * Eight of these arguments are TextViews in a row, so the order must stay exactly as bind passes
   * them; a swap would compile and silently bind the wrong text fields.
   */
  private ActivityHlbar04Binding(@NonNull ConstraintLayout rootView, @NonNull Button bDo,
      @NonNull ListView barcode, @NonNull EditText cbar, @NonNull TextView stResult,
      @NonNull TextView textView24, @NonNull TextView textView25, @NonNull TextView textView27,
      @NonNull TextView textView4, @NonNull TextView textViewFr, @NonNull TextView textViewOutdept,
      @NonNull TextView textViewTo) {
    this.rootView = rootView;
    this.bDo = bDo;
    this.barcode = barcode;
    this.cbar = cbar;
    this.stResult = stResult;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView27 = textView27;
    this.textView4 = textView4;
    this.textViewFr = textViewFr;
    this.textViewOutdept = textViewOutdept;
    this.textViewTo = textViewTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static ActivityHlbar04Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHlbar04Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout's root; a parent given here still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_hlbar04, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is b_do, barcode, cbar, st_result, then the TextViews, ending with textView_to.
   * For example, if st_result and textView_fr are both gone, the checks stop at st_result, the
   * fourth, and the message names st_result alone.
   */
  @NonNull
  public static ActivityHlbar04Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.b_do;
      Button bDo = ViewBindings.findChildViewById(rootView, id);
      if (bDo == null) {
        break missingId;
      }

      id = R.id.barcode;
      ListView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.cbar;
      EditText cbar = ViewBindings.findChildViewById(rootView, id);
      if (cbar == null) {
        break missingId;
      }

      id = R.id.st_result;
      TextView stResult = ViewBindings.findChildViewById(rootView, id);
      if (stResult == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView_fr;
      TextView textViewFr = ViewBindings.findChildViewById(rootView, id);
      if (textViewFr == null) {
        break missingId;
      }

      id = R.id.textView_outdept;
      TextView textViewOutdept = ViewBindings.findChildViewById(rootView, id);
      if (textViewOutdept == null) {
        break missingId;
      }

      id = R.id.textView_to;
      TextView textViewTo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTo == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityHlbar04Binding((ConstraintLayout) rootView, bDo, barcode, cbar, stResult,
          textView24, textView25, textView27, textView4, textViewFr, textViewOutdept, textViewTo);
    }
    // Builds the exception text from the fixed prefix and the name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
