/*
 * Binds layout activity_ysbar09 by resolving six child views by ID and keeping them in public
 * final fields, with the root available through getRoot. The inflate overloads build the tree and
 * delegate to bind. bind constructs the object only when every ID is found; otherwise it throws a
 * NullPointerException naming the first absent one. The root must be a ConstraintLayout.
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

public final class ActivityYsbar09Binding implements ViewBinding {
  /**
   * Private and returned through getRoot. It is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView barcode;

  @NonNull
  public final Button barundo;

  @NonNull
  public final EditText cbar;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView4;

  /**
   * Private; bind calls it only after all six lookups returned non-null views.
   */
  private ActivityYsbar09Binding(@NonNull ConstraintLayout rootView, @NonNull ListView barcode,
      @NonNull Button barundo, @NonNull EditText cbar, @NonNull TextView textView15,
      @NonNull TextView textView17, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.barundo = barundo;
    this.cbar = cbar;
    this.textView15 = textView15;
    this.textView17 = textView17;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYsbar09Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller gets a detached root and must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYsbar09Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the layout root is returned; attaching, if requested, happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_ysbar09, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYsbar09Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id naming the failed
    // lookup.
    missingId: {
      id = R.id.barcode;
      ListView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.barundo;
      Button barundo = ViewBindings.findChildViewById(rootView, id);
      if (barundo == null) {
        break missingId;
      }

      id = R.id.cbar;
      EditText cbar = ViewBindings.findChildViewById(rootView, id);
      if (cbar == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new ActivityYsbar09Binding((ConstraintLayout) rootView, barcode, barundo, cbar,
          textView15, textView17, textView4);
    }
    // An absent textView4, for example, gives a message ending in id/textView4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
