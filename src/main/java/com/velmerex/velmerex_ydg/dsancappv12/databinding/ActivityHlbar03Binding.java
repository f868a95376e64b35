/*
 * Binds the activity_hlbar03 layout to six final view fields under a ConstraintLayout root: one
 * button, a ListView, an EditText and three TextViews. inflate creates the tree unattached and
 * passes it to bind. bind requires each view to be present and builds the instance only when all
 * are, so callers can use the fields without null checks.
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

public final class ActivityHlbar03Binding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view to place in an activity or container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bDo;

  @NonNull
  public final ListView barcode;

  @NonNull
  public final EditText cbar;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textViewOutdept;

  /**
   * Argument order matches the call in bind; swapping two of the TextView arguments would compile
   * but bind the wrong views to the fields.
   */
  private ActivityHlbar03Binding(@NonNull ConstraintLayout rootView, @NonNull Button bDo,
      @NonNull ListView barcode, @NonNull EditText cbar, @NonNull TextView textView25,
      @NonNull TextView textView4, @NonNull TextView textViewOutdept) {
    this.rootView = rootView;
    this.bDo = bDo;
    this.barcode = barcode;
    this.cbar = cbar;
    this.textView25 = textView25;
    this.textView4 = textView4;
    this.textViewOutdept = textViewOutdept;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the detached case: no parent, nothing attached.
   */
  @NonNull
  public static ActivityHlbar03Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHlbar03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the inflater returns it rather than parent.
    View root = inflater.inflate(R.layout.activity_hlbar03, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing b_do is reported even if later views such as textView_outdept are also absent,
   * because the first failed lookup ends the search.
   */
  @NonNull
  public static ActivityHlbar03Binding bind(@NonNull View rootView) {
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

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView_outdept;
      TextView textViewOutdept = ViewBindings.findChildViewById(rootView, id);
      if (textViewOutdept == null) {
        break missingId;
      }

      return new ActivityHlbar03Binding((ConstraintLayout) rootView, bDo, barcode, cbar,
          textView25, textView4, textViewOutdept);
    }
    // The resource name, not the raw int, goes into the message, so the missing view can be found
    // in the layout by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
