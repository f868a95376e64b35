/*
 * Wraps the yh_disp01_row layout, a LinearLayout holding seven TextViews. The inflate overloads
 * create the tree and delegate to bind. bind resolves the seven ids in declaration order and
 * either returns a filled binding or throws, naming the first id it could not find. The returned
 * object keeps the found views, so the fields can be used without further lookups.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class YhDisp01RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView f01;

  @NonNull
  public final TextView f02;

  @NonNull
  public final TextView f03;

  @NonNull
  public final TextView f04;

  @NonNull
  public final TextView f05;

  @NonNull
  public final TextView f06;

  @NonNull
  public final TextView f08;

  /**
   * This constructor is private, so instances come only from bind, which makes sure every argument
   * is non-null.
   */
  private YhDisp01RowBinding(@NonNull LinearLayout rootView, @NonNull TextView f01,
      @NonNull TextView f02, @NonNull TextView f03, @NonNull TextView f04, @NonNull TextView f05,
      @NonNull TextView f06, @NonNull TextView f08) {
    this.rootView = rootView;
    this.f01 = f01;
    this.f02 = f02;
    this.f03 = f03;
    this.f04 = f04;
    this.f05 = f05;
    this.f06 = f06;
    this.f08 = f08;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YhDisp01RowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the row is inflated on its own and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YhDisp01RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but not attaching keeps root pointing at the row instead
    // of the parent, and bind casts that row.
    View root = inflater.inflate(R.layout.yh_disp01_row, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YhDisp01RowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends in the exception below.
    int id;
    // Seven lookups share one id variable; whichever lookup returns null breaks out with id still
    // set to that view's id.
    missingId: {
      id = R.id.f_01;
      TextView f01 = ViewBindings.findChildViewById(rootView, id);
      if (f01 == null) {
        break missingId;
      }

      id = R.id.f_02;
      TextView f02 = ViewBindings.findChildViewById(rootView, id);
      if (f02 == null) {
        break missingId;
      }

      id = R.id.f_03;
      TextView f03 = ViewBindings.findChildViewById(rootView, id);
      if (f03 == null) {
        break missingId;
      }

      id = R.id.f_04;
      TextView f04 = ViewBindings.findChildViewById(rootView, id);
      if (f04 == null) {
        break missingId;
      }

      id = R.id.f_05;
      TextView f05 = ViewBindings.findChildViewById(rootView, id);
      if (f05 == null) {
        break missingId;
      }

      id = R.id.f_06;
      TextView f06 = ViewBindings.findChildViewById(rootView, id);
      if (f06 == null) {
        break missingId;
      }

      id = R.id.f_08;
      TextView f08 = ViewBindings.findChildViewById(rootView, id);
      if (f08 == null) {
        break missingId;
      }

      return new YhDisp01RowBinding((LinearLayout) rootView, f01, f02, f03, f04, f05, f06, f08);
    }
    // For example, a layout without f_05 ends up here with id holding f_05's id, and the message
    // carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
